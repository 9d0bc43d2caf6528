/*
 * Controls which beauty look the camera uses. Each select method runs the same gate (the busy
 * flag, then canApplyBeauty, which shows a toast on refusal). It then applies that mode's LUT and
 * lets adjustCameraLimits bring the frame-rate settings back in line. Finally it either opens the
 * intro page for a mode that is already active or switches mode through setBeautyMode.
 * buildItemList turns the stored list into flagged copies, and the download event handler re-runs
 * one selection.
 */
package app.camera.beauty

import android.content.Context
import device.DeviceCapability
import app.context.AppInfo
import app.dispatch6.CommonUtils
import org.greenrobot.eventbus.Subscribe
import app.storage.CameraSettings
import app.storage.StorageBase
import app.toast.ToastUtils
import camera.topmenu.CameraModeController
import camera.topmenu.CameraTopState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraPreferences
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import org.greenrobot.eventbus.ThreadMode

class BeautyPanel2(state: CameraTopState) : CameraModeController(state) {
    /**
     * While true, every select method returns at once, with no toast and no change.
     */
    var isBusy = false
    /**
     * Swaps the intro pages chosen for CN and SN: CN opens page 1 and SN page 0 when set, and the
     * reverse when clear.
     */
    var isReversed = false
    /**
     * Must be assigned before buildItemList runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<BeautyParamsData>

    /** Old camera page: whether a beauty-mode re-tap may open the intro; nothing sets it. */
    var introAllowed = false

    fun canShowIntro(): Boolean = introAllowed

    override fun onStart() {
        // Paired with LutLoader.unregister in onStop.
        LutLoader.cacheIfAbsent(this)
    }

    override fun onStop() {
        LutLoader.unregister(this)
    }

    /**
     * Returns true when the feature is off, or when the sensor is neither locked nor recording.
     * Otherwise the frame-rate mode decides: idle depends on isAssistSupported, mode 1 needs
     * assistMode() to equal 5, and any other mode refuses. For example, a locked sensor in mode 2
     * gives false.
     */
    fun canApplyBeauty(): Boolean = state.run {
        if (!topMenuState.isFeatureEnabled) {
            return true
        }
        val previewModel = topMenuState.pageContext.sensorController
        if (!previewModel.isLocked && !previewModel.isRecording) {
            return true
        }
        return if (frameRateState.isModeIdle()) {
            DeviceCapability.isAssistSupported()
        } else if (frameRateState.mode == 1) {
            DeviceCapability.assistMode() == 5
        } else {
            false
        }
    }

    /**
     * Builds new objects rather than changing entries of list. The three flags set here are
     * exactly the fields BeautyItemDiffCallback compares, so only these changes rebind a row. Each
     * item's pribeNo must have a zip name, or applyLut throws and no list is returned. Every copy
     * ends up with isDownloaded true.
     */
    fun buildItemList(): ArrayList<BeautyParamsData> =
        ArrayList<BeautyParamsData>().apply {
            list.forEach {
                add(it.copy().apply {
                    isSelected = cameraAreaView.filterModel.getBeautyMode() == it.mode
                    // An item counts as downloading while its zip name is in
                    // LutLoader.resourceSet.
                    isDownloading = LutLoader.resourceSet.contains(LutLoader.getLutZipName(pribeNo))
                    applyLut(pribeNo)
                    isDownloaded = true
                })
            }
        }

    /**
     * True only when the beauty mode is none of 1 to 5. For example, 0 gives true and 3 gives
     * false.
     */
    fun isDefaultMode(): Boolean =
        cameraAreaView.run {
            filterModel.getBeautyMode() != 3
                    && filterModel.getBeautyMode() != 1
                    && filterModel.getBeautyMode() != 2
                    && filterModel.getBeautyMode() != 4
                    && filterModel.getBeautyMode() != 5
        }

    /**
     * Tapping CN while mode 1 is already active and the intro is allowed opens the intro page
     * instead of switching. Otherwise the click is logged and mode 1 is set. The LUT and the
     * frame-rate limits are applied in both cases, once the gates pass.
     */
    fun selectCnBeauty() {
        if (isBusy) {
            return
        }
        if (!canApplyBeauty()) {
            ToastUtils.showWithOffset(R.string.camera_hide_mode_close, ToastUtils.maxWidth)
            return
        }
        applyLut("CN_high_new.png")
        adjustCameraLimits()
        if (cameraAreaView.filterModel.getBeautyMode() == 1 && canShowIntro()) {
            state.topMenuState.pageContext.shootModeController.sensorController.let {
                if (isReversed) {
                    it.currentPage = 1
                } else {
                    it.currentPage = 0
                }
                it.enable()
            }
        } else {
            CommonUtils.logBeautyClick("CN")
            setBeautyMode(1)
        }
    }

