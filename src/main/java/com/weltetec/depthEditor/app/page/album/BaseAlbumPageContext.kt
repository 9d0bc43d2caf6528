/*
 * Backs an album page. Its constructor builds helper objects, each given this context. It checks
 * and requests media permissions, loads album folders on the media manager's executor, and puts
 * special tiles (permission entry, camera, demos) in front of each folder's file list. It also
 * filters captured media by category tab. Tab changes go through selectTab, which updates
 * selectedTab and the VIP purchase banner and then sends the SCALE event, as most state changes
 * here do. Permission status is kept in hasPermission, which depends on permissionHelper being
 * created lazily by initPermissionHelper. Opening a file goes either to analysis or to project
 * loading, depending on purchase mode, VIP device status and whether a project file exists.
 */
package com.weltetec.depthEditor.app.page.album

import app.page.overlay.LoadingToggle
import folder.FolderController
import album.AlbumActivity2
import album.AlbumResetTask
import album.OpenProjectCallback
import app.listeners.AlbumEntry
import app.listeners.PhotoListAdapter
import app.depth.analysis.DepthAnalysisController
import tracking.PortraitBeautyTracker
import tracking.CameraBeautyReporter
import app.camera.click.PreviewPageState
import app.page.multidelete.DialogContext
import album.multiselect.MultiSelectController
import page.holder.PageContextHolder
import ui.albumops.SinglePrjOpState
import app.pelretec.RenameState
import app.renvovo.RenvoVoPassData
import gesture.GestureHelper
import app.base.PageNavigator
import dialog2.ConfirmDialogData
import app.watermark13.WatermarkPrompt
import app.media2.ImageMediaManager
import app.dispatch6.RoutedCallback
import androidx.media3.exoplayer.AlbumCallbackDispatcher
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable
import permission.PermissionChecker
import analytics.ThreadUtils
import util.MainThread
import analytics2.Analytics
import analytics.EventTracker
import app.album.MediaFilter
import vipdevice.DeviceVipChecker
import app.context.DateUtils2
import billing.PurchaseManager
import app.prjfile.save.ProjectFileManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryBean
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectFeature
import com.weltetec.depthEditor.app.page.edit.EditPagePassData
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaPassData
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * albumMode drives the page variant: 2 makes isPurchaseMode true, 2 and 12 hide the tabs, and 4
 * hides the camera tile.
 */
