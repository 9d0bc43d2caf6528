/*
 * Hosts a camera page with three shooting modes, each with its own view model and its own set of
 * five fragments swapped into the same five containers. The number stored as cameraType in
 * photoViewModel's UI state picks the active view model: 0 is photoViewModel, 1 is videoViewModel
 * and any other value is dslrViewModel. Back presses, volume-key shots, permission results and
 * countdown ticks go to that view model. On a fresh create, the starting mode comes from the jump
 * intent and saved preferences. Events from all three view models go through
 * dispatchCameraActivityEvent, which reconfigures state, swaps fragments and restarts the camera
 * for a mode already shown. The layout is set only when an event of type 1 arrives, and that event
 * may also start the ten-minute VIP countdown.
 */
package com.weltetec.depthEditor.app.page.camera

import analytics2.Analytics
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.navbar.BasePageActivity
import billing.BillingManager
import device.DeviceCapability
import camerapro.CameraProState
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.PortraitCameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.PortraitCameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.DslrOverlayAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.top.PortraitCameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.camera.mvi.ApplyFieldStateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraControlEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraRenderAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraStateExposureUpdater
import com.weltetec.depthEditor.app.page.camera.mvi.CameraStateUpdateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.CopySettingsAction
import com.weltetec.depthEditor.app.page.camera.mvi.FilterStateUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.MenuStateUpdater
import com.weltetec.depthEditor.app.page.camera.mvi.RebuildBottomMenuUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.RebuildPanelUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.RebuildPreviewUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.RebuildStartAction
import com.weltetec.depthEditor.app.page.camera.mvi.ResetBottomMenuStateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.ResetBottomMenuStateUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.ResetCameraStateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.ResetModeStateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.ResetPanelStateLambda3
import com.weltetec.depthEditor.app.page.camera.mvi.ResetScreenStateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.ResetStateUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.ResetStateUpdate2
import com.weltetec.depthEditor.app.page.camera.mvi.StateResetUpdater
import com.weltetec.depthEditor.app.page.camera.mvi.SetShootModeLambda
import com.weltetec.depthEditor.app.page.camera.mvi.SharedStateClearLambda
import com.weltetec.depthEditor.app.page.camera.mvi.ShootModeResetUpdater
import com.weltetec.depthEditor.app.page.camera.mvi.ShowLoadingStateAction
import com.weltetec.depthEditor.app.page.camera.mvi.ShowOnUpdater
import com.weltetec.depthEditor.app.page.camera.mvi.UpdateBottomMenuReducer
import com.weltetec.depthEditor.app.page.camera.mvi.UpdateModeStateReducer
import com.weltetec.depthEditor.app.page.camera.mvi.VideoBottomMenuUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.VideoExposureUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.VideoFlashUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.VideoModeStateUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.VideoPanelUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.VideoShootModeUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.VideoShutterUpdate
import com.weltetec.depthEditor.app.page.camera.mvi.ZoomStateUpdateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.ApplyCameraStateLambda
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumThumbEvent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensCache
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraListCallback
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.databinding.ActivityCameraBinding
import app.context.DateUtils2
import ui.keyboard.KeyboardVisibilityWatcher
import ui.keyboard.HideKeyboardOnClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.album.MediaFilter
import app.base.PageNavigator
import app.storage.CameraSettings
import tracker.CameraAbTestTracker
import tracking.CameraBeautyReporter
import tracker.CameraRetentionTracker
import tracker.CameraTopBarTracker
import app.imageutils.CommonUtils
import app.dispatch6.RouterCallback
import java.util.Date
import kotlin.math.max

class NewCameraActivity : BasePageActivity() {
    /**
     * The three starting modes that resolveEntryMode can return. onCreate maps VideoMode to
     * switchShootMode(0), BeautyMode to 1 and DslrMode to 2, so the name VideoMode stands for
     * cameraType 0, not a separate video type.
     */
    sealed interface EntryMode {
        object DslrMode : EntryMode
        object VideoMode : EntryMode
        object BeautyMode : EntryMode
    }

    /**
     * Set in onCreate from the page navigator before anything else reads it. Reading it earlier
     * throws, because the property is lateinit.
     */
    lateinit var pageContext: NewCameraPageContext

    /**
     * Cleared by dispatchCameraActivityEvent on every mode change except one into mode 1, which
     * leaves it as it was.
     */
    var isSwitchingMode = false
    /**
     * Makes the second analytics action in onVipSaveCountChanged fire at most once per activity
     * instance.
     */
    var vipCountShown = false
    /**
     * Kept so onDestroy can remove the global layout listener that onCreate attached to the
     * content's root view.
     */
    var layoutListener2: KeyboardVisibilityWatcher? = null
    /**
     * Fragment fields are created lazily by switchShootMode the first time their mode is entered.
     * Later switches reuse the same instances instead of building new ones.
     */
    var beautyCenterFragment: PortraitCameraAreaFragment? = null
    var beautyTopFragment: PortraitCameraTopMenuFragment? = null
    var beautyParamsFragment: PortraitCameraBottomParamsFragment? = null
    var beautyMenuFragment: PortraitCameraBottomMenuFragment? = null
    var beautyOverlayFragment: CameraOverlayFragment? = null
    var commonCenterFragment: CameraAreaFragment? = null
    var commonTopFragment: CameraTopMenuFragment? = null
    var commonParamsFragment: CameraBottomParamsFragment? = null
    var commonMenuFragment: CameraBottomMenuFragment? = null
    var commonOverlayFragment: CameraOverlayFragment2? = null
    var dslrTopFragment: DslrTopAreaFragment? = null
    var dslrCenterFragment: CameraAreaFragment2? = null
    var dslrOverlayFragment: DslrOverlayAreaFragment? = null
    var dslrParamsFragment: DslrBottomParamsFragment? = null
    var dslrMenuFragment: DslrBottomAreaFragment? = null
    /**
     * The single VIP countdown coroutine. startCountDown cancels the previous one before
     * launching, so at most one runs at a time.
     */
    var countDownJob: Job? = null
    /**
     * Time of the last volume-key down event. onKeyUp compares against it to decide whether a
     * press counts as a shot.
     */
    var lastVolumeKeyTime: Long = 0

