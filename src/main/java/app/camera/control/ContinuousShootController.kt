/*
 * Decides whether a burst can be shot, starts it, and handles the preset button on the camera
 * page. canContinuousShoot combines unlock checks for the filter, portrait mode, beauty mode and
 * burst settings. startContinuousShoot either opens a purchase page, whose tracking label depends
 * on white balance and stored flags, or starts the burst and resets the bottom bar. OnPresetClick
 * checks permission and timer state, shows the intro once, and writes back pending burst settings
 * before opening the preset panel. Other camera controllers read the mutable flags and dispatch
 * the three shared Events.
 */
package app.camera.control

import analytics2.Analytics
import app.base.PageNavigator
import app.selftimer.ContinuousShootController as ContinuousShootOperationViewServiceState
import executor.factory.ShootOperationExecutor
import tracking.PageInfo
import app.toast.ToastUtils
import billing.PurchaseManager
import app.entitlement.VipChecker
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model.ContinuousOperationModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.tencent.mmkv.MMKV
import java.util.Timer

class ContinuousShootController(val pageContext: CameraPageContext) {
    var captureTimer: Timer = Timer()
    var continuousActive = false
    var captureInProgress: Boolean = false
    var lastCaptured: CameraMediaBean? = null
    var pendingCapture: Boolean = false
    var previewReady: Boolean = false
    var shootLocked: Boolean = false
    var countdownActive: Boolean = false
    /**
     * The three Events are single instances, each created with 5, and the same instance is reused
     * on every dispatch.
     */
    val shootCountEvent: Event = Event(5)
    var timerPaused: Boolean = false
    val bottomMenuEvent: Event = Event(5)
    val continuousEvent: Event = Event(5)
    var shotCount = 0
    // Bottom-menu album entry: set when new media arrives (mediaChanged, enlargePreview), while
    // video records, and by the full-display toggle; CameraActivity reads them on bottomMenuEvent.
    var mediaChanged = false
    var enlargePreview = false
    var recording = false
    var fullDisplay = false
    var initialized = false
    var pendingAlbumNameReset = false

    /**
     * Each shared Event gets its own key extra with a plain Any() value, so the key alone tells
     * them apart.
     */
    init {
        shootCountEvent.putExtraInfo("EVENT_SHOOT_COUNT", Any())
        continuousEvent.putExtraInfo("EVENT_CONTINUOUS_SHOOT", Any())
        bottomMenuEvent.putExtraInfo("EVENT_CAMERA_BOTTOM_MENU", Any())
    }

    /**
     * The shared instance carries no values of its own, so set the album-entry flags before
     * calling this.
     */
    fun bottomMenuEvent() {
        pageContext.dispatchEvent(bottomMenuEvent)
    }

    // 检查是否可以连拍
    val canContinuousShoot: Boolean
        get() {
            val pageContext = pageContext
            val serviceState = pageContext.shootModeController.presetController

            // The filter model is reached through the lens controller's owner page context. A null
            // cameraFilterModel makes isEligible false, so the check fails.
            val cameraFilterModel: CameraFilterModel? =
                pageContext.shootModeController.lensController.owner.pageContext.cameraAreaController.filterModel.cameraFilterModel
            val isEligible = cameraFilterModel != null &&
                    VipChecker.VipCheckerHolder.INSTANCE.canUseTuneFilter(cameraFilterModel.filterId)
            // Stays true unless checkVipBeauty reports portrait mode without a benefit or vip.
            val isPortrait = !checkVipBeauty()
            // A beauty mode of 0 counts as off and passes. Any other mode needs the new-user
            // camera benefit or the vip purchase.
            val isEligibleBeauty = if (pageContext.cameraAreaController.filterModel.getBeautyMode() != 0) {
                NewUserBenefitManager.isCameraBenefitActive() ||
                        PurchaseManager.Holder.instance.isPurchased("vip")
            } else {
                true
            }
            // Both the preset speed and the preset number must be unlocked. For example, an
            // unlocked speed with a locked number fails.
            val isEligibleContinuous = ContinuousShootOperationViewServiceState.isSpeedUnlocked(serviceState.speed)
                    && ContinuousShootOperationViewServiceState.isNumberUnlocked(serviceState.number)

            // All four checks must hold. If any one is false, startContinuousShoot opens a
            // purchase page.
            return isEligibleContinuous && isEligible && isPortrait && isEligibleBeauty
        }

    // 使用人像模式且未解锁会员时返回 true
    fun checkVipBeauty(): Boolean {
        return pageContext.cameraAreaController.filterModel.isUsePortraitMode &&
                !NewUserBenefitManager.isCameraBenefitActive() &&
                !PurchaseManager.Holder.instance.isPurchased("vip")
    }

    val isCameraBusy: Boolean
        get() {
            return pageContext.cameraAreaController.videoMode
        }