abstract class BaseAlbumPageContext<AC : AlbumActivity2?>(
    pageNavigator: PageNavigator?,
    val albumMode: Int
) : BasePageContext<AC?>(pageNavigator) {
    /**
     * Album-page store that holds the count of permission requests read by
     * requestStoragePermission.
     */
    val prefs: MMKV
    val permissionGuide: PageContextHolder
    val storageGuide: PageContextHolder
    val mediaLoader: DepthAnalysisController
    /**
     * Read once at construction, while canShowCameraItem asks DeviceVipChecker again on every
     * call.
     */
    val isVipDevice: Boolean
    val stateChecker: FolderController
    val backHandler: PreviewPageState
    val popupHandler: MultiSelectController
    @JvmField val promptHandler: DialogContext
    val pickerHandler: SinglePrjOpState
    @JvmField val dialogHandler: RenameState
    val purchaseHandler: LoadingToggle
    val resourceHelper: GestureHelper
    @JvmField val vipHelper: WatermarkPrompt
    val sortHelper: ConfirmDialogData
    val syncHelper: DepthAnalysisLoader
    val exportHelper: DemoSelectFeature<*>
    val purchaseEntry: PurchaseView2
    val purchaseBanner: VipPurchaseController

    /**
     * Replaced as a whole by the folder-load callback; refreshCurrentFolder looks up currentFolder
     * again in this list.
     */
    @JvmField
    var folders: ArrayList<LocalAlbumFolder?>? = null

    @JvmField
    var permissionHelper: PermissionChecker? = null

    /**
     * Last permission result, written by hasStoragePermission and by the permission listener.
     */
    @JvmField
    var hasPermission = false

    @JvmField
    var albumCache: AlbumEntry? = null

    @JvmField
    var currentFolder: LocalAlbumFolder? = null

    @JvmField
    var topBar: PhotoListAdapter? = null

    @JvmField
    var bottomBar: PhotoListAdapter? = null

    @JvmField
    var editCallback: EditPagePassData? = null

    @JvmField
    var elvoLiaState: ElvoLiaPassData? = null

    @JvmField
    var pendingTask: RenvoVoPassData? = null

    @JvmField
    var showTabs = false

    /**
     * 1 means single-select (isSingleSelect), which the VIP tab analytics and the purchase banner
     * depend on.
     */
    @JvmField
    var pageState = 0

    /**
     * Holds a tab id from tabs, not a list position; 0 ("all") until selectTab changes it.
     */
    @JvmField
    var selectedTab = 0

    /**
     * Set to true by selectTab whenever a valid tab is chosen; nothing in this class resets it.
     */
    @JvmField
    var modeChanged = false

    @JvmField
    val cacheMap: HashMap<Any, Any?> = HashMap<Any, Any?>()
    /**
     * Fixed tab definitions in display order; tabItems copies them with the selection flag and may
     * drop the VIP tab.
     */
    val tabs: ArrayList<CameraCategoryBean?>

    init {
        prefs = MMKV.mmkvWithID("SP_NAME_ALBUM_PAGE")
        permissionGuide = PageContextHolder(this)
        storageGuide = PageContextHolder(this)
        mediaLoader = DepthAnalysisController(this)
        isVipDevice = DeviceVipChecker.Holder.instance.isVipDevice()
        stateChecker = FolderController(this)
        backHandler = PreviewPageState(this)
        popupHandler = MultiSelectController(this)
        promptHandler = DialogContext(this)
        pickerHandler = SinglePrjOpState(this)
        dialogHandler = RenameState(this)
        purchaseHandler = LoadingToggle(this)
        resourceHelper = GestureHelper()
        vipHelper = WatermarkPrompt(this)
        sortHelper = ConfirmDialogData(this)
        syncHelper = DepthAnalysisLoader(this)
        exportHelper = DemoSelectFeature(this as BasePageContext<AlbumActivity2>)
        purchaseEntry = PurchaseView2(this)
        purchaseBanner = VipPurchaseController(this)
        // This local shadows the prefs field, so the enter-album counter lives in the default MMKV
        // store. Each construction adds one, so the first page ever built stores 1.
        val prefs = MMKV.defaultMMKV()
        val enterAlbumTime = prefs.getInt("SP_KEY_ENTER_ALBUM_TIME", 0) + 1
        prefs.putInt("SP_KEY_ENTER_ALBUM_TIME", enterAlbumTime).apply()

        // Tab ids: 5 = VIP, 0 = all, 1 = portrait, 4 = DSLR, 2 = continuous shooting
        tabs = ArrayList<CameraCategoryBean?>()
        tabs.add(CameraCategoryBean(5, R.string.camera_behavior_vip_category, false))
        tabs.add(CameraCategoryBean(0, R.string.camera_all, false))
        tabs.add(
            CameraCategoryBean(
                1,
                R.string.camera_behavior_portrait,
                false
            )
        )
        tabs.add(CameraCategoryBean(4, R.string.dslr_mode, false))
        tabs.add(
            CameraCategoryBean(
                2,
                R.string.camera_behavior_consecutive_picture,
                false
            )
        )
    }

    /**
     * Single-select mode is pageState == 1; every other value counts as not single-select.
     */
    val isSingleSelect: Boolean
        get() = pageState == 1

    /**
     * True when at least one visible camera capture passes MediaFilter's VIP filter; also decides
     * whether tabItems includes the VIP tab.
     */
    fun hasCapturedPhotos(): Boolean {
        return (MediaFilter.filterVipBeans(CameraMediaManager.getInstance().visibleMediaList)
            .isNotEmpty())
    }

    /**
     * The camera tile also requires DateUtils2.test2 to be "NONE". onBackPressed resets it to that
     * value on leaving.
     */
    open fun canShowCameraItem(): Boolean {
        // All four conditions must hold: not a VIP device, albumMode not 4, not purchase mode, and
        // DateUtils2.test2 equal to "NONE".
        return (!DeviceVipChecker.Holder.instance.isVipDevice() && albumMode != 4 &&
                !isPurchaseMode &&
                TextUtils.equals(DateUtils2.test2, "NONE"))
    }

    /**
     * No-op hook for subclasses; the illegal-picture page uses it to return the chosen location.
     */
    open fun onFileSelected(fileItem: FileItem?) {
    }

    open fun onFileClicked(fileItem: FileItem?) {
    }

    /**
     * Back presses are ignored while media is loading or being analyzed. Each press closes only
     * the first open overlay in this order: preview, rename dialog, single-project selection, delete
     * mode, multi-select. The DateUtils2 flags are reset only when nothing was open.
     */
    override fun onBackPressed() {
        // Loading and analysis block back navigation entirely, so no overlay can be closed and the
        // page cannot be left until they finish.
        if (mediaLoader.loading || syncHelper.analyzing) return

        if (backHandler.pendingEvent) {
            backHandler.pendingEvent = false
            backHandler.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            return
        }
        if (dialogHandler.visible) {
            dialogHandler.dismiss()
            return
        }
        if (pickerHandler.selected) {
            pickerHandler.reset()
            return
        }
        if (promptHandler.deleteMode) {
            promptHandler.deleteMode = false
            promptHandler.page.dispatchEvent(Event.EventPresets.SCALE)
            return
        }
        if (popupHandler.multiSelectMode) {
            popupHandler.exitMultiSelect()
            return
        }
        DateUtils2.test = "NONE"
        DateUtils2.test2 = "NONE"
        val pageNavigator: PageNavigator = PageNavigator.Holder.instance
        // With no parent page there is nothing to return to, so the home page is opened instead of
        // just finishing this one.
        if (pageNavigator.parentPage == null) {
            pageNavigator.openPage(NewHomePageContext(pageNavigator), true)
        } else {
            this.finish()
        }
    }

    /**
     * Only the first call asks the system. The counter is saved only when the request path runs,
     * so after one request (stored 1) later calls just show storageGuide and return. Each guide is
     * shown at most once while its pending flag stays set.
     */
    fun requestStoragePermission() {
        val getPermissionTimes = prefs.getInt("SP_KEY_GET_PERMISSION_TIME", 0)
        if (getPermissionTimes >= 1) {
            if (!storageGuide.pending) {
                storageGuide.pending = true
                storageGuide.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            return
        }
        if (permissionHelper == null) initPermissionHelper()

        if (!permissionGuide.pending) {
            permissionGuide.pending = true
            permissionGuide.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }

        val permissions: Array<String>
        val sdkInt: Int = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissions = arrayOf<String>(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else if (sdkInt == Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf<String>(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            permissions = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // Safe to unwrap: the helper was created just above if it was missing.
        val helper = permissionHelper!!
        var allGranted = true
        var blockedByAppOps = false
        // Stops at the first permission that is blocked in app ops or not granted. For example, if
        // READ_MEDIA_IMAGES is granted but READ_MEDIA_VIDEO is not, allGranted ends false and a
        // system request follows.
        for (permission in permissions) {
            val context = helper.context
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            val op = PermissionChecker.opNames[permission] as String?
            // A permission switched off in app ops always needs the system request.
            if (appOps != null && op != null &&
                appOps.checkOp(op, Process.myUid(), context.packageName) == AppOpsManager.MODE_IGNORED
            ) {
                blockedByAppOps = true
                break
            }
            allGranted = allGranted &&
                    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            if (!allGranted) break
        }
        // Unlike hasStoragePermission, every listed permission must be granted here, so on API 34+
        // a user-selected-only grant still leads to a system request. With no activity, nothing is
        // requested.
        if (!blockedByAppOps && allGranted) {
            helper.listener?.setAlbumLoading(true)
        } else {
            val activity = helper.activity
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, 10)
            }
        }

        prefs.putInt("SP_KEY_GET_PERMISSION_TIME", prefs.getInt("SP_KEY_GET_PERMISSION_TIME", 0) + 1).apply()
    }

    /**
     * Returns early if a camera page is already open, so repeated taps never stack camera pages.
     */
    fun openCamera() {
        if (pageManager.hasPage(NewCameraPageContext::class.java)) return
        Analytics.track("相册_拍摄_进入")
        NewCameraPageContext(
            pageManager,
            CameraJumpIntent.DefaultJumpIntent,
            CameraFromFunction.FromFunctionA
        )
            .showThisPage()
    }

    /**
     * Only tab ids 0, 1, 2, 4 and 5 are accepted. Another value (for example 3) leaves selectedTab
     * as it was, but the analytics for the current tab, the banner update and the event still run.
     */
    fun selectTab(index: Int) {
        if (index == selectedTab) return

        if (index == 0 ||
            index == 2 ||
            index == 1 ||
            index == 4 ||
            index == 5
        ) {
            selectedTab = index
            modeChanged = true
        }
        // Only tabs 0, 1 and 2 report a click, and tab 5 logs only in single-select mode. Tab 4
        // reports nothing.
        when (selectedTab) {
            5 -> if (isSingleSelect) {
                PortraitBeautyTracker.logActionPrimary("VIP暂存生效_回放相册_VIP分类_选中")
            }

            0 -> {
                CameraBeautyReporter.reportEvent("编辑页相册_全部_点击")
                Log.d("GACN4_9", "编辑页相册_全部_点击: ")
            }

            1 -> {
                CameraBeautyReporter.reportEvent("编辑页相册_美颜_点击")
                Log.d("GACN4_9", "编辑页相册_美颜_点击: ")
            }

            2 -> {
                CameraBeautyReporter.reportEvent("编辑页相册_连拍_点击")
                Log.d("GACN4_9", "编辑页相册_连拍_点击: ")
            }
        }
        // Runs after selectedTab is set, so the banner follows the new tab.
        updatePurchaseBanner()
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Opens the system details screen for this app's package; does nothing when the page has no
     * activity.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        val activity = activity ?: return
        val packageName = activity.getPackageName()
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        activity.startActivity(intent)
    }

    /**
     * Purchase mode always analyzes the location, posted to the main thread. A VIP device analyzes
     * the location directly. A file without a saved project is analyzed as an image. Otherwise the
     * saved project is opened: AlbumPageContext shows the loading overlay and loads it
     * asynchronously through OpenProjectCallback, and other subclasses analyze the project file.
     */
    fun openFile(
        fileLocation: FileLocation,
        resetTask: AlbumResetTask?
    ) {
        val manager = ProjectFileManager.InstanceHolder.INSTANCE
        val hasLocalFile = manager.hasPrjFile(fileLocation)
        if (isPurchaseMode) {
            MainThread.post { mediaLoader.analyzeLocation(fileLocation, editCallback) }
            return
        }
        val mode = RenderDebugManager.Defaults.value
        if (isVipDevice || !hasLocalFile) {
            if (isVipDevice) {
                mediaLoader.analyzeLocation(fileLocation, editCallback)
            } else {
                mediaLoader.analyzeImage(fileLocation, false, false, editCallback)
            }
        } else {
            val projectId = manager.getPrjIdOf(fileLocation)
            if (this is AlbumPageContext) {
                purchaseHandler.show()
                manager.loadPrjFileAsync(projectId, OpenProjectCallback(this, projectId, resetTask) as pool.Consumer<com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel>)
            } else {
                mediaLoader.analyzeProjectFile(projectId, editCallback, null)
            }
        }
    }

    /**
     * The banner stays registered only while the VIP tab is selected in single-select mode; any
     * other combination unregisters it.
     */
    fun updatePurchaseBanner() {
        if (selectedTab == 5 && isSingleSelect) {
            purchaseBanner.register()
        } else {
            purchaseBanner.unregister()
        }
    }

    override fun onResumePage() {
        super.onResumePage()
        MMKV.defaultMMKV()
    }

    /**
     * Creates the permission helper before hasStoragePermission uses it. When captures exist the
     * VIP tab is selected, which also refreshes the banner and sends an event; if it is already
     * selected, selectTab returns at once.
     */
    override fun onStartPage() {
        super.onStartPage()
        initPermissionHelper()
        if (selectedTab == 0) {
            EventTracker.logEvent(
                "回放相册_全部_点击", "action", "回放相册_全部_点击", "GACN4_9",
                "回放相册_全部_点击: "
            )
        }
        if (hasStoragePermission()) {
            val mediaManager = ImageMediaManager.getInstance()
            ThreadUtils.checkThread()
            // Folder loading runs on the media manager's executor, as after a grant: the callback
            // adds the "all" folder and the special items, stores the folders, selects the "all"
            // folder when none is selected and sends the album-loaded event.
            mediaManager.executor.execute(DispatchRunnable(RoutedCallback(this, 6), 5))
        }
        showTabs = shouldShowTabs()
        if (hasCapturedPhotos()) {
            selectTab(5)
        }
        if (hasCapturedPhotos()) {
            Analytics.track("VIP暂存生效_回放相册_进入")
        }
    }

    /**
     * Reloads folders when coming back from another page, so changes made there show up. It sets
     * only folders and does not update currentFolder; refreshCurrentFolder does that.
     */
    override fun onReturnFrom(context: BasePageContext<*>?) {
        super.onReturnFrom(context)
        if (hasStoragePermission()) {
            val mediaManager = ImageMediaManager.getInstance()
            val callback = ImageMediaManager.AlbumCallback { folderList ->
                insertSpecialItems(folderList)
                folders = ArrayList(folderList)
                dispatchEvent(Event.EventPresets.SCALE)
            }
            ThreadUtils.checkThread()
            mediaManager.executor.execute { mediaManager.loadAlbumFolders(callback) }
        }
    }

    /**
     * Works on each folder with a file list and puts special items at index 0 in this order:
     * permission entry, camera tile, two demo images. For example, a 10-item folder with the
     * camera tile and demos becomes 13 items: the camera at 0, the demos at 1 and 2, and the media
     * from 3 on.
     */
    open fun insertSpecialItems(folderList: MutableList<LocalAlbumFolder>?) {
        if (folderList == null) return
        for (folder in folderList) {
            val fileItems: MutableList<FileItem?> = folder.fileItems ?: continue
            val insert = ArrayList<FileItem?>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val granted =
                    (ContextCompat.checkSelfPermission(
                        App.instance,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED)
                if (granted) {
                    val permissionAllowed = arrayOf<String>(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    var allAllowed = true
                    for (permission in permissionAllowed) {
                        val innerGranted = (ContextCompat.checkSelfPermission(
                            App.instance,
                            permission
                        ) == PackageManager.PERMISSION_GRANTED)
                        if (innerGranted) {
                            allAllowed = false
                            break
                        }
                    }
                    // Only partial media access was granted: offer the permission entry.
                    if (allAllowed) {
                        val permissionFileItem = FileItem()
                        permissionFileItem.isPermissionItem = true
                        insert.add(permissionFileItem)
                    }
                }
            }
            if (this.canShowCameraItem()) {
                val cameraFileItem = FileItem()
                cameraFileItem.isCamera = true
                insert.add(cameraFileItem)
            }

            // Demos are added only when the camera benefit is inactive and "vip" is not purchased.
            if (!NewUserBenefitManager.isCameraBenefitActive() &&
                !PurchaseManager.Holder.instance.isPurchased("vip")
            ) {
                val demoFile1 = FileItem()
                demoFile1.fileLocation = FileLocation(
                    "home/demo/demo_1_231019.jpg", 1
                )
                demoFile1.isDemo = true
                val demoFile2 = FileItem()
                demoFile2.fileLocation = FileLocation(
                    "home/demo/demo_2_231019.jpg", 1
                )
                demoFile2.isDemo = true
                val demoFile3 = FileItem()
                demoFile3.fileLocation = FileLocation(
                    "home/demo/demo_03_cn_1.1.jpg", 1
                )
                demoFile3.isDemo = true
                val demoFile4 = FileItem()
                demoFile4.fileLocation = FileLocation(
                    "home/demo/demo风景.jpg", 1
                )
                demoFile4.isDemo = true
                insert.add(demoFile3)
                insert.add(demoFile4)
            }
            fileItems.addAll(0, insert)
        }
    }

    /**
     * On API 34+ either the full media set or the user-selected permission alone counts as access.
     * Older versions need every listed permission. Also updates hasPermission as a side effect.
     */
    fun hasStoragePermission(): Boolean {
        if (permissionHelper == null) {
            initPermissionHelper()
        }

        val permissions: Array<String>
        val sdkInt: Int = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissions = arrayOf<String>(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else if (sdkInt == Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf<String>(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            permissions = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            hasPermission = (permissionHelper!!.checkPermissions(permissions) ||
                    permissionHelper!!.checkPermissions(
                        arrayOf<String>(
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        )
                    ))
        } else {
            hasPermission = permissionHelper!!.checkPermissions(permissions)
        }

        return hasPermission
    }


    val isPurchaseMode: Boolean
        get() = albumMode == 2

    /**
     * Created lazily on first use and reused afterwards.
     */
    fun getAlbumCache(): AlbumEntry {
        if (albumCache == null) {
            albumCache = AlbumEntry()
        }
        return albumCache!!
    }

    /**
     * Replaces currentFolder with the matching instance from the reloaded folders. A match is by
     * name for folders with no path and by path otherwise, and the last match wins. If nothing
     * matches, the old object is kept. currentFolder must be set whenever folders has entries.
     */
    fun refreshCurrentFolder(): LocalAlbumFolder? {
        if (folders != null) {
            var iterator = folders!!.iterator()
            while (iterator.hasNext()) {
                val folder = iterator.next()
                if (folder!!.path == null) {
                    if (folder.name.equals(currentFolder!!.name)) {
                        currentFolder = folder
                    }
                } else {
                    if (folder.path == currentFolder!!.path) {
                        currentFolder = folder
                    }
                }
            }
        }
        return currentFolder
    }

    /**
     * Builds fresh beans on each call, marked selected by comparing tab ids. For example, with no
     * captures and selectedTab 0 it returns four tabs with "all" selected.
     */
    val tabItems: ArrayList<CameraCategoryBean>
        get() {
            val items = ArrayList<CameraCategoryBean>(tabs.size)
            for (i in tabs.indices) {
                val tab = tabs[i]
                if (!hasCapturedPhotos() && tab!!.tabId == 5) continue

                items.add(
                    CameraCategoryBean(
                        tab!!.tabId,
                        tab.tabStrRes,
                        selectedTab == tab.tabId
                    )
                )
            }
            return items
        }

    /**
     * Turns visible camera captures into file items for the selected tab. Here "locked" means no
     * active camera benefit and no "vip" purchase. Videos are always skipped, as are premium video
     * captures while locked. Tabs 0, 1, 2 and 4 hide VIP captures while locked, and tabs 1, 2 and
     * 4 keep only portrait images, continuous shots or DSLR shots.
     */
    fun collectVisibleMedia(): ArrayList<FileItem?> {
        val beans = CameraMediaManager.getInstance().visibleMediaList
        val result = ArrayList<FileItem?>()
        for (bean in beans) {
            if (bean!!.isVideo) {
                continue
            }
            if (if (bean.isPremiumVideoCapture()) !NewUserBenefitManager.isCameraBenefitActive() &&
                        !PurchaseManager.Holder.instance.isPurchased("vip") else false
            ) continue

            if (selectedTab == 1 &&
                !(bean.isPortraitMode && bean.isImage)
            ) {
                continue
            }
            if (if (selectedTab == 1 && bean.isUseVipResource())
                    !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PurchaseManager.Holder.instance.isPurchased("vip") else false
            ) continue

            if (selectedTab == 2 &&
                (!bean.isContinuousPhoto)
            ) {
                continue
            }
            if (if (selectedTab == 2 && bean.isUseVipResource())
                    !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PurchaseManager.Holder.instance.isPurchased("vip") else false
            ) {
                continue
            }

            if (selectedTab == 4 &&
                (!bean.isDSLRMode)
            ) {
                continue
            }
            if (if (selectedTab == 4 && bean.isUseVipResource())
                    !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PurchaseManager.Holder.instance.isPurchased("vip") else false
            ) {
                continue
            }

            if (selectedTab == 5 &&
                (!bean.isUseVipResource())
            ) {
                continue
            }
            // The VIP tab only lists VIP captures that are still locked.
            if (if (selectedTab == 5)
                    NewUserBenefitManager.isCameraBenefitActive() ||
                            PurchaseManager.Holder.instance.isPurchased("vip") else false
            ) {
                continue
            }

            if (if (selectedTab == 0 && bean.isUseVipResource())
                    !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PurchaseManager.Holder.instance.isPurchased("vip") else false
            ) {
                continue
            }

            val location = FileItem()
            // When useNoEffectPath is false, noEffectPath is used only if that file exists on
            // disk; otherwise the code falls back to path.
            location.fileLocation = if (bean.useNoEffectPath()) {
                FileLocation(bean.path, 0)
            } else {
                if (bean.noEffectPath != null && File(bean.noEffectPath).exists()) {
                    FileLocation(bean.noEffectPath, 0)
                } else {
                    FileLocation(bean.path, 0)
                }
            }
            if (bean.isContinuousPhoto) {
                location.isContinuousShootPhoto = true
            }
            location.setUseVipResource(bean.isUseVipResource())
            location.setTime(bean.getTime())
            location.useExtendWatermark = bean.useExtendWatermark()
            result.add(location)
        }
        return result
    }

    // 是否展示top
    fun shouldShowTabs(): Boolean {
        // Tabs are hidden for albumMode 2 (purchase mode) and 12.
        return albumMode != 2 && albumMode != 12
    }

    /**
     * This is a no-op once a helper exists. If activity is null here, the helper keeps a null
     * activity and later system requests are skipped. The listener (AlbumCallbackDispatcher) stores the reported result
     * in hasPermission and, on a grant, reloads the album.
     */
    fun initPermissionHelper() {
        if (permissionHelper == null) {
            val activity = this.activity
            val callback = AlbumCallbackDispatcher(this, 0)
            val checker = PermissionChecker()
            checker.activity = activity
            checker.context = activity
            checker.listener = callback
            permissionHelper = checker
        }
    }
}
