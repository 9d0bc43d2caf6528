/*
 * Starts the app from the splash page. onStartPage kills the process if App.instance is null;
 * otherwise it stores the application in static holders. initDependencies then runs one long pass
 * that must keep its order. It sets up debug tools, then MMKV, whose failure kills the process.
 * Next come sign-in, the CDN manager, feedback metadata, the database, native libraries and the
 * low-level device decision. It then points each resource manager at its remote and local folders
 * and queues config and resource loads on many executors and coroutine scopes. Whether the device
 * counts as low level decides whether a large batch of those loads runs. The companion's
 * logDeviceInfo sends device analytics, and it sends its one-off events only once per stored flag.
 */
package com.weltetec.depthEditor.app.page.splash

import activitystack.ActivityRegistry
import activitystack.ActivityStackManager
import app.page.flare.RunnableDispatcher
import android.app.Application
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.activity.ConfigLoadRunnable
import androidx.activity.TaggedRunnable
import androidx.activity.PostedTaskRunnable
import androidx.activity.UiActionTask
import app.asset.AssetLoader
import beauty.BeautyController
import beauty.BeautyPresetConfig
import blend.BlendGroupConfig
import blend.BlendListConfig
import cache.MemoStore
import cdn.dispatch.CdnManager
import cdn.dispatch.CdnSwitchCallback
import cdn.dispatch.CdnSwitcher
import cdnloader.CdnUrlLoader
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisCacheTask
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.StartupTask
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCategoryConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfig
import app.filter.cache.FilterConfigCache
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BranoViaLoadBlock
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterListCallback as FilterPanelCategoryCallback
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterCategoryManager
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.FilterResetTask
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.BottomMenuTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelBackgroundTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.TemplateDownloadTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ConfigLoadTask
import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteLoadBlock
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyRenderConfigs
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.cosmeticConfigLoadLambda
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import com.weltetec.depthEditor.app.page.camera.manager.DslrColorDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupDataCallback
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupConfigManager
import com.weltetec.depthEditor.app.page.home.HomeBannerConfig
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanelConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopLoadBlock
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.OneClickPresetRepository
import com.weltetec.depthEditor.app.page.home.updateinfoview.manager.VersionUpdateInfoCache
import com.weltetec.depthEditor.app.page.home.updateinfoview.manager.VersionUpdateLoadBlock
import com.weltetec.depthEditor.app.page.purchase.FeatureBannerConfig
import com.weltetec.depthEditor.app.serviceManager.DefaultDirInitBlock
import com.weltetec.depthEditor.app.serviceManager.DefaultDirs
import com.weltetec.depthEditor.app.serviceManager.PromotionConfigListener
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import com.weltetec.depthEditor.app.serviceManager.config.ConfigSetupTask
import com.weltetec.depthEditor.app.serviceManager.config.ConfigSyncManager
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromoDateHandler
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraFilter
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoDateHandler
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.PromotionInfoCallback
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.PromotionDateUpdater
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import com.weltetec.depthEditor.app.serviceManager.config.TimeSetReceiver
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromoDateHandler
import com.weltetec.depthEditor.app.serviceManager.config.VersionConfigLoadBlock
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.weltetec.frame.res.art.PhotoFrameArtConfigLoader
import com.weltetec.frame.res.art.PhotoFrameConfigCache
import com.prilaren.cdn.CdnUrl
import com.prilaren.deviceinfo.model.DeviceInfo
import com.prilaren.feedback.message.FeedbackConfig
import com.prilaren.utils.EncryptShaderUtil
import com.tencent.mmkv.MMKV
import image.format.DebugLog
import detection.PoseDetectorHolder
import device.DeviceCapability
import debug.dialog.DialogTriggerState
import app.promo.coupon.CouponDateUpdater
import app.config.coupon.DiscountCouponConfig
import dispatch.DispatchRunnable
import app.dispatch5.DispatchRunnable2
import download.DownloadManager
import elvolia.ElvoLiaPaths
import app.enhance.remote.BelleDorManager
import recorder.RecordManager
import executors.AppExecutors
import app.media4.Export4KHelper
import app.media4.Export4KTask
import app.feedback.FeedbackHelper
import filterlib.FilterListConfig
import app.camera.presetfilter.FilterListCallback
import filterlist.GroupLoadTask
import app.ixvatec.FilterResManager
import util2.KeyValueStore
import bokeh.BokehResManager
import flareconfig.DalnoZaConfig
import assets.FrameResManager
import assets.LayerResManager
import assets.TextureResManager
import app.frame.FrameResCache
import holder.AppHolder
import app.pose2.InferenceDelegate
import app.pose2.PoseDetector
import introtasks.IntroduceLoadedTask
import ipcache.IpCacheManager
import java.lang.reflect.Proxy
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Executors
import koloro.KoloroResMgr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import launcher.CoroutineLauncher
import app.flare.LensIntroduceConfig
import app.render.lens.LensListConfig
import app.dalnoza.DalnoZaUtils
import lensgroup.LensGroupConfig
import lensgroup.LensGroupLoadTask
import app.beauty.presets.LensListInfoConfig
import lensparams.LensColorGroupConfig
import branovia.SoftBranoViaConfig
import branovia.LogBranoViaConfig
import branovia.MovieBranoViaConfig
import branovia.CameraBranoViaConfig
import lenspreset.LensPresetConfig
import listinfo.ListInfoLoadedTask
import mediares.MediaResPreloader
import nordelio.DeviceMemoryInfo
import app.placeholder2.EmptyHolder
import monitor.MonitorInitializer
import navigation.AppEnvironment
import app.base.PageNavigator
import app.filter.FilterDirs
import org.litepal.LitePal
import app.cache.OverlayResManager
import picker.PickerResLoader
import app.preference.PreferenceStore
import app.dispatch2.DispatchTask
import app.edit.frame.TaskRunner
import app.prjfile.save.ProjectFileManager
import app.realtime.RealTimeResponseDownloader
import app.newresource.NewResourceConfigManager
import app.newresource.PreloadResourceCallback
import region.RegionUtil
import runtime.BeautyLoadRunnable
import app.dispatch6.CenterAreaFragment
import app.dispatch6.DispatchRunnable6
import runtime.ConfigLoadedCallback
import appcontext.ContextHolder
import runtime.FilterLoadRunnable
import runtime.PendingTask
import runtime.PickerLoadRunnable
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.ConfigSyncTask
import soundeffect.SoundEffectService
import app.page.events.BaseSplashActivity
import tracking.CoreDataHolder
import subscribe.YearlySubscribeConfig
import app.task3.TaskQueue
import app.task3.WorkerQueue
import template.TemplateGroupConfig
import template.TemplateListConfig
import app.context.ThreadUtil
import analytics2.Analytics
import app.beauty.presets.ApertureShapeConfigLoader
import app.beauty.presets.Asterism1LensConfigLoader
import app.beauty.presets.Asterism2LensConfigLoader
import tune.TuneBlurLoader
import app.beauty.presets.TallaTorParamsLoader
import app.beauty.presets.TuneDetailParamsLoader
import app.beauty.presets.TuneDispersionParamsLoader
import app.beauty.presets.TuneFilterCategoryConfig
import app.beauty.presets.TuneFlashParamsLoader
import app.beauty.presets.TuneGlowParamsLoader
import app.beauty.presets.TuneGrainConfigRepository
import tune.TuneGroupDispatcher
import app.beauty.presets.TuneHSLConfigRepository
import app.beauty.presets.TuneLightConfigRepository
import app.beauty.presets.TaskRunnable
import com.weltetec.depthEditor.app.page.home.bottomPanel.UspGroupConfig
import app.beauty.presets.TuneMotionBlurConfigRepository
import tune.TunePresetLoader
import app.beauty.presets.TuneVignetteConfigRepository
import app.beauty.presets.TuneWhiteBalanceConfigRepository
import app.task.dispatch.TuneParamsManager
import tunenet.TuneNetConfig
import app.tutorial.TutorialConfig
import app.tutorial.TutorialResManager
import updates.UpdateInfoConfig
import updates.UpdateTask
import promo.UpgradeRunner
import app.notice.CyvoVikConfig
import app.userwork.UserWorkConfig
import uspconfig.UspConfig
import feedback.ui.VersionHolder
import crash.AnrWatchdog
import crash.CrashSupport
import com.weltetec.depthEditor.app.serviceManager.ActivityLifecycleTracker
import com.weltetec.wechat.login.WxDataManager

