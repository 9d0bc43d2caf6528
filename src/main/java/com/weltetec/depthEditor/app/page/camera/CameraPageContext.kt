/*
 * Drives the camera page's lifecycle: it builds all of its controllers at construction with this
 * page as owner, then uses the lifecycle callbacks to set them up and tear them down. onStartPage
 * runs one-time draws for white balance and watermark experiments, starts orientation tracking and
 * the camera view before the base start, asks for camera permission, drops paid-only save-path and
 * bitrate settings for users without entitlement, and counts entries. onEnterPage and onHidePage
 * unregister the motion sensors, and onResumePage registers them again, applies any pending
 * feature jump or preset, and refreshes the recent-media button. onReturnFrom reacts to the
 * purchase and camera-settings pages, for example by saving a held video or restarting the camera.
 */
package com.weltetec.depthEditor.app.page.camera

import analytics2.Analytics
import android.app.Activity
import android.hardware.SensorManager
import app.ui.beauty.BeautyModeInfo
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.camera.control.CameraZoomHelper
import app.camera.control.ContinuousShootController
import dispatch.TaskRunnable
import app.camera.tasks.CameraOrientationListener
import app.camera.tasks.CameraPermissionCallback
import app.camera.tasks.CameraSizeUpdateTask
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.AppStatusStore
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.ConfigSyncManager
import com.tencent.mmkv.MMKV
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch6.CallbackAdapter2
import app.preference.PreferenceStore
import global.state.GlobalFlags
import app.renvovo.WatermarkSizer
import app.camera.state.CameraPageModules
import app.base.PageNavigator
import app.newresource.FeatureInfoHolder
import app.camera.topmenu.CameraTopMenuController
import app.camera.page.PresetCallback
import app.camera.page.CameraPageState
import app.util3.PermissionRequester
import app.storage.CameraSettings
import app.storage.StorageBase
import app.camera.shootmode.ShootModeList
import analytics.ThreadUtils
import app.tracking.UserBehaviorReporter
import app.tracking.UserBehaviorRequestFactory
import app.camera.beauty.BeautyParamsData

/**
 * Each controller field below receives this context in its constructor, so they all exist before
 * any lifecycle callback runs.
 */
class CameraPageContext(appContext: PageNavigator) : BasePageContext<CameraActivity>(appContext) {

    // 相机区域
    @JvmField val cameraAreaController = CameraAreaView2(this)
    /**
     * Holds the sub-controllers that the lifecycle code uses most: lensController for the LUT
     * picker, recordController for the watermark tip, trackingController, presetPanelView,
     * filterController and sensorHolder.
     */
    val shootModeController = CameraPageState(this)
    @JvmField val bottomBarController = CameraZoomHelper(this)
    @JvmField val recentMediaController = ContinuousShootController(this)
    /**
     * Its frameState holds the sensor manager, the listener, the accelerometer and the gyroscope
     * that the lifecycle methods register and unregister.
     */
    @JvmField val sensorController = CameraTopMenuController(this)
    @JvmField val updateController = CameraPageModules(this)
    val serviceStates = CameraServiceStates(this)

    // The bottom params panel's flags on this old page; nothing here sets them, so they keep their defaults.
    val cameraModule = PanelState()
    val previewModule = PanelState()
    val config = PanelConfig()

    /** One of the old page's panel flag sets (see cameraModule). */
    class PanelState {
        var shown = false
        var overlayShown = false
        var continuousParamsHidden = false
        var focusSupported = false
    }

    /** The old page's overlay and popup flags (see cameraModule). */
    class PanelConfig {
        val overlay = PanelState()
        val popup = PanelState()
    }


    override fun getActivityClass(): Class<out Activity> {
        return CameraActivity::class.java
    }

