package camera.topmenu

import camerastate.CameraStateHolder
import app.camera.beauty.BeautyPanel2
import app.camera.beauty.MoreFeatureState
import app.camera.beauty.BeautyParamsData
import app.camera.beauty.ResolutionState
import app.camera.topmenu.CameraTopMenuController
import app.state.RetouchState
import app.storage.CameraSettings
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import eventutil.EventExtras
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

class CameraTopState(
    val topMenuState: CameraTopMenuController
) {

    val ratioState = RetouchState(this).apply {
        // When mmkv() returns null or no value is stored, the defaults are 1102 for video and 1101
        // for image.
        backLightIntensity = CameraSettings.getPrefs()?.getInt("camera_video_ratio_type", 1102) ?: 1102
        val imageRatio = CameraSettings.getPrefs()?.getInt("camera_image_ratio_type", 1101) ?: 1101
        brightIntensity = imageRatio
        // map the stored ratio type of the current capture mode to its index
        when (if (cameraAreaView.videoMode) backLightIntensity else imageRatio) {
            1101 -> softenIntensity = 0
            1102 -> softenIntensity = 1
            1103 -> softenIntensity = 3
            1104 -> softenIntensity = 4
            1105 -> softenIntensity = 5
            1106 -> softenIntensity = 6
            1107 -> softenIntensity = 7
            1108 -> softenIntensity = 8
        }
    }


    val cameraState = CameraStateHolder(this)

    /** Old camera page: the camera-type panel's lock and its option panel. */
    val panelState = app.camera.page.PanelFlags()
    val optionPanel = app.camera.page.PanelFlags()


    @JvmField val presets = BeautyPanel2(this).apply {
        val items = ArrayList<BeautyParamsData>()
        items.add(BeautyParamsData(0, 2131232899, 2131886393, "", 0, itemWidth = 240))
        // Items are added in this order, so id 5 sits before id 3.
        items.add(BeautyParamsData(1, 2131232580, 2131887809, "CN_high_new.png", 0, itemWidth = 224))
        items.add(BeautyParamsData(2, 2131232584, 2131887817, "SN_high.JPG", 1, itemWidth = 224))
        items.add(BeautyParamsData(5, 2131232582, 2131887815, "RL_high.JPG", 2, itemWidth = 224))
        items.add(BeautyParamsData(3, 2131232581, 2131887811, "FJ_high_new.png", 3, itemWidth = 224))
        list = items
        // Runs after list is set, so the loader sees the full list: the panel is registered for
        // the loader's LUT download events, as the panel's onStart does.
        LutLoader.cacheIfAbsent(this)
    }


    val exposureState = MoreFeatureState(this)


    @JvmField val frameRateState = ResolutionState(this).apply {
        // Defaults to 30 when storage or the stored value is missing.
        frameRate = CameraSettings.getPrefs()?.getInt("camera_video_frame_rate", 30) ?: 30
    }


    /** Set while a timed shot runs (TakePhotoTimerTask), cleared by the standard-angle cleanup; preset taps wait for it. */
    val frameState = ShotState()

    class ShotState {
        @JvmField
        var status: Boolean = false
    }

    /**
     * One Event instance is reused for every panel dispatch.
     */
    val panelEvent = Event(5)

    /**
     * Each running controller is stopped in this fixed order. Every stop posts the panel event, so
     * this can dispatch up to five times.
     */
    fun applyPending() {
        if (ratioState.canRun()) {
            ratioState.stop()
        }

        if (cameraState.canRun()) {
            cameraState.stop()
        }

        if (presets.canRun()) {
            presets.stop()
        }

        if(exposureState.canRun()){
            exposureState.stop()
        }

        if(frameRateState.canRun()){
            frameRateState.stop()
        }

    }

    /**
     * Declared after every property, so panelEvent and all controllers are initialized before this
     * dispatch.
     */
    init {
        EventExtras.tag(panelEvent, "EVENT_CAMERA_TOP_FIRST_PANEL")
    }

    /**
     * Returns false during continuous shooting, since canRun is false for every controller then.
     */
    fun hasActiveController(): Boolean {
        return cameraState.canRun()
                || ratioState.canRun()
                || presets.canRun()
                || frameRateState.canRun()
                || exposureState.canRun()
    }

    fun postPanelEvent() {
        topMenuState.pageContext.dispatchEvent(panelEvent)
    }

    // The old page's guide lock; nothing on that page sets it, so preset taps are never blocked.
    val lockState = LockState()

    /** The guide lock flag (see lockState). */
    class LockState {
        var active = false
    }

    // The old page's flash settings per flash type; a recipe's flash model is copied into them.
    val flashState = FlashState()

    /** One flash model per flash type (see flashState). */
    class FlashState {
        val standardModel = FlashModel(type = FLASH_TYPE.STANDARD)
        val brightModel = FlashModel(type = FLASH_TYPE.BRIGHT)
        val nightModel = FlashModel(type = FLASH_TYPE.NIGHT)
    }
}