    // 开始连拍，条件不满足时打开购买页
    fun startContinuousShoot() {
        val canShoot = canContinuousShoot
        val pageContext = pageContext
        if (!canShoot) {
            val cameraAreaController = pageContext.cameraAreaController
            // The !! throws if no white-balance model is set. The labelled purchase page is used
            // only for a non-zero white-balance type when SP_KEY_SHOULD_EXTRACT_NEW_WB is stored
            // as true.
            if (cameraAreaController.filterModel.getWhiteBalanceModel()!!.whiteBalanceType != 0) {
                val kv: MMKV = SpHelper.kv
                if (kv.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false)) {
                    val beautyOn = cameraAreaController.filterModel.getBeautyMode() != 0
                    val pageInfo = PageInfo("相机页_连拍")
                    // Exactly one PageInfo flag is set. With stored type 0, beauty on sets visible
                    // and beauty off sets enabled. Any other type sets newFlag or premium in the
                    // same way.
                    if (kv.getInt("SP_KEY_NEW_WB_TYPE", 0) == 0) {
                        if (beautyOn) {
                            pageInfo.visible = true
                        } else {
                            pageInfo.enabled = true
                        }
                    } else {
                        if (beautyOn) {
                            pageInfo.newFlag = true
                        } else {
                            pageInfo.premium = true
                        }
                    }
                    PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
                    return
                }
            }
            // Every other failing case opens the purchase page with the plain label.
            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("相机页_连拍")).showThisPage()
            return
        }
        val cameraFilterModel: CameraFilterModel? = pageContext.cameraAreaController.filterModel.cameraFilterModel
        if (cameraFilterModel != null &&
            !VipChecker.VipCheckerHolder.INSTANCE.canUseTuneFilter(cameraFilterModel.filterId)) {
            val pageInfo = PageInfo("相机页_试用滤镜_拍照")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
        } else {
            if (!checkVipBeauty()) {
                Analytics.logCountEvent("拍摄模式次数_burst")
                // The burst starts first. Then the bottom bar's recorded index is cleared to -1,
                // preset settings are applied, the lens controller is disabled and the bottom bar
                // is reset. Only after that are the params event and continuousEvent broadcast.
                pageContext.cameraAreaController.startContinuousShoot()
                val bottomBarController = pageContext.bottomBarController
                bottomBarController.lastRecordedIndex = -1
                val context = bottomBarController.pageContext
                context.shootModeController.presetController.applySettings()
                context.shootModeController.lensController.disable()
                bottomBarController.resetState()
                bottomBarController.sendBottomParamsEvent()
                pageContext.dispatchEvent(continuousEvent)
                return
            }
            val pageInfo = PageInfo("相机页_试用美白模式_拍照")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
        }
    }

    
    // 点击预设按钮
    fun OnPresetClick() {
        val pageContext = pageContext
        // Without camera permission, only a toast is shown and no state changes.
        if (!CameraAreaView2.hasCameraPermission()) {
            ToastUtils.show(2131888528)
            return
        }
        val sensorController = pageContext.sensorController
        // Preset taps are ignored while a timed shot runs.
        if (sensorController.guideState.frameState.status) {
            return
        }
        // On the very first tap, the flag is stored as true and the intro is enabled instead of
        // the preset panel. Later taps continue past this point.
        val hasShownIntro = SpHelper.kv.getBoolean("SP_KEY_SHOW_INTRODUCE_1", false)
        val shootModeController = pageContext.shootModeController
        if (!hasShownIntro) {
            SpHelper.putValue(java.lang.Boolean.TRUE, "SP_KEY_SHOW_INTRODUCE_1")
            shootModeController.introduceController.enable()
            return
        }
        val bottomBarController = pageContext.bottomBarController
        // Before the panel opens, the bottom bar is reset, pending guide state is applied, camera
        // state is stopped and the lens controller is disabled.
        bottomBarController.resetState()
        bottomBarController.lastRecordedIndex = -1
        bottomBarController.sendBottomParamsEvent()
        sensorController.guideState.applyPending()
        sensorController.cameraState.stopAll()
        shootModeController.lensController.disable()

        // 连拍参数有改动时写回并异步保存
        val panelState = shootModeController.presetController
        // pendingApply is cleared before the write, so another tap with no new edits skips it. The
        // store model receives number, speed and timer, and a MultiActionRunnable with argument 9
        // goes to the store's executor.
        if (panelState.pendingApply) {
            panelState.pendingApply = false
            val store = ShootOperationExecutor.instance
            val timer = panelState.timer
            val speed = panelState.speed
            val number = panelState.number
            val operationModel: ContinuousOperationModel = store.model
            operationModel.number = number
            operationModel.speed = speed
            operationModel.timer = timer
            store.executor.execute(androidx.activity.MultiActionRunnable(store, 9))
        }

        shootModeController.presetController.applySettings()
        val exposureLockState = shootModeController.exposureLockState
        // The exposure lock state is saved only when modified. The flag is cleared first, so
        // repeated taps do not save again.
        if (exposureLockState.modified) {
            exposureLockState.modified = false
            exposureLockState.save()
        }

        // The panel opens last, after all the state above is settled, and the click analytics
        // event follows.
        shootModeController.presetPanelView.enable()
        Analytics.logClickEvent("相机_预设_点击")
    }
}