    /**
     * Same flow as selectCnBeauty, for mode 2 with the opposite intro page.
     */
    fun selectSnBeauty() {
        if (isBusy) {
            return
        }
        if (!canApplyBeauty()) {
            ToastUtils.showWithOffset(R.string.camera_hide_mode_close, ToastUtils.maxWidth)
            return
        }
        applyLut("SN_high.JPG")
        adjustCameraLimits()
        if (cameraAreaView.filterModel.getBeautyMode() == 2 && canShowIntro()) {
            state.topMenuState.pageContext.shootModeController.sensorController.let {
                if (isReversed) {
                    it.currentPage = 0
                } else {
                    it.currentPage = 1
                }
                it.enable()
            }
        } else {
            CommonUtils.logBeautyClick("SN")
            setBeautyMode(2)
        }
    }

    /**
     * Same flow for mode 3; its intro page is always 3, whatever isReversed holds.
     */
    fun selectFjBeauty() {
        if (isBusy) {
            return
        }
        if (!canApplyBeauty()) {
            ToastUtils.showWithOffset(R.string.camera_hide_mode_close, ToastUtils.maxWidth)
            return
        }
        applyLut("FJ_high_new.png")
        adjustCameraLimits()
        if (cameraAreaView.filterModel.getBeautyMode() == 3 && canShowIntro()) {
            state.topMenuState.pageContext.shootModeController.sensorController.let {
                it.currentPage = 3
                it.enable()
            }
        } else {
            CommonUtils.logBeautyClick("FJ")
            setBeautyMode(3)
        }
    }

    /**
     * Same flow for mode 5, with intro page 2.
     */
    fun selectRlBeauty() {
        if (isBusy) {
            return
        }
        if (!canApplyBeauty()) {
            ToastUtils.showWithOffset(R.string.camera_hide_mode_close, ToastUtils.maxWidth)
            return
        }
        applyLut("RL_high.JPG")
        adjustCameraLimits()
        if (cameraAreaView.filterModel.getBeautyMode() == 5 && canShowIntro()) {
            state.topMenuState.pageContext.shootModeController.sensorController.let {
                it.currentPage = 2
                it.enable()
            }
        } else {
            CommonUtils.logBeautyClick("RL")
            setBeautyMode(5)
        }
    }

    /**
     * If isModeThreeActive holds and the frame-rate state is not idle, the frame-rate state drops
     * back to mode 0 and size tier 0. Otherwise, on devices with assist support, only frame-rate
     * modes 2 and 3 are adjusted. Assist mode 5 caps 30 fps at 25, and assist mode 4 hands off to
     * switchMode. Any other assist mode changes nothing.
     */
    fun adjustCameraLimits() {
        if (isModeThreeActive()) {
            if (!state.frameRateState.isModeIdle()) {
                state.frameRateState.run {
                    mode = 0
                    cameraAreaView.selectSizeTier(0)
                    resetCamera()
                }
            }
        } else if (DeviceCapability.isAssistSupported()) {
            val assistMode: Int = DeviceCapability.assistMode()
            state.run {
                if (frameRateState.mode == 2 || frameRateState.isModeThree()) {
                    when (assistMode) {
                        // Only exactly 30 is lowered. The new rate is saved under
                        // "camera_video_frame_rate" before the camera resets.
                        5 -> if (frameRateState.frameRate == 30) {
                            frameRateState.run {
                                frameRate = 25
                                StorageBase.saveInt(CameraSettings.getPrefs(), "camera_video_frame_rate", 25)
                                resetCamera()
                            }
                        }
                        4 -> {frameRateState.switchMode()}
                    }
                }
            }
        }
    }

    /**
     * The LUT params take the mode just passed in and the current level, and refresh runs after
     * them so the view draws with the new LUT. The camera is reset before the mode is saved.
     */
    fun setBeautyMode(mode: Int) {
        cameraAreaView.run {
            filterModel.setBeautyMode(mode)
            filterModel.setBeautyLutParams(mode, filterModel.getBeautyLevel())
            refresh()
        }
        resetCamera()
        CameraPreferences.saveBeautyMode(mode)
    }

    /**
     * Checks CN, SN, FJ and RL in that order and runs only the first select whose zip name lookup
     * returns null. The camera is reset even when no branch matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBeautyResDownloadEvent(event: LutLoader.LutDownloadEvent) {
        if (LutLoader.getLutZipName("CN_high_new.png") == null) {
            selectCnBeauty()
        } else if (LutLoader.getLutZipName("SN_high.JPG") == null) {
            selectSnBeauty()
        } else if (LutLoader.getLutZipName("FJ_high_new.png") == null) {
            selectFjBeauty()
        } else if (LutLoader.getLutZipName("RL_high.JPG") == null) {
            selectRlBeauty()
        }
        resetCamera()
    }

    companion object{
        /**
         * Throws NullPointerException when pribeNo has no zip name.
         */
        @JvmStatic
        fun applyLut(pribeNo: String) {
            LutLoader.getLutZipName(pribeNo)!!
            val context: Context = AppInfo.context
        }

    }
}