    val videoViewModel: BeautyPaletteViewModel by viewModels()
    val photoViewModel: CameraViewModel2 by viewModels()
    val dslrViewModel: DslrCameraViewModel by viewModels()
    /**
     * Inflated on first access, which is the setContentView call in onReceiveEvent.
     */
    private val binding: ActivityCameraBinding by lazy { ActivityCameraBinding.inflate(layoutInflater) }

    /**
     * Read fresh on every access, so callers always reach the view model of the mode
     * switchShootMode last stored. Any cameraType other than 0 or 1 falls to the DSLR view model.
     */
    val currentViewModel: CameraViewModel
        get() {
            return when (photoViewModel.uiState.value.cameraType) {
                0 -> photoViewModel
                1 -> videoViewModel
                else -> dslrViewModel
            }
        }

    /**
     * Set true the first time a mode's fragments are committed. dispatchCameraActivityEvent reads
     * these three flags before switching, so it restarts the camera only for a mode that had
     * already been shown.
     */
    var commonFragmentsAdded = false
    var beautyFragmentsAdded = false
    var dslrEntered = false
    var firstTimeEnterCamera = false
    var secondDayEnter = false
    var sevenDayEnter = false
    var firstTimeAbTest = false
    var secondDayAbTest = false
    var sevenDayAbTest = false
    var pendingVipTip = false
    var shownGuide = false
    val cacheMap = mutableMapOf<Int, Boolean>()
    var countDownStarted = false
    var countDownRunning = false

    /**
     * Where the page was opened from, as recorded by the page context.
     */
    fun getPageType(): CameraFromFunction {
        return pageContext.fromFunction
    }