    override fun onStartPage() {
        val spObject = SpHelper.spObject
        // 首次进入时随机分配新旧白平衡方案
        if (spObject.getBoolean(
                        "SP_KEY_SHOULD_EXTRACT_NEW_WB",
                        false
                ) && !spObject.getBoolean(
                        "SP_KEY_HAVE_EXTRACT_NEW_WB",
                        false
                )
        ) {
            // A value below 50 from Random.nextInt(100) stores type 0; anything else stores type 1.
            if (kotlin.random.Random.nextInt(100) < 50) {
                SpHelper.putValue(0, "SP_KEY_NEW_WB_TYPE");
                Analytics.logEvent("相机白平衡_旧_抽中用户");
            } else {
                SpHelper.putValue(1, "SP_KEY_NEW_WB_TYPE");
                Analytics.logEvent("相机白平衡_新_抽中用户")
            }
            // Storing the done flag makes the draw happen once. Later starts only read
            // SP_KEY_NEW_WB_TYPE.
            SpHelper.putValue(true, "SP_KEY_HAVE_EXTRACT_NEW_WB")
        }

        // A missing type reads as 0, so only users assigned type 1 get these lists. They are four
        // filter modes and five guide presets, the first of which has index 0 and no image name.
        if (spObject.getInt("SP_KEY_NEW_WB_TYPE", 0) == 1) {
            val filterFuncController = shootModeController.sensorController
            filterFuncController.enabled2 = true
            filterFuncController.modes =
                    arrayListOf(
                            BeautyModeInfo(2, 2131232584, 2131887817, 2131887818, 2131234036),
                            BeautyModeInfo(1, 2131232580, 2131887809, 2131887810, 2131231070),
                            BeautyModeInfo(5, 2131232582, 2131887815, 2131887816, 2131232742),
                            BeautyModeInfo(3, 2131232581, 2131887811, 2131887812, 2131232082)
                    )
            val guideState = sensorController.guideState.presets
            guideState.isReversed = true


            val arrayList = ArrayList<BeautyParamsData>()
            arrayList.add(BeautyParamsData(0, 2131232899, 2131886393, ""))
            arrayList.add(BeautyParamsData(2, 2131232584, 2131887817, "SN_high.JPG", 0))
            arrayList.add(BeautyParamsData(1, 2131232580, 2131887809, "CN_high_new.png", 1))
            arrayList.add(BeautyParamsData(5, 2131232582, 2131887815, "RL_high.JPG", 2))
            arrayList.add(BeautyParamsData(3, 2131232581, 2131887811, "FJ_high_new.png", 3))
            guideState.list = arrayList
        }

        // The orientation listener is stored on cameraAreaController so that onResumePage can
        // enable it again. Both it and the camera view are set up before super.onStartPage().
        val activity = cameraAreaController.pageContext.getActivity()
        val orientationListener = CameraOrientationListener(cameraAreaController, activity)
        cameraAreaController.orientationListener = orientationListener
        orientationListener.enable()
        cameraAreaController.initCameraView()
        super.onStartPage()


        val permissionRequester = PermissionRequester()
        // The requester is kept on cameraAreaController, and the callback receives that controller
        // to act on the permission result.
        cameraAreaController.permissionRequester = permissionRequester
        permissionRequester.requestPermissions(
                cameraAreaController.pageContext.getActivity(),
                CameraPermissionCallback(cameraAreaController),
                "android.permission.CAMERA"
        )


        // Counts camera page starts. For example, a stored 0 becomes 1 on the first start.
        val cameraPrefs = cameraAreaController.prefs
        cameraPrefs.putInt(
                "SP_KEY_SECOND_ENTER_CAMERA_PAGE",
                cameraPrefs.getInt("SP_KEY_SECOND_ENTER_CAMERA_PAGE", 0) + 1
        ).apply()
        val kv = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")

        // For users with neither the camera benefit nor a valid "vip" item, a stored video save
        // path of 0 or 2 is set back to 1. A missing key reads as 1, so nothing is written.
        if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        ) {
            if (kv.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 0 ||
                    kv.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 2
            ) {
                kv.putInt("SP_KEY_SAVE_VIDEO_PATH", 1).apply()
            }
        }