/**
 * Base for splash page contexts: subclasses supply setupUi, while startup wiring and dependency
 * setup live here and the page always reports itself as an overlay.
 */
abstract class BaseSplashPageContext(navigator: PageNavigator) : BasePageContext<BaseSplashActivity>(navigator) {

    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * Final, so no splash subclass can change whether the page counts as an overlay.
     */
    final override fun isOverlay(): Boolean = true

    /**
     * If App.instance is null, the process is killed and the method returns before DalnoZaUtils
     * gets an application. Code after this check can therefore assume a non-null application.
     */
    override fun onStartPage() {
        super.onStartPage()
        val application = App.instance
        if (application == null) {
            App.killSelf()
            return
        }
        DalnoZaUtils.application = application
        // The utilities' application too, which the crop page's done and the device name dialog
        // read (only the camera page set it, so it stayed null until the camera had opened).
        app.imageutils.CommonUtils.application = application
    }

    /**
     * Open, so a subclass can extend it, but an override that never calls super skips every step
     * below. The only early return is when MMKV fails to initialize, after the process kill is
     * requested. Otherwise the method runs to the end unless a native library fails to load. The
     * order matters: ContextHolder.context and the CDN manager must be set before later steps read
     * preferences, package info or resource URLs through them. MMKV must be initialized before the
     * LowLevel store is opened.
     */
    open fun initDependencies(application: Application) {
        // Read once and reused for the dialog and log switches and for both debug-only blocks
        // below.
        val debug = PageNavigator.isDebug
        DialogTriggerState.enabled = debug
        DebugLog.enabled = debug
        if (debug) {
            val eventReporter = RecordManager.InstanceHolder.instance
            // Locking on the singleton and checking recording makes this block run at most once
            // per recorder: a repeated call finds recording already true and keeps the loaded
            // lists and the existing executor instead of making a second pool.
            synchronized(eventReporter) {
                if (!eventReporter.recording) {
                    eventReporter.recording = true
                    eventReporter.versions = RecordManager.loadVersionRecords()
                    eventReporter.events = RecordManager.loadEventRecords()
                    eventReporter.recentKeys = LinkedHashMap<Any?, Any?>()
                    eventReporter.pendingDetails = LinkedList<Any?>()
                    // A fixed pool of one thread runs submitted jobs one at a time in submission
                    // order.
                    eventReporter.executor = Executors.newFixedThreadPool(1)
                }
            }
        }
        if (debug) {
            try {
                // Builds a dynamic proxy that implements EmptyHolder and routes every call to
                // CrashSupport.ExceptionProxy, then hands it to the monitor. Any Exception from
                // the reflective lookup or the call is printed and ignored, so a failing monitor
                // never stops startup.
                val handler = CrashSupport.ExceptionProxy()
                val proxy = Proxy.newProxyInstance(
                    EmptyHolder::class.java.classLoader,
                    arrayOf<Class<*>>(EmptyHolder::class.java),
                    handler
                )
                // the monitor is started through its "init" method, found by reflection
                MonitorInitializer::class.java.getDeclaredMethod("init", EmptyHolder::class.java)
                    .invoke(MonitorInitializer::class.java, proxy)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The counters and the handler are set before the thread starts, so the watchdog
            // thread never sees them unset. The handler is built on the main looper, so messages
            // it handles run on the main thread while the watchdog loop runs on its own thread.
            val anrWatchdog = AnrWatchdog()
            anrWatchdog.ticks = 0
            anrWatchdog.lastReportedTicks = -1
            val mainLooper = Looper.getMainLooper()
            anrWatchdog.handler = anrWatchdog.TickHandler(mainLooper)
            Thread(anrWatchdog).start()
            // Registered only in debug builds; a separate tracker instance is created further down
            // for ActivityRegistry on every build.
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }
        // Catches Error rather than Exception because a native library failing to load surfaces as
        // an Error. Without MMKV the LowLevel store opened below cannot work, so the process is
        // killed and the method returns.
        try {
            MMKV.initialize(application)
        } catch (e: Error) {
            Log.e("SplashPageContext", "initDependencies: ", e)
            App.killSelf()
            return
        }
        // Read here and stored into VersionHolder after the CDN block.
        val version = AppEnvironment.languageVersion
        // Must be set before the CDN block, the package info lookup and LitePal, all of which read
        // their context from ContextHolder.
        ContextHolder.context = application
        // the sign-in store reads the app's preferences (the Pro card and AI pages ask it for the union id)
        com.weltetec.wechat.login.WxDataManager.getInstance().init(application)
        // the WeChat SDK, through which pay and sign-in ask whether WeChat is installed and send
        // their requests
        val wxAppChecker = wx.helpers.WxAppChecker.Holder.instance
        // Gives the checker the application context and a WeChat API object created and registered
        // with the same app id; the false argument turns off signature checking in createWXAPI.
        wxAppChecker.context = application
        wxAppChecker.api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", false)
        wxAppChecker.api.registerApp("YOUR_WECHAT_APP_ID")
        EncryptShaderUtil.instance.init(application)
        // Runs on a bare new thread with no join, so it proceeds alongside the CDN setup below
        // rather than before it.
        Thread(CdnUrlLoader()).start()
        AssetLoader.init(application)
        AssetLoader.init(application)
        // The manager and switcher point at each other: the manager holds the switcher, and the
        // switcher's callback holds the manager.
        val cdnManager = CdnManager.getInstance()
        val cdnSwitcher = CdnSwitcher()
        cdnManager.cdnSwitcher = cdnSwitcher
        cdnSwitcher.switchCallback = CdnSwitchCallback(cdnManager)
        // When both CDN names are empty, only an error is logged and every path, URL and config
        // step in the else branch is skipped.
        if (TextUtils.isEmpty("YOUR_CDN_NAME") && TextUtils.isEmpty("")) {
            Log.e(
                cdnManager.logTag,
                "CDN\u8d44\u6e90\u670d\u52a1\u5668\u6240\u9700\u7684gzyName\u6ca1\u6709\u914d\u7f6e\uff0c\u8bf7\u68c0\u67e5\uff01\u5982\u679c\u786e\u5b9e\u4e0d\u9700\u8981\uff0c\u8bf7\u5ffd\u7565\u3002"
            )
        } else {
            // Aliyun is chosen when either the region or the locale is Chinese; the same test
            // picks the fallback URL below.
            cdnManager.useAliyun = RegionUtil.isInChina() || RegionUtil.isChineseLocale()
            // Kotlin's split takes "." literally, so index 0 keeps the text before the first dot:
            // a name "media.v2" gives "media", and a name with no dot is kept whole.
            cdnManager.secondaryPath = "".split(".")[0]
            cdnManager.primaryPath = "YOUR_CDN_NAME".split(".")[0]
            // Both reads go to the private "cdn_sp_file" preferences, where URLs from an earlier
            // run may be stored.
            val dispatchPreferences = ContextHolder.context.getSharedPreferences("cdn_sp_file", 0)
            val dispatchUrl: String? = dispatchPreferences?.getString("online_dispatch_url", null)
            val srcPreferences = ContextHolder.context.getSharedPreferences("cdn_sp_file", 0)
            val srcUrl: String? = srcPreferences?.getString("online_src_url", null)
            // A stored pair is reused only when both URLs are present. If either is missing, a CDN
            // is chosen again from the switcher's list.
            if (TextUtils.isEmpty(dispatchUrl) || TextUtils.isEmpty(srcUrl)) {
                val switcher = cdnManager.cdnSwitcher
                var cdnName = "dml"
                if (TextUtils.isEmpty("dml")) {
                    cdnName = "gzy"
                }
                var cdnUrl: CdnUrl? = null
                // The first candidate whose cdnName equals the chosen name wins, and the loop
                // stops there.
                for (candidate in switcher.getCdnUrls()) {
                    if (cdnName == candidate.cdnName) {
                        cdnUrl = candidate
                        break
                    }
                }
                // No match falls back by region: CdnUrl.AWS when neither the locale nor the region
                // is Chinese, else CdnUrl.ALIYUN, in line with useAliyun above.
                if (cdnUrl == null) {
                    cdnUrl = if (!RegionUtil.isChineseLocale() && !RegionUtil.isInChina()) CdnUrl.AWS else CdnUrl.ALIYUN
                }
                cdnManager.applyCdnUrl(cdnUrl)
            } else {
                cdnManager.saveDispatchUrls(dispatchUrl, srcUrl)
            }
            // Each path is only used when non-empty. For the primary path, the config saved in
            // "saved_self_v.json" is stored in config, and that read comes before
            // fetchConfig(true) is issued. For the secondary path, its saved file is read and
            // fetchConfig(false) is issued.
            if (!TextUtils.isEmpty(cdnManager.primaryPath)) {
                cdnManager.config = CdnManager.loadConfigFromFile("saved_self_v.json")
            }
            if (!TextUtils.isEmpty(cdnManager.secondaryPath)) {
                CdnManager.loadConfigFromFile("saved_other_v.json")
            }
            if (!TextUtils.isEmpty(cdnManager.primaryPath)) {
                cdnManager.fetchConfig(true)
            }
            if (!TextUtils.isEmpty(cdnManager.secondaryPath)) {
                cdnManager.fetchConfig(false)
            }
        }
        VersionHolder.version = version
        val feedbackConfig = FeedbackConfig.FeedbackConfigHolder.instance
        feedbackConfig.appId = "com.example.camera"
        // Stays "1.0" if the package lookup throws NameNotFoundException; versionName itself may
        // be null, hence String?.
        var appVersion: String? = "1.0"
        try {
            val context = ContextHolder.context
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Starts as the Android release and changes only on a device whose BuildEx class, found by
        // name, reports an OS brand equal to "Harmony" ignoring case. The outer catch swallows the
        // ClassNotFoundException raised everywhere else, so osVer stays the plain release.
        var osVer: String? = Build.VERSION.RELEASE
        try {
            val `class` = Class.forName("com.huawei.system.BuildEx")
            val brand = `class`.getMethod("getOsBrand").invoke(`class`).toString()
            if ("Harmony".equals(brand, true)) {
                var harmonyStr: String? = ""
                try {
                    // Reads a system property through the hidden SystemProperties.get; any
                    // failure, or an empty result, leaves harmonyStr empty so osVer is not
                    // changed.
                    val `SystemPropertiesClass` = Class.forName("android.os.SystemProperties")
                    val getMethod =
                        `SystemPropertiesClass`.getDeclaredMethod("get", String::class.java)
                    harmonyStr = getMethod.invoke(`SystemPropertiesClass`, "hw_sc.build.platform.version") as String?
                    if (TextUtils.isEmpty(harmonyStr)) {
                        harmonyStr = ""
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    harmonyStr = ""
                }
                if (!TextUtils.isEmpty(harmonyStr)) {
                    // For example, release "10" with a property value "2.0.0" becomes "Harmony
                    // 2.0.0 (10)".
                    osVer = "Harmony $harmonyStr ($osVer)"
                }
            }
        } catch (e: Throwable) {
        }
        // Capacity 5 matches the five keys put here; the map travels with feedback reports as
        // extra device details.
        feedbackConfig.extraInfo = HashMap<String, String?>(5).apply {
            this["device"] = Build.MODEL
            this["osVer"] = osVer
            this["osLang"] = Locale.getDefault().language
            this["appVer"] = appVersion
            this["extend"] = ""
        }
        try {
            // getDatabase opens or creates the database right away instead of on first query. Any
            // Exception is printed and startup carries on.
            LitePal.initialize(ContextHolder.context)
            LitePal.getDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FeedbackHelper.getInstance().extraField = "com.example.camera"
        Analytics.context = application
        // Loaded in this order, and no failure is caught: an UnsatisfiedLinkError ends
        // initDependencies at the library that failed, before the steps below run.
        System.loadLibrary("avcodec")
        System.loadLibrary("avfilter")
        System.loadLibrary("avformat")
        System.loadLibrary("avutil")
        System.loadLibrary("swresample")
        System.loadLibrary("swscale")
        System.loadLibrary("VAVComposition")
        // A missing key reads as -1, which marks a first launch (or cleared data). The version 105
        // and the new-user flag are then written once; later launches find the key and skip this.
        if (SpHelper.prefs.getInt("SP_KEY_APP_VERSION", -1) == -1) {
            SpHelper.put(105, "SP_KEY_APP_VERSION")
            SpHelper.put(true, "SP_KEY_APP_NEW_USER")
        }
        val cpu = InferenceDelegate.CPU
        try {
            // Any previous detector is closed first, with errors printed. The finally block always
            // installs a new CPU detector, even when close threw. When no detector exists, the
            // safe call skips close.
            PoseDetectorHolder.detector?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            PoseDetectorHolder.detector = PoseDetector(application, cpu)
        }
        val preferenceStore = PreferenceStore.InstanceHolder.FeatureFlags
        // Opens the "LowLevel" MMKV store on first use; this needs MMKV.initialize above to have
        // succeeded.
        if (preferenceStore.kv == null) {
            preferenceStore.kv = MMKV.mmkvWithID("LowLevel")
        }
        val lowLevelMmkv = preferenceStore.kv
        // Once resolved, the stored answer is reused so the decision never changes between
        // launches. Otherwise it is computed from memory: 1.8 GB gives true, while 3.0 GB gives
        // false.
        if (lowLevelMmkv.getBoolean("SP_KEY_HAS_RESOLVE_SHOULD_USE_LOW_LEVEL", false)) {
            preferenceStore.useLowLevel = lowLevelMmkv.getBoolean("SP_KEY_SHOULD_USE_LOW_LEVEL", false)
        } else {
            preferenceStore.useLowLevel = DeviceCapability.instance.getMemoryGb(application) <= 2.0f
            // The analytics event is sent at most once per install, guarded by its own flag, and
            // only for low-level devices.
            if (preferenceStore.useLowLevel && !lowLevelMmkv.getBoolean("SP_KEY_SEND_LOW_PHONE_GA", false)) {
                Analytics.logEvent("\u4f4e\u914d\u7248_\u83b7\u53d6\u6b21\u6570")
                lowLevelMmkv.putBoolean("SP_KEY_SEND_LOW_PHONE_GA", true).apply()
            }
            // Both keys go in one editor chain and one apply, so the result and the resolved
            // marker are written together.
            lowLevelMmkv.putBoolean("SP_KEY_SHOULD_USE_LOW_LEVEL", preferenceStore.useLowLevel)
                .putBoolean("SP_KEY_HAS_RESOLVE_SHOULD_USE_LOW_LEVEL", true).apply()
        }
        val projectFileManager = ProjectFileManager.InstanceHolder.INSTANCE
        ThreadUtil.prepare()
        // Submitted to the project file cache's own executor, so the work runs off this thread.
        val projectTask = TaggedRunnable(26, projectFileManager, null)
        projectFileManager.prjFileCache.executor.submit(projectTask)
        val export4KHelper = Export4KHelper.getInstance()
        val export4KTask = Export4KTask(export4KHelper, 0)
        export4KHelper.executor.execute(export4KTask)
        // Becomes ActivityRegistry's listener; it is a different instance from the one registered
        // with the application in debug builds.
        val activityListener = ActivityLifecycleTracker()
        var currentApplication: Application?
        try {
            // Reads the current Application through the hidden ActivityThread.currentApplication.
            // The result is used only to log an error when it is null; the listener below is set
            // either way.
            currentApplication = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentApplication").invoke(null) as Application?
        } catch (e: Exception) {
            e.printStackTrace()
            currentApplication = null
        }
        if (currentApplication == null) {
            Log.e(ActivityStackManager::class.java.simpleName, ">>>>>>>>>>>application is null<<<<<<<<<<<<<<<<<<<")
        }
        ActivityRegistry.listener = activityListener
        try {
            // Thread.start throws IllegalThreadStateException when the thread was already started,
            // so the swallowed exception lets a second call carry on.
            ElvoLiaPaths.workerThread.start()
        } catch (e: Exception) {
        }
        // Makeup data comes three ways: a direct loadData call, a coroutine in the download scope
        // running the cosmetic config lambda, and a group load that reports to MakeupDataCallback.
        MakeupConfigManager.loadData()
        CoroutineLauncher.launch(MakeupConfigManager2.downloadScope, null, cosmeticConfigLoadLambda, 3)
        MakeupCatalog.loadGroups(MakeupDataCallback())
        // Each resource manager below gets a remote CDN folder and a local folder under filesDir.
        // The raw value is assigned first and replaced by its normalized form only when non-null,
        // so a null remote URL leaves the remote field null. The local path comes from string
        // concatenation and is never null, so its normalized form always replaces it.
        val koloroRemoteDir = CdnManager.getInstance().getResourceUrl("lens/koloroOverlayFilterRes/")
        val koloroLocalDir = application.filesDir.toString() + "/lens/koloroOverlayFilterRes/"
        KoloroResMgr.remoteDir = koloroRemoteDir
        if (koloroRemoteDir != null) {
            KoloroResMgr.remoteDir = KoloroResMgr.normalizeDir(koloroRemoteDir)
        }
        KoloroResMgr.localDir = koloroLocalDir
        if (koloroLocalDir != null) {
            KoloroResMgr.localDir = KoloroResMgr.normalizeDir(koloroLocalDir)
        }
        val oldrollRemoteDir = CdnManager.getInstance().getResourceUrl("tune/filter/oldrollRes/")
        val oldrollLocalDir = application.filesDir.toString() + "/tune/filter/oldrollRes/"
        FilterDirs.remoteDir = oldrollRemoteDir
        if (oldrollRemoteDir != null) {
            FilterDirs.remoteDir = FilterResManager.withTrailingSlash(oldrollRemoteDir)
        }
        FilterDirs.localDir = oldrollLocalDir
        if (oldrollLocalDir != null) {
            FilterDirs.localDir = FilterResManager.withTrailingSlash(oldrollLocalDir)
        }
        val lutRemoteDir = CdnManager.getInstance().getResourceUrl("tune/filter/lut/")
        val lutLocalDir = application.filesDir.toString() + "/tune/filter/lut/"
        FilterResManager.resDir = lutRemoteDir
        if (lutRemoteDir != null) {
            FilterResManager.resDir = FilterResManager.withTrailingSlash(lutRemoteDir)
        }
        FilterResManager.cacheDir = lutLocalDir
        if (lutLocalDir != null) {
            FilterResManager.cacheDir = FilterResManager.withTrailingSlash(lutLocalDir)
        }
        // Parent of the oldroll and lut folders above, set as a URL prefix with no local
        // counterpart.
        val filterRootDir = CdnManager.getInstance().getResourceUrl("tune/filter/")
        FilterResManager.urlPrefix = filterRootDir
        if (filterRootDir != null) {
            FilterResManager.urlPrefix = FilterResManager.withTrailingSlash(filterRootDir)
        }
        val overlayRemoteDir = CdnManager.getInstance().getResourceUrl("tune/overlay/")
        val overlayLocalDir = application.filesDir.toString() + "/tune/overlay/"
        OverlayResManager.remoteDir = overlayRemoteDir
        if (overlayRemoteDir != null) {
            OverlayResManager.remoteDir = OverlayResManager.normalizeDir(overlayRemoteDir)
        }
        OverlayResManager.localDir = overlayLocalDir
        if (overlayLocalDir != null) {
            OverlayResManager.localDir = OverlayResManager.normalizeDir(overlayLocalDir)
        }
        val flareRemoteDir = CdnManager.getInstance().getResourceUrl("flare/img/")
        val flareLocalDir = application.filesDir.toString() + "/flare/img/"
        BokehResManager.rootDir = flareRemoteDir
        if (flareRemoteDir != null) {
            BokehResManager.rootDir = BokehResManager.withTrailingSlash(flareRemoteDir)
        }
        BokehResManager.resDir = flareLocalDir
        if (flareLocalDir != null) {
            BokehResManager.resDir = BokehResManager.withTrailingSlash(flareLocalDir)
        }
        val frameRemoteDir = CdnManager.getInstance().getResourceUrl("frame/common/res/")
        val frameLocalDir = application.filesDir.toString() + "/frame/common/res/"
        FrameResManager.remoteDir = frameRemoteDir
        if (frameRemoteDir != null) {
            FrameResManager.remoteDir = FrameResManager.withTrailingSlash(frameRemoteDir)
        }
        FrameResManager.localDir = frameLocalDir
        if (frameLocalDir != null) {
            FrameResManager.localDir = FrameResManager.withTrailingSlash(frameLocalDir)
        }
        val textureRemoteDir = CdnManager.getInstance().getResourceUrl("frame/texture/")
        val textureLocalDir = application.filesDir.toString() + "/frame/texture/"
        TextureResManager.textureRootA = textureRemoteDir
        if (textureRemoteDir != null) {
            TextureResManager.textureRootA = TextureResManager.withTrailingSlash(textureRemoteDir)
        }
        TextureResManager.texturePath = textureLocalDir
        if (textureLocalDir != null) {
            TextureResManager.texturePath = TextureResManager.withTrailingSlash(textureLocalDir)
        }
        // The same remote and local paths as the frame resources above, set separately on
        // LayerResManager.
        val layerRemoteDir = CdnManager.getInstance().getResourceUrl("frame/common/res/")
        val layerLocalDir = application.filesDir.toString() + "/frame/common/res/"
        LayerResManager.rootDir = layerRemoteDir
        if (layerRemoteDir != null) {
            LayerResManager.rootDir = LayerResManager.withTrailingSlash(layerRemoteDir)
        }
        LayerResManager.baseDir = layerLocalDir
        if (layerLocalDir != null) {
            LayerResManager.baseDir = LayerResManager.withTrailingSlash(layerLocalDir)
        }
        // Takes App.instance rather than the application parameter.
        AppHolder.application = App.instance
        val frameResCache = FrameResCache.Holder.INSTANCE
        ThreadUtil.prepare()
        // Each guarded loader below is queued only when its flag says it has not loaded or started
        // yet. This code only reads those flags and never sets them.
        if (!frameResCache.ready) {
            val frameResTask = TaskRunnable(frameResCache, 21)
            frameResCache.executor.execute(frameResTask)
        }
        val taskQueue = TaskQueue.InstanceHolder.instance
        ThreadUtil.prepare()
        if (!taskQueue.running) {
            val queueTask = app.dispatch.DispatchRunnable(taskQueue, 25)
            taskQueue.executor.execute(queueTask)
        }
        val workerQueue = WorkerQueue.InstanceHolder.instance
        ThreadUtil.prepare()
        if (!workerQueue.running) {
            val dispatchRunnable = DispatchRunnable(workerQueue, 18)
            workerQueue.executor.execute(dispatchRunnable)
        }
        val photoFrameArtConfigLoader = PhotoFrameArtConfigLoader.LoaderHolder.instance
        ThreadUtil.prepare()
        if (!photoFrameArtConfigLoader.loaded) {
            val tuneHdTask = TuneHdActionRunnable(photoFrameArtConfigLoader, 16)
            photoFrameArtConfigLoader.executor.execute(tuneHdTask)
        }
        val photoFrameConfigCache = PhotoFrameConfigCache.CacheHolder.instance
        ThreadUtil.prepare()
        if (!photoFrameConfigCache.loaded) {
            val presetTask = TaskRunner(photoFrameConfigCache, 27)
            photoFrameConfigCache.executor.execute(presetTask)
        }
        // This overload also receives a CenterAreaFragment built around this page context.
        AssetLoader.init(application, CenterAreaFragment(this))
        val pickerResLoader = PickerResLoader.Holder.instance
        if (!pickerResLoader.loaded) {
            val pickerLoadRunnable = PickerLoadRunnable(pickerResLoader, 29)
            pickerResLoader.executor.execute(pickerLoadRunnable)
        }
        BelleDorManager.Holder.INSTANCE.load()
        val tutorialRemoteDir = CdnManager.getInstance().getResourceUrl("tutorial/res_2/")
        val tutorialLocalDir = application.filesDir.toString() + "/tutorial/res_2/"
        // Unlike the pairs above, a null remote URL is passed on as an empty string instead of
        // leaving the field null.
        TutorialResManager.baseUrl = TutorialResManager.withTrailingSlash(tutorialRemoteDir ?: "")
        TutorialResManager.localDir = TutorialResManager.withTrailingSlash(tutorialLocalDir ?: "")
        // Steps run in list order, and only steps whose stepCode is above lastEnterVersion run.
        // With lastEnterVersion 3 and step codes 2, 4 and 5, steps 4 and 5 run.
        for (upgradeStep in UpgradeRunner.steps) {
            ContextHolder.context
            if (UpgradeRunner.lastEnterVersion < upgradeStep.stepCode) {
                upgradeStep.run()
            }
        }
        System.loadLibrary("opencv_java4")
        // Registered on the application context for the system TIME_SET broadcast, sent when the
        // device clock is changed. The server time sync follows right after registration.
        val timeSetFilter = IntentFilter()
        timeSetFilter.addAction("android.intent.action.TIME_SET")
        application.registerReceiver(TimeSetReceiver(), timeSetFilter)
        ServerTimeSync.syncServerTime()
        // Everything inside this block runs only when PreferenceStore does not flag the device as
        // low level. The loads after the block run on every device.
        if (!PreferenceStore.InstanceHolder.FeatureFlags.shouldUseLowLevel()) {
            LensListConfig.INSTANCE.loadData(null, null)
            TunePresetLoader.instance.load(null, null)
            TuneBlurLoader.instance.load(null, null)
            Asterism1LensConfigLoader.INSTANCE.loadInternal(null, null)
            Asterism2LensConfigLoader.INSTANCE.loadInternal(null, null)
            DalnoZaConfig.instance.load(null, null)
            LensPresetConfig.instance.load(null, null)
            TutorialConfig.TUTORIAL_LIST.loadInternal(null, null)
            YearlySubscribeConfig.CONFIG.loadInternal(null, null)
            val uspGroupConfig = UspGroupConfig.instance
            uspGroupConfig.loadInternal(null, TaskRunnable(uspGroupConfig, 8))
            val userWorkConfig = UserWorkConfig.userWorkConfig
            userWorkConfig.loadDataListWithTask()
            val recordDataConfig = NewResourceConfigManager
            recordDataConfig.loadAsync(PreloadResourceCallback(), TemplateDownloadTask(2))
            val lensIntroduceConfig = app.lens3.LensIntroduceConfig.INSTANCE
            lensIntroduceConfig.loadAsync(null, IntroduceLoadedTask(lensIntroduceConfig, 8))
            val lensListInfoConfig = LensListInfoConfig.instance
            lensListInfoConfig.loadAsync(null, ListInfoLoadedTask(lensListInfoConfig, 1))
            val apertureShapeConfigLoader = ApertureShapeConfigLoader.instance
            apertureShapeConfigLoader.loadData(null, DispatchRunnable2(apertureShapeConfigLoader, 29))
            val cameraMediaManager = CameraMediaManager.getInstance()
            // The lock on the media manager is held only while the task is handed to ThreadUtil,
            // not while it runs.
            synchronized(cameraMediaManager) {
                ThreadUtil.execute(UiActionTask(cameraMediaManager, 11), "")
            }
            CameraFilterConfig.instance.load(null, null)
            CameraFilterCategoryConfig.instance.load(null, null)
            val editPresetConfig = EditPresetConfig.instance
            editPresetConfig.loadData(null, PostedTaskRunnable(editPresetConfig, 23))
            val presetShopCategoryConfig = PresetShopCategoryConfig.instance
            presetShopCategoryConfig.loadDataListWithTask(dataPostProcessTask = StartupTask(6))
            // Runs in the repository's own scope; another PresetShopLoadBlock is launched in a
            // fresh IO scope near the end of this method, on every device.
            CoroutineLauncher.launch(OneClickPresetRepository.scope, null, PresetShopLoadBlock(null), 3)
            val homeBannerConfig = HomeBannerConfig.instance
            homeBannerConfig.loadDataListWithTask(dataPostProcessTask = PresetPanelBackgroundTask(3))
        }
        val filterConfigCache = FilterConfigCache.INSTANCE
        // The map is created if absent before the loader is queued, so the task never starts with
        // a null filters map.
        if (filterConfigCache.filters == null) {
            filterConfigCache.filters = HashMap<Any?, Any?>()
        }
        val filterLoadRunnable = FilterLoadRunnable(filterConfigCache, 12)
        filterConfigCache.executor.execute(filterLoadRunnable)
        val couponConfig = DiscountCouponConfig.instance
        couponConfig.loadData(CouponDateUpdater())
        val tuneFilterTask = TuneFilterCategoryConfig.instance
        val oneClickPresetLoader = SplashLoadTask(5)
        // Loads asynchronously with a FilterListCallback wrapping a SplashLoadTask, plus a
        // dispatch runnable on the same config.
        tuneFilterTask.loadAsync(FilterListCallback(oneClickPresetLoader, 2), app.dispatch6.DispatchRunnable(tuneFilterTask, 24))
        val newYearPromotionConfig = NewYearPromotionConfig.instance
        newYearPromotionConfig.loadData(PromotionInfoCallback())
        val christmasPromo = ChristmasPromo.instance
        christmasPromo.loadData(ChristmasPromoDateHandler())
        val promotionConfig = PromotionConfig.instance
        promotionConfig.loadData(PromotionDateUpdater())
        val newYearPromo = NewYearPromo.instance
        newYearPromo.loadData(NewYearPromoDateHandler())
        val springFestivalPromo = SpringFestivalPromo.instance
        springFestivalPromo.loadData(SpringFestivalPromoDateHandler())
        // The popup and hidden checks run right after loadData returns, so they see whatever state
        // the promotion configs hold at that moment.
        if (newYearPromotionConfig.shouldShowPopup()) {
            ThreadUtil.runBackground(ConfigLoadTask(6))
        }
        if (christmasPromo.isPromoHidden()) {
            ThreadUtil.runBackground(TemplateDownloadTask(3))
        }
        val springFestivalPromotion = SpringFestivalPromotion.instance
        springFestivalPromotion.loadData(PromotionConfigListener())
        val dslrCameraConfig = DslrCameraConfig.instance
        dslrCameraConfig.loadDataListWithTask(DslrCameraFilter())
        val lensCustomParamsConfig = SoftBranoViaConfig.instance
        lensCustomParamsConfig.loadAsync(null, TaskRunnable(lensCustomParamsConfig, 5))
        val lensSoftParamsConfig = CameraBranoViaConfig.instance
        lensSoftParamsConfig.loadAsync(null, TuneEditTask(lensSoftParamsConfig, 1))
        val lensColorGroupConfig = LensColorGroupConfig.instance
        val tuneGroupDispatcher = TuneGroupDispatcher.instance
        // The same dispatcher instance later takes the lens group load, so both group loads go
        // through it.
        tuneGroupDispatcher.dispatch(GroupLoadTask(lensColorGroupConfig, 8))
        val lensLightParamsConfig = MovieBranoViaConfig.INSTANCE
        lensLightParamsConfig.loadAsync(null, DeferredRunnable(lensLightParamsConfig, 1))
        val lensColorParamsConfig = FilterListConfig.getInstance()
        lensColorParamsConfig.loadAsync(null, SelneTroTaskRunnable(lensColorParamsConfig, 11))
        val lensGrainParamsConfig = LogBranoViaConfig.INSTANCE
        lensGrainParamsConfig.loadAsync(null, TaskRunner(lensGrainParamsConfig, 6))
        val cyvoVikConfig = CyvoVikConfig.instance
        cyvoVikConfig.loadDataListWithTask()
        val purchaseConfig = FeatureBannerConfig.getInstance()
        purchaseConfig.loadDataListWithTask()
        val configManager = ConfigManager2.getInstance()
        configManager.loadData(null, RunnableDispatcher(configManager, 21))
        // Each tune loader is asked to load with a null callback, so nothing here waits for or
        // reacts to its result.
        TuneParamsManager.INSTANCE.addCallback(null)
        TuneDetailParamsLoader.instance.loadModels(null)
        TallaTorParamsLoader.INSTANCE.loadModels(null)
        TuneVignetteConfigRepository.instance.addCallbackAndLoad(null)
        TuneHSLConfigRepository.instance.requestConfigs(null)
        TuneDispersionParamsLoader.INSTANCE.loadModels(null)
        TuneFlashParamsLoader.instance.loadModels(null)
        TuneGlowParamsLoader.instance.loadModels(null)
        TuneGrainConfigRepository.instance.addCallbackAndLoad(null)
        TuneLightConfigRepository.instance.addCallbackAndLoad(null)
        TuneMotionBlurConfigRepository.instance.addCallbackAndLoad(null)
        TuneWhiteBalanceConfigRepository.instance.addCallbackAndLoad(null)
        RealTimeResponseDownloader.downloadRealTimeResponse()
        val downloadManager = DownloadManager.Holder.instance
        val downloadTask = PendingTask(4, downloadManager, null)
        downloadManager.executor.execute(downloadTask)
        TemplateListConfig.Holder.instance.load(null, null)
        TemplateGroupConfig.Holder.instance.load(null, null)
        BlendListConfig.Holder.instance.load(null, null)
        BlendGroupConfig.Holder.instance.load(null, null)
        val mediaResPreloader = MediaResPreloader.instance
        val presetListTask = PresetPanelBackgroundTask(4)
        ThreadUtil.prepare()
        // started is set on this thread before the task is queued, so a repeated call skips the
        // preload even while the first run is still going.
        if (!mediaResPreloader.started) {
            mediaResPreloader.started = true
            val preloadTask = PendingTask(28, mediaResPreloader, presetListTask)
            mediaResPreloader.executor.execute(preloadTask)
        }
        // Reading instance creates the recipe manager before the sync task is queued.
        val cameraRecipeManager = CameraRecipeManager.instance
        val recipeLoadRunnable = ConfigSyncTask(2)
        ThreadUtil.execute(recipeLoadRunnable, "")
        val soundEffectService = SoundEffectService.instance
        ThreadUtil.execute(ConfigLoadRunnable(soundEffectService, 26), "loadSoundEffect")
        val filterPanelCategoryConfig = TuneFilterCategoryManager.INSTANCE
        val bottomMenuFilter = FilterResetTask(1)
        filterPanelCategoryConfig.loadAsync(
            FilterPanelCategoryCallback(bottomMenuFilter, 0),
            DispatchRunnable6(filterPanelCategoryConfig, 7)
        )
        val lensGroupConfig = LensGroupConfig.instance
        tuneGroupDispatcher.dispatch(LensGroupLoadTask(lensGroupConfig, 0))
        // The lazy dispatcher is created on first access. If it is not a CoroutineDispatcher, the cast throws
        // ClassCastException.
        val branoViaDispatcher = FilterLutRepository.lazyDispatcher.value as CoroutineDispatcher
        // Unlike most launches here, this one passes an explicit dispatcher instead of null.
        val branoViaLoadBlock = BranoViaLoadBlock(null, null)
        CoroutineLauncher.launch(FilterLutRepository.scope, branoViaDispatcher, branoViaLoadBlock, 2)
        UspConfig.instance.load(null, null)
        // A second load of LensListInfoConfig on every device, this time with a
        // SelneTroTaskRunnable; the first was inside the low-level block.
        val tuneCurveLoader = LensListInfoConfig.instance
        tuneCurveLoader.loadAsync(null, SelneTroTaskRunnable(tuneCurveLoader, 2))
        // This LensIntroduceConfig comes from app.flare and is a different class from the
        // app.lens3 one loaded inside the low-level block.
        val maskConfig = LensIntroduceConfig.instance
        maskConfig.loadAsync(null, DeferredRunnable(maskConfig, 2))
        AppExecutors.io.execute(BottomMenuTask(2))
        val homeBottomPanelConfig = HomeBottomPanelConfig.instance
        homeBottomPanelConfig.load(null, UpdateTask(homeBottomPanelConfig, 4))
        FilterListConfig.getInstance().load(null, null)
        val beautyPresetConfig = BeautyPresetConfig.instance
        beautyPresetConfig.loadData()
        val beautyController = BeautyController.instance
        val beautyLoadRunnable = BeautyLoadRunnable(17, beautyController, null)
        beautyController.executor.execute(beautyLoadRunnable)
        UpdateInfoConfig.instance.refresh(null)
        // reading these fields sets up each class's static state on this thread before its task runs
        DepthServerTaskManager.tasks
        ThreadUtil.execute(SplashLoadTask(6), "")
        MemoStore.mmkv
        ThreadUtil.execute(DepthAnalysisCacheTask(3), "")
        CameraSettingManager.instance
        ThreadUtil.postOnMain(FilterResetTask(2))
        FacePresetConfig.instance.load(StartupTask(2))
        DslrBeautyPresetConfig.instance.load(SplashLoadTask(1))
        CameraBeautyRenderConfigs.modeConfigs
        ThreadUtil.execute(ConfigLoadTask(1), "")
        CameraBeautyPaletteData.paletteModels
        val ioDispatcher = Dispatchers.IO
        CoroutineLauncher.launch(CoroutineScope(ioDispatcher), null, BeautyPaletteLoadBlock(null), 3)
        val cameraBeautyRenderConfigs = CameraBeautyRenderConfigs.instance
        cameraBeautyRenderConfigs.loadAsync(null, ConfigLoadedCallback(3))
        DslrColorDefaultSettingConfig.instance.load(ConfigLoadTask(2))
        BeautyPaletteDefaultSettingConfig.instance.load(PresetPanelBackgroundTask(2))
        TuneNetConfig.instance.load(null, null)
        // isLoading is set before the launch, so a repeated call while it is true does not start a
        // second version update load.
        if (!VersionUpdateInfoCache.isLoading) {
            VersionUpdateInfoCache.isLoading = true
            val versionUpdateLoadBlock = VersionUpdateLoadBlock(null, null)
            CoroutineLauncher.launch(VersionUpdateInfoCache.scope, null, versionUpdateLoadBlock, 3)
        }
        val braviNorConfig = BraviNorConfig.instance
        braviNorConfig.loadData(null, DispatchTask(braviNorConfig, 19))
        val versionConfigManager = versionconfig.VersionConfigHolder.instance
        // Any earlier pending result is cleared before the new load is launched.
        versionConfigManager.pendingResult = null
        val versionConfigLoadBlock = VersionConfigLoadBlock(versionConfigManager, null, null, null)
        CoroutineLauncher.launch(versionConfigManager.scope, null, versionConfigLoadBlock, 3)
        // The asset copy is launched only if the copied flag is unset and no copy is already
        // running. In every other case, including while a copy is in progress, the version download starts
        // directly.
        if (!KeyValueStore.getInstance().containsKey("asset_data_copied") && !ConfigSyncManager.forceNetworkRead) {
            ConfigSyncManager.forceNetworkRead = true
            // Runs ConfigSetupTask.execute in the sync manager's scope on Dispatchers.Default.
            CoroutineLauncher.launch(ConfigSyncManager.scope, Dispatchers.Default, { with(ConfigSetupTask()) { execute() } }, 2)
        } else {
            ConfigSyncManager.downloadVersionFile()
        }
        DefaultDirs.rootPath
        CoroutineLauncher.launch(CoroutineScope(ioDispatcher), null, DefaultDirInitBlock(null), 3)
        ThreadUtil.execute(BottomMenuTask(4), "copyImage")
        OneClickPresetRepository.presetList
        CoroutineLauncher.launch(CoroutineScope(ioDispatcher), null, PresetShopLoadBlock(null), 3)
        // Always written as true on every run, whatever the device.
        SpHelper.put(true, "SP_KEY_SUPPORT_VIDEO_CAPTURE")
        // Reading instance only creates the singleton; the value is not kept.
        IpCacheManager.Holder.instance
    }

    /**
     * Each subclass builds its own splash UI here.
     */
    abstract fun setupUi()

    companion object {
        @JvmStatic
        fun logDeviceInfo() {
            val builder = StringBuilder("Cpu_")
            val deviceLevel = DeviceCapability.instance
            val deviceInfo: DeviceInfo? = deviceLevel.deviceInfo
            Analytics.logInfo(builder.append(if (deviceInfo != null) deviceInfo.brand else Build.HARDWARE).toString())
            Analytics.logInfo("cpuL_" + deviceLevel.getCpuLevel())
            Analytics.logInfo("Model_" + Build.MODEL)
            // Locale.US keeps a dot as the decimal mark on any device: 5.6789 GB is logged as
            // "TotalMem_5.68".
            Analytics.logInfo("TotalMem_" + String.format(Locale.US, "%.2f", DeviceMemoryInfo.getTotalMemoryGb()))
            if (!CoreDataHolder.getCoreData().getBoolean("SP_KEY_HAS_GA_CPU_LEVEL", false)) {
                val cpuLevel = deviceLevel.getCpuLevel()
                // The high-end and mid-end checks come first. Only a device that is neither is
                // sorted by level: 0 and -1 each log their own event, and any other level logs
                // nothing here.
                if (deviceLevel.isHighEnd()) {
                    Analytics.logCpuEvent("CPU\u5206\u7ea7_\u9ad8\u7aef_CPU\u6570\u91cf")
                } else if (deviceLevel.isMidEnd()) {
                    Analytics.logCpuEvent("CPU\u5206\u7ea7_\u4e2d\u7aef_CPU\u6570\u91cf")
                } else if (cpuLevel == 0) {
                    Analytics.logCpuEvent("CPU\u5206\u7ea7_\u4f4e\u7aef_CPU\u6570\u91cf")
                } else if (cpuLevel == -1) {
                    Analytics.logCpuEvent("CPU\u5206\u7ea7_\u672a\u77e5_CPU\u6570\u91cf")
                }
                // The level is read again for a second set of events. Grades 0 to 5 each map to
                // one event; any other value sends none, but the flag below is still set.
                val deviceGrade = deviceLevel.getCpuLevel()
                if (deviceGrade == 5) {
                    Analytics.logEvent("\u9ad8\u7aefplus_\u8bbe\u5907\u6570")
                } else if (deviceGrade == 4) {
                    Analytics.logEvent("\u9ad8\u7aef_\u8bbe\u5907\u6570")
                } else if (deviceGrade == 3) {
                    Analytics.logEvent("\u4e2d\u7aefplus_\u8bbe\u5907\u6570")
                } else if (deviceGrade == 2) {
                    Analytics.logEvent("\u4e2d\u7aef_\u8bbe\u5907\u6570")
                } else if (deviceGrade == 1) {
                    Analytics.logEvent("\u4e2d\u7aefminor_\u8bbe\u5907\u6570")
                } else if (deviceGrade == 0) {
                    Analytics.logEvent("\u4f4e\u7aef_\u8bbe\u5907\u6570")
                }
                val editor: SharedPreferences.Editor = CoreDataHolder.getCoreData()
                editor.putBoolean("SP_KEY_HAS_GA_CPU_LEVEL", true).apply()
            }
            if (!CoreDataHolder.getCoreData().getBoolean("SP_KEY_HAS_GA_MEMORY_LEVEL", false)) {
                val totalMemory = DeviceMemoryInfo.getTotalMemoryGb()
                // Buckets are checked from the top down, so the first match wins. 7.5 GB lands in
                // the first, 6.0 in the second, 4.0 in the third, 2.5 in the fourth, and exactly
                // 2.0 in the last.
                if (totalMemory >= 7.2) {
                    Analytics.logEvent("\u5185\u5b58_\u5927\u4e8e\u6216\u7b49\u4e8e_8")
                } else if (totalMemory > 5.0f) {
                    Analytics.logEvent("\u5185\u5b58_\u4ecb\u4e8e_8_6")
                } else if (totalMemory > 3.0f) {
                    Analytics.logEvent("\u5185\u5b58_\u4ecb\u4e8e_6_4")
                } else if (totalMemory > 2.0f) {
                    Analytics.logEvent("\u5185\u5b58_\u4ecb\u4e8e_4_3")
                } else {
                    Analytics.logEvent("\u5185\u5b58_\u5c0f\u4e8e\u7b49\u4e8e_2G")
                }
                val editor: SharedPreferences.Editor = CoreDataHolder.getCoreData()
                editor.putBoolean("SP_KEY_HAS_GA_MEMORY_LEVEL", true).apply()
            }
        }
    }
}