    /**
     * Returns the window's own brightness if one is set. Otherwise it reads the system setting (0
     * to 255) and scales it to 0..1; for example, a system value of 153 gives 0.6. If the setting
     * is missing, the result is 0f.
     */
    fun getScreenBrightness(): Float {
        val lp: WindowManager.LayoutParams = window.attributes
        val brightness: Float = lp.screenBrightness
        return if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            try {
                val sys = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                sys.toFloat() / 255
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                0f
            }
        } else {
            brightness
        }
    }

    /**
     * Changes only this window's brightness, not the system setting. The modified LayoutParams
     * must be assigned back to window.attributes for the change to take effect.
     */
    fun setBrightness(brightness: Float) {
        Log.e(logTag, "setActivityBrightness: $brightness")
        val lp: WindowManager.LayoutParams = window.attributes
        lp.screenBrightness = brightness
        window.attributes = lp
    }

    /**
     * The first action is tracked on every call. The countdown tip and the countdown itself start
     * only while countDownStarted is false, and startCountDown sets it true, so later calls only
     * track.
     */
    fun onVipSaveCountChanged() {
        Analytics.trackAction("相机页_VIP暂存_暂存图数量")
        if (!vipCountShown) {
            vipCountShown = true
            Analytics.trackAction("相机页_VIP暂存_生效次数")
        }
        if (!countDownStarted) {
            currentViewModel.handleAction(CameraAction3.ShowVipRemainTimeTipsAction)
            startCountDown()
        }
    }

    /**
     * Marks the countdown as started and replaces any running job. The coroutine is tied to
     * lifecycleScope, so it ends when the activity is destroyed.
     */
    fun startCountDown() {
        countDownStarted = true
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launch {
            countDownRunning = true
            // Without VIP photos there is nothing to count down, so the job ends at once and does
            // not reset the three view models' progress.
            val visibleMediaList = CameraMediaManager.getInstance().getUsefulPhotos()
            val vipList = MediaFilter.filterVipBeans(visibleMediaList)
            if (vipList.isEmpty()) {
                countDownRunning = false
                return@launch
            }
            // Element 0 of the filtered list is the reference photo; its time is the start of the
            // ten-minute window.
            val minVip = vipList[0] as CameraMediaBean
            // remaining part of the ten minutes since the photo was taken
            var surPlusMillisecond = max(600000L - (System.currentTimeMillis() - minVip.time), 0L)

            // Ticks about once a second until time runs out or the job is cancelled. Each tick
            // sends progress to whichever view model is current at that moment, so a mode switch
            // mid-countdown moves the display to the new mode.
            while (isActive && surPlusMillisecond > 0L) {
                // Stops early only when the user holds the camera benefit or the "vip" purchase
                // and the page is the top page. With either entitlement but the page not on top,
                // the countdown keeps going.
                if (NewUserBenefitManager.isCameraBenefitActive() || BillingManager.instance.isPurchased("vip")) {
                    if (pageContext.isTopPage()) {
                        break
                    }
                }
                surPlusMillisecond = max(600000L - (System.currentTimeMillis() - minVip.time), 0L)
                currentViewModel.onRecordProgress(surPlusMillisecond, isTimerActive = true)
                Log.e(logTag, "startCountDownJob: 33333: $surPlusMillisecond")
                delay(1000)
            }
            Log.e(logTag, "startCountDownJob: 2222")
            // All three view models are cleared, not only the current one, because the countdown
            // may have fed different ones as the mode changed. If the job is cancelled during
            // delay, the coroutine ends with the cancellation exception and these lines do not
            // run.
            photoViewModel.onRecordProgress(0, isTimerActive = false)
            videoViewModel.onRecordProgress(0, false)
            dslrViewModel.onRecordProgress(0, false)
            countDownRunning = false
        }
    }

    /**
     * Order of checks decides priority: an explicit jump intent wins, then the four saved-mode
     * rules in turn, then the default. For example, when both the portrait preservation rule and
     * the DSLR preservation rule match, the first wins, so the result is BeautyMode.
     */
    fun resolveEntryMode(): EntryMode {
        val jumpIntent = pageContext.jumpIntent
        val explicit = when (jumpIntent) {
            CameraJumpIntent.DslrMode -> EntryMode.DslrMode
            CameraJumpIntent.PortraitMode -> EntryMode.BeautyMode
            CameraJumpIntent.RecordVideo -> EntryMode.VideoMode
            else -> null
        }
        if (explicit != null) {
            return explicit
        }

        // The saved-mode rules apply only when the page was opened from one of the listed sources.
        // The DSLR lists differ from the beauty lists, having FromFunctionD instead of
        // FromFunctionK.
        if (CameraSettings.isPreservePortraitCameraMode() && pageContext.fromFunction in listOf(
                CameraFromFunction.FromFunctionG,
                CameraFromFunction.FromFunctionM,
                CameraFromFunction.FromFunctionK,
                CameraFromFunction.FromFunctionH,
                CameraFromFunction.FromFunctionA,
                CameraFromFunction.FromFunctionB
            )
        ) {
            return EntryMode.BeautyMode
        }
        // If getPrefs() returns null, the safe call yields null, the comparison with 1 (or 2
        // below) is false, and that rule is skipped.
        if (CameraSettings.isPreserveCameraMode() && CameraSettings.getPrefs()?.getInt("PRESERVE_CAMERA_ENTER_MODE", 0) == 1 && pageContext.fromFunction in listOf(
                CameraFromFunction.FromFunctionG,
                CameraFromFunction.FromFunctionM,
                CameraFromFunction.FromFunctionK,
                CameraFromFunction.FromFunctionH,
                CameraFromFunction.FromFunctionA,
                CameraFromFunction.FromFunctionB
            )
        ) {
            return EntryMode.BeautyMode
        }
        if (CameraSettings.isPreserveCameraMode() && CameraSettings.getPrefs()?.getInt("PRESERVE_CAMERA_ENTER_MODE", 0) == 2 && pageContext.fromFunction in listOf(
                CameraFromFunction.FromFunctionG,
                CameraFromFunction.FromFunctionM,
                CameraFromFunction.FromFunctionA,
                CameraFromFunction.FromFunctionH,
                CameraFromFunction.FromFunctionD,
                CameraFromFunction.FromFunctionB
            )
        ) {
            return EntryMode.DslrMode
        }
        if (CameraSettings.isPreserveDslrCameraMode() && pageContext.fromFunction in listOf(
                CameraFromFunction.FromFunctionG,
                CameraFromFunction.FromFunctionM,
                CameraFromFunction.FromFunctionA,
                CameraFromFunction.FromFunctionH,
                CameraFromFunction.FromFunctionD,
                CameraFromFunction.FromFunctionB
            )
        ) {
            return EntryMode.DslrMode
        }

        // Maps to cameraType 0 in onCreate.
        return EntryMode.VideoMode
    }

    /**
     * Stores the mode first, so currentViewModel already points at the new view model while the
     * fragments are being replaced. Mode 1 is beauty, 2 is DSLR, and any other value gets the
     * common set.
     */
    fun switchShootMode(mode: Int) {
        with(photoViewModel) {
            uiState.updateState { copy(cameraType = mode) }
        }
        when (mode) {
            1 -> {
                Analytics.trackAction("相机_美颜模式_进入")
                if (beautyCenterFragment == null) {
                    beautyCenterFragment = PortraitCameraAreaFragment()
                }
                if (beautyTopFragment == null) {
                    beautyTopFragment = PortraitCameraTopMenuFragment()
                }
                if (beautyParamsFragment == null) {
                    beautyParamsFragment = PortraitCameraBottomParamsFragment()
                }
                if (beautyMenuFragment == null) {
                    beautyMenuFragment = PortraitCameraBottomMenuFragment()
                }
                if (beautyOverlayFragment == null) {
                    beautyOverlayFragment = CameraOverlayFragment()
                }
                // Set before the transaction. commit() only schedules the replacement, so the
                // fragments attach later on the main thread.
                beautyFragmentsAdded = true
                // containers: center, top, params, menu, overlay
                supportFragmentManager.beginTransaction()
                    .replace(2131362664, beautyCenterFragment!!)
                    .replace(2131362668, beautyTopFragment!!)
                    .replace(2131362666, beautyParamsFragment!!)
                    .replace(2131362665, beautyMenuFragment!!)
                    .replace(2131362667, beautyOverlayFragment!!)
                    .commit()
                // Beauty mode never dims the screen: it raises brightness to at least 0.75 (0.4
                // becomes 0.75, while 0.9 stays) and stores the value in videoViewModel.
                val brightness = max(getScreenBrightness(), 0.75f)
                setBrightness(brightness)
                videoViewModel.screenBrightness = brightness
            }

            2 -> {
                // dslrEntered stays true for the life of this activity instance, so this entry
                // event fires only on the first DSLR switch of that instance.
                if (!dslrEntered) {
                    Analytics.trackAction("相机_微单模式_进入")
                }
                if (dslrTopFragment == null) {
                    dslrTopFragment = DslrTopAreaFragment()
                }
                if (dslrOverlayFragment == null) {
                    dslrOverlayFragment = DslrOverlayAreaFragment()
                }
                if (dslrCenterFragment == null) {
                    dslrCenterFragment = CameraAreaFragment2()
                }
                if (dslrMenuFragment == null) {
                    dslrMenuFragment = DslrBottomAreaFragment()
                }
                if (dslrParamsFragment == null) {
                    dslrParamsFragment = DslrBottomParamsFragment()
                }
                val prefs = SpHelper.spStore
                // The free trial is granted once per install: 3 tries are stored, and the received
                // flag is saved so this branch cannot run again.
                if (prefs.getBoolean("SP_KEY_HAS_SHOW_DSLR_ACTIVATION", false)
                    && !prefs.getBoolean("SP_KEY_DSLR_FREE_TRY_RECEIVED", false)
                ) {
                    Analytics.trackAction("相机_微单模式_免费权益_领取人数")
                    SpHelper.putValue(3, "SP_KEY_DSLR_FREE_TRY_COUNTS")
                    SpHelper.putValue(true, "SP_KEY_DSLR_FREE_TRY_RECEIVED")
                }
                // Counts every switch into DSLR mode, including repeated switches within one
                // activity instance.
                val enterTimes = prefs.getInt("SP_KEY_DSLR_ENTER_TIME_CN5_4", 0)
                SpHelper.putValue(enterTimes + 1, "SP_KEY_DSLR_ENTER_TIME_CN5_4")
                dslrEntered = true
                // containers: center, top, params, menu, overlay
                supportFragmentManager.beginTransaction()
                    .replace(2131362664, dslrCenterFragment!!)
                    .replace(2131362668, dslrTopFragment!!)
                    .replace(2131362666, dslrParamsFragment!!)
                    .replace(2131362665, dslrMenuFragment!!)
                    .replace(2131362667, dslrOverlayFragment!!)
                    .commit()
            }

            else -> {
                // Mode 0 and any other value other than 1 or 2 use this common fragment set.
                if (commonCenterFragment == null) {
                    commonCenterFragment = CameraAreaFragment()
                }
                if (commonTopFragment == null) {
                    commonTopFragment = CameraTopMenuFragment()
                }
                if (commonParamsFragment == null) {
                    commonParamsFragment = CameraBottomParamsFragment()
                }
                if (commonMenuFragment == null) {
                    commonMenuFragment = CameraBottomMenuFragment()
                }
                if (commonOverlayFragment == null) {
                    commonOverlayFragment = CameraOverlayFragment2()
                }
                commonFragmentsAdded = true
                // containers: center, top, params, menu, overlay
                supportFragmentManager.beginTransaction()
                    .replace(2131362664, commonCenterFragment!!)
                    .replace(2131362668, commonTopFragment!!)
                    .replace(2131362666, commonParamsFragment!!)
                    .replace(2131362665, commonMenuFragment!!)
                    .replace(2131362667, commonOverlayFragment!!)
                    .commit()
            }
        }
    }

    /**
     * Routes the back press to the view model of the current mode and never calls super. Closing
     * the page is therefore left to that view model, and a cameraType outside 0..2 ignores the
     * press.
     */
    override fun onBackPressed() {
        when (photoViewModel.uiState.value.cameraType) {
            0 -> photoViewModel.handleIntent(CameraIntent.BackPressed)
            1 -> videoViewModel.onPageAction(CameraPageAction.BackAction)
            2 -> dslrViewModel.handleAction(AlbumAction.BackPressedAction)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application is given to Analytics and CommonUtils before super.onCreate, so it is
        // already in place while super.onCreate runs, which also restores saved fragments on
        // recreation.
        val pageNavigator = PageNavigator.Holder.instance
        Analytics.context = pageNavigator.application
        CommonUtils.application = pageNavigator.application
        super.onCreate(savedInstanceState)
        // The !! throws if the navigator holds no NewCameraPageContext.
        pageContext = pageNavigator.findPage(NewCameraPageContext::class.java)!!
        pageContext.bindActivity(this, savedInstanceState)
        val now = Date()
        // The stored flag defaults to true, so the first visit reads true and immediately stores
        // false. Every later visit takes the else branch.
        firstTimeEnterCamera = SpHelper.spStore.getBoolean(
            "SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY",
            true
        )
        if (firstTimeEnterCamera) {
            SpHelper.putValue(
                false,
                "SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY"
            )
        } else {
            // The first-shoot date is written by reportEnterRetention. Until the first tracked
            // shot, it is null and neither flag is set.
            val firstShoot = SpHelper.spStore.getString(
                "SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE",
                null
            )
            if (firstShoot != null) {
                val first = DateUtils2.parseDate(firstShoot, "yyyy-MM-dd")
                // Example: with the first shot on day 1, second is day 2 and seven is day 1 + 6.
                // Entering on day 2 sets secondDayEnter. Any time after the seven mark sets
                // sevenDayEnter, on that visit and on every later one; reportEnterRetention limits
                // the event to one send.
                val second = DateUtils2.addDays(first, 1)
                val seven = DateUtils2.addDays(first, 6)
                if (DateUtils2.isSameDay(now, second)) {
                    secondDayEnter = true
                } else if (now.after(seven)) {
                    sevenDayEnter = true
                }
            }
        }
        // The same first, second and seventh day logic as above, kept under separate keys so the
        // two sets of flags advance independently.
        firstTimeAbTest =
            SpHelper.spStore.getBoolean(
                "SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY_IN_CAMERA_AB_TEST",
                true
            )
        if (firstTimeAbTest) {
            SpHelper.putValue(
                false,
                "SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY_IN_CAMERA_AB_TEST"
            )
        } else {
            val firstDate =
                SpHelper.spStore.getString(
                    "SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE_IN_CAMERA_AB_TEST",
                    null
                )
            if (firstDate != null) {
                val first = DateUtils2.parseDate(firstDate, "yyyy-MM-dd")
                val second = DateUtils2.addDays(first, 1)
                val seven = DateUtils2.addDays(first, 6)
                if (DateUtils2.isSameDay(now, second)) {
                    secondDayAbTest = true
                } else if (now.after(seven)) {
                    sevenDayAbTest = true
                }
            }
        }
        // The launcher is registered on every create, so a recreated activity gets its own.
        with(photoViewModel) {
            val activity: ComponentActivity? = this@NewCameraActivity
            // Activity result launchers must be registered before the activity reaches STARTED,
            // which is why this is done in onCreate.
            pickMediaLauncher = activity?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onPickMediaResult(result)
            }
        }
        // Only a fresh create loads the DSLR config, fills the lens list and picks the starting
        // mode. On recreation the whole block, including the entry analytics, is skipped.
        if (savedInstanceState == null) {
            val configLoader = DslrCameraConfig.instance
            val callback = DslrCameraListCallback(DslrListUpdateCallback(this))
            // Loads in the background through a callback that holds this activity.
            configLoader.loadDataList(callback)
            with(dslrViewModel) {
                // The DSLR lens list is filled from the lens cache right away, independently of the
                // load callback above.
                val list = DslrLensCache.lensList
                lensBeans.clear()
                lensBeans.addAll(list)
                // Applies the lens list just copied to the view model's selection state.
                selectionState.updateState(ApplyCameraStateLambda(this))
            }
            when (resolveEntryMode()) {
                EntryMode.VideoMode -> switchShootMode(0)
                EntryMode.BeautyMode -> switchShootMode(1)
                EntryMode.DslrMode -> switchShootMode(2)
            }
            // resolveEntryMode is called a second time with the same inputs, so it gives the same
            // mode as the switch above. This block only reports which entry was used.
            when (resolveEntryMode()) {
                EntryMode.DslrMode -> CameraBeautyReporter.reportEntry("微单")
                EntryMode.BeautyMode -> CameraBeautyReporter.reportEntry("美颜")
                // For the default entry, the reported type comes from the saved default: video
                // first, then continuous shooting, else manual. Without mode preservation, it is
                // always reported as manual.
                EntryMode.VideoMode -> if (CameraSettings.isPreserveCameraMode()) {
                    val lastVideo = CameraSettings.isDefaultVideoMode()
                    val lastBurst = CameraSettings.isDefaultContinuousShootMode()
                    if (lastVideo) {
                        CameraBeautyReporter.reportEntry("视频")
                    } else if (lastBurst) {
                        CameraBeautyReporter.reportEntry("连拍")
                    } else {
                        CameraBeautyReporter.reportEntry("手动")
                    }
                } else {
                    CameraBeautyReporter.reportEntry("手动")
                }
            }

        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Each view model's activity events are collected only while the activity is at least
        // STARTED, and collection restarts on each start. All three streams feed the same
        // dispatcher, so events from a view model that is not current are still handled.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                videoViewModel.activityEvents.collect { event ->
                    dispatchCameraActivityEvent(event)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                photoViewModel.activityEvents.collect { event ->
                    dispatchCameraActivityEvent(event)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.activityEvents.collect { event ->
                    dispatchCameraActivityEvent(event)
                }
            }
        }
        // Runs in the manager's own scope, so the download is not cancelled with this activity.
        MakeupConfigManager2.downloadScope.launch {
            MakeupConfigManager2.downloadAll()
        }
        val callback = RouterCallback(this, 5)
        val watcher = KeyboardVisibilityWatcher()
        watcher.keyboardShown = false
        val layoutListener = KeyboardVisibilityWatcher.KeyboardLayoutListener(watcher)
        watcher.layoutListener = layoutListener
        watcher.listener = callback
        // getChildAt returns null when the content view has no child yet. In that case no layout
        // or click listener is attached, and onDestroy finds a null view and removes nothing.
        val content: ViewGroup? = findViewById<FrameLayout>(android.R.id.content)
        if (content != null) {
            val root: View? = content.getChildAt(0)
            watcher.view = root
            if (root != null) {
                root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                // Clicking the root view runs HideKeyboardOnClickListener, which is given this
                // activity.
                root.setOnClickListener(HideKeyboardOnClickListener(this))
            }
        }
        layoutListener2 = watcher
    }

    /**
     * Handles events from all three view models. A camera type change first reconfigures
     * photoViewModel for the sub-mode, then records the shoot type, swaps fragments and finally
     * restarts the camera if the target mode had been shown before.
     */
    fun dispatchCameraActivityEvent(event: CameraControlEvent) {
        Log.e(logTag, "dispatchCameraActivityEvent: $event")
        when (event) {
            is CameraControlEvent.ChangeCameraTypeEvent -> {
                val targetState = event.targetState
                // Maps the event's target to a mode: 3 gives beauty (1), 4 gives DSLR (2), and
                // anything else, including 0, 1 and 2, gives the common mode (0). Targets 0, 1 and
                // 2 also choose a sub-mode within the common mode.
                val mode = when (targetState) {
                    3 -> 1
                    4 -> 2
                    else -> 0
                }
                // Target 2 switches the common mode to video. Stabilization and HDR come from the
                // assist settings and are pushed to the renderer in one parameters update.
                if (targetState == 2) {
                    with(photoViewModel) {
                        isVideoMode = true
                        updateModeState(VideoModeStateUpdate)
                        gridState.updateState(VideoShootModeUpdate)
                        bottomSharedState.updateState(VideoExposureUpdate(this))
                        flashState.updateState(VideoFlashUpdate)
                        cameraSwitchFlow.updateState(VideoBottomMenuUpdate)
                        cameraColorPanelState.updateState(VideoPanelUpdate)
                        applyCaptureMode(captureModeState.value.captureMode)
                        refreshShootButton()
                        val params = cameraParams
                        val stabilization = params.stabilization
                        stabilization.enabled = assistSettingsState.value.stabilizationEnabled
                        params.hdrEnabled = assistSettingsState.value.hdrEnabled
                        sendRenderAction(CameraRenderAction.UpdateParamsAction(params))
                        shutterState.updateState(VideoShutterUpdate)
                    }
                } else if (targetState == 0 || targetState == 1) {
                    // Target 1 is handled under the name "self timer" and target 0 as "manual".
                    // Both share the resets below before they diverge.
                    val shootMode = if (targetState == 1) "self timer" else "manual"
                    with(photoViewModel) {
                        updateModeState(ResetBottomMenuStateLambda)
                        cameraSwitchFlow.updateState(ResetScreenStateLambda)
                        cameraColorPanelState.updateState(ResetPanelStateLambda3)
                        gridState.updateState(SetShootModeLambda(shootMode))
                        val params = cameraParams
                        // Devices with a capability level below 3 have their manual parameters
                        // reset to zero, and the renderer and camera state are updated to match.
                        if (DeviceCapability.getLevel() < 3) {
                            params.manualLevel = 0
                            applyManualParams(0, 0, 0, params)
                            sendRenderAction(CameraRenderAction.UpdateParamsAction(params))
                            cameraSwitchFlow.updateState(ResetCameraStateLambda)
                        }
                        // Zoom is reset in three places, the field, the shared state and the
                        // renderer, so that none of them shows a leftover value.
                        zoomValue = 0.0f
                        updateSharedState { copy(zoomValue = 0f) }
                        sendRenderAction(CameraRenderAction.SetZoomAction(0.0f))
                        resetFocus()
                        val isSelfTimer = shootMode == "self timer"
                        if (isSelfTimer) {
                            // return@with leaves only this with block. The shared-state,
                            // shoot-button and shutter updates below are skipped, but the shoot
                            // type, fragment swap and restart after the block still run.
                            if (captureModeState.value.captureMode == 2) {
                                return@with
                            }
                            // Only flash modes in this set are reset, together with the render
                            // model's flash model (back to the view model's default).
                            if (arrayOf(2, 4, 3, 6, 7).contains(flashState.value.flashMode)) {
                                flashState.updateState(ResetModeStateLambda)
                                params.cameraFlashModel.copyValueFrom(getDefaultFlashModel())
                                uiState.updateState(CopySettingsAction)
                            }
                            if (CameraProState.isFilterEnabled()) {
                                params.cameraFilterModel.setFilterId(currentFilterId)
                                updateModeState(FilterStateUpdate(this))
                            }
                            burstState.updateState(MenuStateUpdater(this))
                            Analytics.trackEvent("连拍模式_进入")
                            // Capture mode 1 is moved to 2 in this branch.
                            if (captureModeState.value.captureMode == 1) {
                                applyCaptureMode(2)
                            }
                            updateModeState(UpdateBottomMenuReducer(this))
                            flashState.updateState(UpdateModeStateReducer)
                            cameraSwitchFlow.updateState(CameraStateExposureUpdater(this))
                            resetCaptureParams(params)
                            // This branch forces shoot mode 2 and turns off stabilization and HDR.
                            // The manual branch below sets shoot mode 0 and restores both from the
                            // assist settings.
                            params.cameraShootMode = 2
                            params.stabilization.enabled = false
                            params.hdrEnabled = false
                            sendRenderAction(CameraRenderAction.UpdateParamsAction(params))
                            // The tip is shown once per install; the saved flag stops it from
                            // showing again.
                            if (!SpHelper.spStore.getBoolean("SP_KEY_SHOW_CONTINUOUS_SHOOT", false)) {
                                tipState.updateState(ShowLoadingStateAction)
                                SpHelper.putValue(true, "SP_KEY_SHOW_CONTINUOUS_SHOOT")
                            }
                        } else {
                            burstState.updateState(ResetStateUpdate)
                            updateModeState(ResetBottomMenuStateUpdate)
                            flashState.updateState(ResetStateUpdate2)
                            cameraSwitchFlow.updateState(ApplyFieldStateLambda(this))
                            resetCaptureParams(params)
                            params.cameraShootMode = 0
                            params.stabilization.enabled = assistSettingsState.value.stabilizationEnabled
                            params.hdrEnabled = assistSettingsState.value.hdrEnabled
                            sendRenderAction(CameraRenderAction.UpdateParamsAction(params))
                            bottomSharedState.updateState(CameraStateUpdateLambda(this))
                        }
                        bottomSharedState.updateState(ZoomStateUpdateLambda(this))
                        refreshShootButton()
                        updateCaptureUi()
                        if (shootMode == "manual") {
                            shutterState.updateState(StateResetUpdater)
                        } else if (shootMode == "self timer") {
                            shutterState.updateState(ShootModeResetUpdater)
                            burstState.updateState(ShowOnUpdater)
                        }
                    }
                }
                // Only a source state of 0 or 1 is copied to shootType; any other value leaves it
                // unchanged.
                val shootType = event.fromState
                if (shootType == 1 || shootType == 0) {
                    photoViewModel.uiState.update { it.copy(shootType = shootType) }
                }
                if (mode != 1) {
                    isSwitchingMode = false
                }
                // Read before switchShootMode, because switchShootMode sets these flags to true.
                // For example, on the first switch to DSLR, dslrWasEntered is false and no restart
                // is sent here.
                val commonEntered = commonFragmentsAdded
                val beautyEntered = beautyFragmentsAdded
                val dslrWasEntered = dslrEntered
                switchShootMode(mode)
                if (mode == 0 && commonEntered) {
                    with(photoViewModel) {
                        Log.e("aaaa", "rebuildCameraAfterChangeType")
                        presetSaveFlow.updateState(RebuildStartAction)
                        cameraSwitchFlow.updateState(RebuildBottomMenuUpdate)
                        cameraColorPanelState.updateState(RebuildPanelUpdate)
                        val mirror = cameraPreviewState.value.mirror
                        val frontFacing = uiState.value.isFrontCamera
                        val flashMode = uiState.value.flashMode
                        sendRenderAction(
                            CameraRenderAction.StartCameraAction(
                                captureModeState.value.captureMode == 0 && frontFacing,
                                flashMode,
                                ratioState.value.ratioType,
                                true,
                                mirror
                            )
                        )
                        cameraPreviewState.updateState(RebuildPreviewUpdate(this))
                        applyCaptureMode(captureModeState.value.captureMode)
                    }
                } else if (mode == 1 && beautyEntered) {
                    with(videoViewModel) {
                        val mirror = captureState.value.mirrorEnabled
                        val frontFacing = isFrontFacing()
                        val flashMode = BeautyPaletteViewModel.toFlashMode(flashState.value.mode)
                        val ratio = ratioState.value.ratioType
                        val moodLightEnabled = fillLightState.value.isOpen
                        val highResolution = CameraViewModel.supportsHighResolution()
                        // With the fill light on, the beauty camera starts through the mood-light
                        // action; otherwise it uses the plain start action with the same
                        // parameters.
                        if (moodLightEnabled) {
                            sendRenderAction(
                                CameraRenderAction.StartMoodLightCameraAction(
                                    moodLightEnabled, frontFacing, flashMode, ratio, highResolution, mirror
                                )
                            )
                        } else {
                            sendRenderAction(
                                CameraRenderAction.StartCameraAction(frontFacing, flashMode, ratio, highResolution, mirror)
                            )
                        }
                        paused = false
                        startPreview()
                        previewStarted = true
                    }
                } else if (mode == 2 && dslrWasEntered) {
                    with(dslrViewModel) {
                        val mirror = cameraState.value.mirrorEnabled
                        val frontFacing = cameraState.value.isFrontCamera
                        val flashMode = DslrCameraViewModel.toCameraCode(flashState.value.flashMode)
                        val photoMode = !isFaceMode()
                        val state = cameraState.value
                        // The image ratio is used when not in face mode; in face mode, the video
                        // ratio is used.
                        val ratio = if (photoMode) state.imageRatio else state.videoRatio
                        val highResolution = CameraViewModel.supportsHighResolution()
                        sendRenderAction(
                            CameraRenderAction.StartCameraAction(frontFacing, flashMode, ratio, highResolution, mirror)
                        )
                        cameraPaused = false
                        startPreview()
                        val list = CameraMediaManager.getInstance().getUsefulPhotos()
                        // The album thumbnail is refreshed with the first useful photo, or with
                        // null when there is none.
                        sendEffect(
                            eventChannel,
                            AlbumThumbEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(if (list.isNotEmpty()) list[0] else null)
                        )
                    }
                }
            }

            is CameraControlEvent.ChangeScreenBrightnessEvent -> setBrightness(event.brightness)
            // Stores the raised brightness (at least 0.75) in videoViewModel without applying it
            // to the window.
            CameraControlEvent.ResetCameraEvent -> {
                val value = max(getScreenBrightness(), 0.75f)
                videoViewModel.screenBrightness = value
            }
        }
    }

    /**
     * Sets the portrait and DSLR timer modes back to 0, then detaches the keyboard layout listener
     * if a root view was recorded.
     */
    override fun onDestroy() {
        super.onDestroy()
        TimerShootManager.getInstance()
            .switchTimerMode(0, TimerShootManager.TYPE_PORTRAIT)
        TimerShootManager.getInstance()
            .switchTimerMode(0, TimerShootManager.TYPE_DSLR)
        val watcher = layoutListener2
        if (watcher != null) {
            val root = watcher.view
            root?.viewTreeObserver?.removeOnGlobalLayoutListener(watcher.layoutListener)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //监听音量键
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume keys are consumed, so the system volume does not change on this page.
            // Repeated down events while the key is held also update the timestamp.
            lastVolumeKeyTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        //监听音量键
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // A shot fires only if the key comes up within 300 ms of the last down event: 200 ms
            // gives a shot, 400 ms gives none. The key is consumed either way.
            if (System.currentTimeMillis() - lastVolumeKeyTime < 300L) {
                currentViewModel.handleAction(CameraAction4.TakePhotoAction)
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * The layout is set only on an event of type 1. The countdown starts here only when there are
     * VIP photos; if there are none, countDownStarted stays false and onVipSaveCountChanged can
     * still start it later.
     */
    override fun onReceiveEvent(event: Event) {
        if (event.type == 1) {
            setContentView(binding.root)
            val visibleMediaList = CameraMediaManager.getInstance().getUsefulPhotos()
            if (MediaFilter.filterVipBeans(visibleMediaList).isNotEmpty()) {
                startCountDown()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go only to the view model of the mode current at the time they arrive, with the
        // permissions copied into a new array.
        currentViewModel.handleAction(
            CameraAction4.DealPermissionsResultAction(
                requestCode,
                arrayOf(*permissions),
                grantResults
            )
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The DSLR bottom bar's shutters: in video shoot mode a tap starts the recording, or stops the
     * one running; otherwise it takes the shot.
     */
    fun triggerShutter() {
        if (dslrViewModel.beautyPanelState.value.cameraShootMode == 1) {
            dslrViewModel.startVideoRecording()
        } else {
            dslrViewModel.handleAction(AlbumAction.ShutterAction)
        }
    }

    /**
     * Sends at most one of the first, second or seventh day events per call, checked in that
     * order. Each is sent once per install, guarded by its saved flag.
     */
    fun reportEnterRetention() {
        if (firstTimeEnterCamera && !SpHelper.spStore.getBoolean(
                "SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA",
                false
            )
        ) {
            SpHelper.putValue(true, "SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA")
            // Saves today as the first-shoot date. onCreate reads it on later visits to set the
            // second-day and seventh-day flags.
            SpHelper.putValue(
                DateUtils2.formatDate("yyyy-MM-dd", Date()),
                "SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE"
            )
            CameraRetentionTracker.tracker.sendEvent("相机_首次进入完成拍摄用户")
        } else if (secondDayEnter && !SpHelper.spStore.getBoolean(
                "SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA",
                false
            )
        ) {
            SpHelper.putValue(true, "SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA")
            CameraRetentionTracker.tracker.sendEvent("相机_次日进入完成拍摄用户")
        } else if (sevenDayEnter && !SpHelper.spStore.getBoolean(
                "SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA",
                false
            )
        ) {
            SpHelper.putValue(true, "SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA")
            CameraRetentionTracker.tracker.sendEvent("相机_第7日进入完成拍摄用户")
        }
        // The same chain runs again under separate keys, so one call can send one event from each
        // chain.
        if (firstTimeAbTest && !SpHelper.spStore.getBoolean(
                "SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_ABTEST",
                false
            )
        ) {
            SpHelper.putValue(
                true,
                "SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_ABTEST"
            )
            SpHelper.putValue(
                DateUtils2.formatDate("yyyy-MM-dd", Date()),
                "SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE_IN_CAMERA_AB_TEST"
            )

            CameraAbTestTracker.tracker.sendEvent("2507AB实验_相机_首次进入完成拍摄用户_1B2B")
        } else if (secondDayAbTest && !SpHelper.spStore.getBoolean(
                "SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_ABTEST",
                false
            )
        ) {
            SpHelper.putValue(
                true,
                "SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_ABTEST"
            )

            CameraAbTestTracker.tracker.sendEvent("2507AB实验_相机_次日进入完成拍摄用户_1B2B")
        } else if (sevenDayAbTest && !SpHelper.spStore.getBoolean(
                "SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_ABTEST",
                false
            )
        ) {
            SpHelper.putValue(
                true,
                "SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_ABTEST"
            )

            CameraAbTestTracker.tracker.sendEvent("2507AB实验_相机_第7日进入完成拍摄用户_1B2B")
        }
        // Sent on every call when the page was opened from FromFunctionH, with no once-only guard.
        if (getPageType() == CameraFromFunction.FromFunctionH) {
            CameraTopBarTracker.tracker.sendEvent("首页_左滑_相机页_拍摄完成")
        }

    }
}