        val bitrateStore = VideoBitrateController.bitrateStore
        val bitrateMode = bitrateStore.getInt("SP_KEY_BITRATE_MODE", 0)
        if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        ) {
            // For the same users, bitrate mode 4 falls back to 0 on each start. Any other mode is
            // left unchanged.
            if (bitrateMode == 4) {
                bitrateStore.putInt("SP_KEY_BITRATE_MODE", 0)
            }
        }

        // The filter panel's LUT import picker (CameraFilterPresenter.activityLauncher); its result
        // goes to CallbackAdapter2, which imports the picked files.
        val resultLauncherController = shootModeController.lensController
        // The null check makes sure the picker launcher is registered only once per lens
        // controller.
        if (resultLauncherController.activityLauncher == null) {
            resultLauncherController.activityLauncher = resultLauncherController.owner.pageContext.getActivity()
                    .registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter2(resultLauncherController, 4))
        }

        val mediaManager = CameraMediaManager.getInstance()
        // The background task is queued while holding the media manager's monitor. onResumePage
        // reads this same manager's media list.
        synchronized(mediaManager) {
            ThreadUtils.runBackground(androidx.activity.UiActionTask(mediaManager, 11), "")
        }

        val i = ConfigManager2.getInstance()
        val d = i.config
        // The watermark draw needs a loaded config, its switch turned on, and a user who is not
        // flagged as an old non-participant.
        if (d != null) {
            // 水印实验抽签
            if (!i.prefs.getBoolean(
                            "SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK",
                            false
                    )
                    && d.cameraWatermarkSwitch
            ) {
                val watermarkPrefs = i.prefs
                val showCameraWatermarkStatus: Int =
                        watermarkPrefs.getInt("SP_KEY_SHOW_CAMERA_WATERMARK", 0)
                // Status 0 means not drawn yet. Storing 1 (selected) or 2 (not selected) makes
                // this block run only once per user.
                if (showCameraWatermarkStatus == 0) {
                    // The load counter is logged only when forceNetworkRead is false, and the
                    // online-selected counter only when it is true.
                    val forceNetworkRead: Boolean = ConfigSyncManager.forceNetworkRead
                    if (!forceNetworkRead) {
                        Analytics.logEventCount("去水印_配置加载人数")
                    }
                    // percentForWatermarkRate is the cut-off. For example, a rate of 30 selects
                    // the user when Random.nextInt(100) returns below 30.
                    if (kotlin.random.Random.nextInt(100) < d.percentForWatermarkRate) {
                        //用户中签
                        watermarkPrefs.putInt("SP_KEY_SHOW_CAMERA_WATERMARK", 1).apply()
                        Analytics.logEventCount("去水印_应用人数")
                        if (forceNetworkRead) {
                            Analytics.logEventCount("去水印_线上配置抽中人数")
                        }
                    } else {
                        //用户未中签
                        watermarkPrefs.putInt("SP_KEY_SHOW_CAMERA_WATERMARK", 2).apply()
                    }
                }
            }
        }

        // 第5次和第10次打开时上报用户行为
        if (!AppStatusStore.statusFlag) {
            // Setting the flag first limits this block to one run while the flag stays true, no
            // matter how often the page starts.
            AppStatusStore.statusFlag = true
            val spObjectTime = AppStatusStore.preferences
            val config = ConfigManager2.getInstance().getConfig()
            if (config != null && config.statisticsTimeSwitch
                    && spObjectTime.getBoolean("SP_KEY_NEED_REPORT_STATISTICS_USER", false)
            ) {
                // The count defaults to 1 and is incremented below whether or not a report is
                // sent. For example, a stored 5 sends the fifth-open report and then stores 6.
                val record = spObjectTime.getInt("SP_KEY_HOME_PAGE", 1)
                if (record == 5 || record == 10) {
                    val re = UserBehaviorRequestFactory.createRequest()
                    re.eventInfo.statisticsTiming = "第${record}次打开"
                    // Entitled users are reported as purchased. vipType comes from the first
                    // VipChecker test that matches, and if none matches, no vipType is set.
                    if (NewUserBenefitManager.isCameraBenefitActive() ||
                            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    ) {
                        re.eventInfo.purchaseStatus = "已购买"
                        if (VipChecker.isVipNeverPurchased()) {
                            re.eventInfo.vipType = "永久会员"
                        } else if (VipChecker.isVipExpiredLong()) {
                            re.eventInfo.vipType = "年会员"
                        } else if (VipChecker.isVipRecentlyExpired()) {
                            re.eventInfo.vipType = "月会员"
                        }
                    } else {
                        re.eventInfo.purchaseStatus = "未购买"
                    }
                    UserBehaviorReporter.reportUserBehavior(re)
                }
            }
            val result: Int = spObjectTime.getInt("SP_KEY_HOME_PAGE", 1)
            spObjectTime.edit().putInt("SP_KEY_HOME_PAGE", result + 1).apply()
        }
    }

    override fun onEnterPage() {
        super.onEnterPage()
        // Clearing WatermarkSizer here means a counter value or lastIndex from before entering the
        // page cannot trigger the preset reload in onResumePage. A lastIndex of -1 means no
        // preset.
        GlobalFlags.counter = 0
        val sensorHolder = sensorController.frameState
        sensorHolder.sensorManager?.unregisterListener(sensorHolder.sensorListener)
        WatermarkSizer.counter = 0
        WatermarkSizer.lastIndex = -1
    }

    override fun onResumePage() {
        super.onResumePage()
        val featureInfoHolder: FeatureInfoHolder = FeatureInfoHolder.instance
        val featureInfo: FeatureInfo? = featureInfoHolder.info
        if (featureInfo != null) {
            // Any nonzero moduleId is cleared after this block, even if it is not handled, so a
            // pending feature runs on one resume only.
            if (featureInfo.moduleId != 0) {
                when (featureInfo.moduleId) {
                    17000 -> {
                        when (featureInfo.featureId) {
                            17001 -> {
                                // resId is used as the preset id. If no preset matches, the shoot
                                // mode is not switched.
                                val index = featureInfo.resId.toInt()
                                val bean: BraviNorListBean2? =
                                        BraviNorConfig.instance.getPresetById(index)
                                if (bean != null) {
                                    // Switches to the first entry of ShootModeList before enabling
                                    // the preset panel and selecting the preset in it.
                                    val mode = ShootModeList.instance.modes[0] as ShootMode
                                    shootModeController.trackingController.setMode(mode)
                                    val panel = shootModeController.presetPanelView
                                    panel.enable()
                                    panel.selectPreset(bean, false)
                                }
                            }
                            17002 -> {
                                val mode = ShootModeList.instance.modes[0] as ShootMode
                                shootModeController.trackingController.setMode(mode)
                                cameraAreaController.filterModel.isUseVelvaNix = true
                            }
                        }
                    }
                }
                featureInfoHolder.reset()
            }
        }

        // The listener is null until onStartPage stores it, and the safe call then skips enabling.
        cameraAreaController.orientationListener?.enable()
        ThreadUtils.runBackground(CameraSizeUpdateTask(cameraAreaController, 0), "load location")
        cameraAreaController.cameraController?.onResume()

        // 紧急更新提示，每个版本只弹一次
        // The urgent notice is the tip layer's CyvoVik state (enhanceSession), which the camera's
        // notice config fills and CyvoVikView shows, as the home and edit pages' notices are.
        val urgentUpdateChecker = updateController.enhanceSession
        // Shown at most once per updateCode, because the code is stored before dispatch. While
        // the feature flags are unlocked nothing is stored, so the check repeats on the next
        // resume. visible also caps it to once per checker.
        if (urgentUpdateChecker.bean != null && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            val updatePrefs = urgentUpdateChecker.store
            val savedVersion = updatePrefs.getInt("SP_KEY_CAMERA_URGENT_VERSION", 0)
            val updateCode = urgentUpdateChecker.bean.updateCode
            if (savedVersion != updateCode) {
                updatePrefs.putInt("SP_KEY_CAMERA_URGENT_VERSION", updateCode).apply()
                if (!urgentUpdateChecker.visible) {
                    urgentUpdateChecker.visible = true
                    val event = Event.EventPresets.SCALE
                    val context = urgentUpdateChecker.app.findPage(BasePageContext::class.java)
                    context?.dispatchEvent(event)
                }
            }
        }

        // The preset is reloaded only when the counter is exactly 10000 and a preset index was
        // recorded. Both values are reset afterwards in every case, so a recorded preset is
        // applied at most once.
        if (WatermarkSizer.counter == 10000) {
            val result = WatermarkSizer.lastIndex
            if (result != -1) {
                val presetConfig = BraviNorConfig.instance
                val presetInfo: BraviNorListBean2? = presetConfig.getPresetById(result)
                presetInfo?.let {
                    val mode = ShootModeList.instance.modes[0] as ShootMode
                    shootModeController.trackingController.setMode(mode)
                    presetConfig.load(PresetCallback(0, shootModeController, presetInfo))
                }
            }
        }
        WatermarkSizer.lastIndex = -1
        WatermarkSizer.counter = 0

        val mediaList = CameraMediaManager.getInstance().getMediaList()
        // The first resume seeds the last captured media from the first entry in the list, or null
        // if the list is empty. Later resumes only clear it when the list has become empty. The
        // bottom menu event is sent on every resume.
        if (!recentMediaController.initialized) {
            if (mediaList.isEmpty()) {
                recentMediaController.lastCaptured = null
                recentMediaController.mediaChanged = true
                recentMediaController.bottomMenuEvent()
            } else {
                recentMediaController.lastCaptured = mediaList[0]
                recentMediaController.mediaChanged = true
                recentMediaController.bottomMenuEvent()
            }
            recentMediaController.initialized = true
        }
        if (mediaList.isEmpty()) {
            recentMediaController.lastCaptured = null
            recentMediaController.mediaChanged = true
            recentMediaController.bottomMenuEvent()
        }
        recentMediaController.pageContext.dispatchEvent(recentMediaController.bottomMenuEvent)

        val sensorHolder = sensorController.frameState
        val sensorListener = sensorHolder.sensorListener
        val sensorManager = sensorHolder.sensorManager
        // Both sensors are registered on every resume at normal delay and unregistered in
        // onEnterPage and onHidePage. A null sensor manager skips registration.
        sensorManager?.registerListener(sensorListener, sensorHolder.accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(sensorListener, sensorHolder.gyroscope, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onHidePage() {
        super.onHidePage()
        val sensorHolder = sensorController.frameState
        // Matches the unregister in onEnterPage, so the sensors stay off while the page is hidden.
        sensorHolder.sensorManager?.unregisterListener(sensorHolder.sensorListener)

        val cameraController = cameraAreaController.cameraController
        if (cameraController != null) {
            val render = cameraController.renderView
            if (render != null) {
                // Both render flags are reset, so they start out false when the page is shown
                // again.
                render.firstFrameSent = false
                render.frameSeen = false
            }
        }
        if (cameraAreaController.isRecordingVideo()) {
            // Recording stops here only if a stop was flagged, and the flag is then cleared.
            // Otherwise the recording keeps running while the page is hidden.
            if (cameraAreaController.pendingRecordStop) {
                cameraAreaController.stopRecordingVideo()
                cameraAreaController.pendingRecordStop = false
            }
        }
    }


    override fun onReturnFrom(anotherPage: BasePageContext<*>?) {
        super.onReturnFrom(anotherPage)
        // Only a return from a purchase page refreshes the lens controller and settles the
        // watermark tip.
        val shouldRefreshMedia = anotherPage is BasePurchasePageContext

        val resultLauncherController = shootModeController.lensController
        if (shouldRefreshMedia) {
            resultLauncherController.refresh()
        }

        // The video watermark tip (WatermarkTipDialog), which holds the video it was shown for.
        val shotSaveController = shootModeController.recordController
        if (shouldRefreshMedia) {
            // If the user is now entitled and the tip holds a video (type 1), that video is saved
            // in the background. The tip is disabled whether or not the purchase went through.
            if (NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark")
            ) {
                val ownerPage = shotSaveController.owner.pageContext
                val media = shotSaveController.media
                if (media != null && media.type == 1) {
                    val area = ownerPage.cameraAreaController
                    val savedMedia = shotSaveController.media
                    Analytics.logEvent("拍摄_完成_保存应用")
                    ThreadUtils.runBackground(TaskRunnable(7, savedMedia, area), "")
                }
            }
            shotSaveController.disable()
        }

        val threadState = shootModeController.sensorHolder.tiltState
        // Coming back from camera settings copies the cached int into the tilt state and
        // dispatches that state's event.
        if (anotherPage is BaseCameraSettingPageContext) {
            threadState.cachedIntValue = CameraSettings.cachedInt
            val event = threadState.event
            threadState.sensorHolder.pageState.pageContext.dispatchEvent(event)
        }

        if (anotherPage != null) {
            // The reset flag opens a new camera page and is then cleared, so each reset request is
            // acted on once.
            if (CameraSettings.isResetCameraData()) {
                val navigator = PageNavigator.Holder.instance
                navigator.openPage(CameraPageContext(navigator), true)
                StorageBase.saveBoolean(
                        CameraSettings.getPrefs(),
                        "reset_camera_data",
                        false
                )
            } else {
                val isSettingPage = anotherPage is BaseCameraSettingPageContext
                // After settings changed the histogram option, the filter mode goes back to 0 with
                // matching white balance and portrait setup, and the camera is rebuilt. The flag
                // is then cleared.
                if (isSettingPage && CameraSettings.cachedHistogram) {
                    val manager = cameraAreaController.pageContext.shootModeController.filterController
                    if (manager.mode != 0) {
                        manager.mode = 0
                        manager.cameraArea.applyWhiteBalance(0, true)
                        manager.setPortraitMode(manager.owner.pageContext.bottomBarController.lensController)
                    }
                    val cameraController = cameraAreaController.cameraController
                    // The stop, release and new camera view happen only when a camera controller
                    // already exists.
                    if (cameraController != null) {
                        cameraController.stopCamera()
                        cameraAreaController.cameraController!!.release()
                        cameraAreaController.initCameraView()
                    }
                    CameraSettings.cachedHistogram = false
                }

                val f_ = cameraAreaController.toolbarController
                // The zebra setting is copied from CameraSettings and the toolbar refreshed only
                // when returning from the settings page.
                if (isSettingPage) {
                    f_.cachedZebra = CameraSettings.cachedZebra
                    f_.refresh()
                }
            }
        }
    }
}
