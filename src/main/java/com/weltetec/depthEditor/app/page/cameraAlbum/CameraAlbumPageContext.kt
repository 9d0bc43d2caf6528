/*
 * Backs the camera album page: it holds the captured media list, filters it into category tabs,
 * and connects the grid adapter, the preview, storage permission, export and the rate prompt to
 * shared page state. The page lifecycle drives it: construction loads mediaList and bumps an entry
 * counter, onResumePage reloads the list after requestReload, and onStartPage may jump to the VIP
 * tab or place the preview. Many state changes end with dispatchEvent(SCALE) so views re-read
 * fields such as currentTab, selectionState and permissionRequesting. Tab contents all come from
 * getMediaForTab, where an item that isVipLocked lands only in tab 5.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import util.callback.ActionHandler
import ui.cameraalbum.CameraAlbumAdapter
import app.depth.analysis.DepthAnalysisController
import analytics2.Analytics
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import app.dispatch6.TaskRunnable5
import androidx.recyclerview.widget.RecyclerView
import app.autosave.AutoSaveScheduler
import app.cameraalbum.dialog.PendingEventTrigger
import compat.PermissionChecker
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewDelayedTask
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewAction
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.CameraRateViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.edit.EditPageJumpData
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import app.context.AppInfo
import app.context.ScreenUtil
import app.device.edit.PageComponents
import app.album.deleteconfirm.DeleteConfirmState
import dialog2.ConfirmDialogData
import app.camera.histogram.CallbackDispatcher
import selection.RecyclerDragSelector
import emptyview.EmptyViewState
import app.task4.MediaExporter
import app.export2.ExportState
import loading.LoadingState
import util.DrmHelper
import app.longpress.LongPressTipsState
import util.MainThread
import app.base.PageNavigator
import app.entitlement.PayRecordManager
import permissiondialog.PermissionDialog
import app.util3.PermissionRequester
import app.preference.PreferenceStore
import rating.RatingStarManager
import app.clicklistener.SelectionState
import app.storage.AppStorage
import app.responseimage.RealTimeResponseImageSequence
import app.dispatch6.CameraTaskRunnable
import tasks.PageContextRunnable
import analytics.ThreadUtils
import titlebar.TitleBarState
import app.toast.ToastUtils
import gesture.GestureHelper
import warning.WarningState
import app.watermark13.WatermarkPrompt
import app.listeners3.WatermarkSettingsState
import app.watermark.WatermarkMenuState
import pool.Supplier
import pool.Supplier2

class CameraAlbumPageContext(appContext: PageNavigator) : BasePageContext<CameraAlbumActivity>(appContext) {

    /**
     * Dereferenced with !! in confirmSelection and onSelectionChanged, so it must be set before
     * selection starts or an export is confirmed.
     */
    @JvmField var albumAdapter: CameraAlbumAdapter? = null
    /**
     * Grid cell whose on-screen position feeds the preview geometry in onStartPage and
     * onItemLongPress; when null that step is skipped and the preview keeps its previous values.
     */
    var gridHolder: RecyclerView.ViewHolder? = null
    var permissionDialog: PermissionDialog? = null
    /**
     * True between StoragePermissionCallback.onRequesting and onPermissionsResult.
     */
    var permissionRequesting: Boolean = false
    var tabListener: RecyclerDragSelector? = null
    /**
     * Consumed once by onStartPage, which clears it after positioning the preview at index 0.
     */
    var needsScrollReset: Boolean = false
    /**
     * Set by requestReload and cleared in onResumePage, so any number of requests before a resume
     * cause a single reload.
     */
    var reloadPending: Boolean = false
    /**
     * Holds a tab id from tabItems, not a list position; 0 is the all-media tab.
     */
    var currentTab: Int = 0
    /**
     * Set to true by selectTab whenever a valid tab id is applied.
     */
    var tabChanged: Boolean = false
    val eventBus: DepthAnalysisController = DepthAnalysisController(this)
    val saveIconPref: RealTimeResponseImageSequence = RealTimeResponseImageSequence("save_icon", false)
    val titleBarState: TitleBarState = TitleBarState(this)
    val selectionState: SelectionState = SelectionState(this)
    val bottomBarState: PendingEventTrigger = PendingEventTrigger(this)
    val emptyViewState: EmptyViewState = EmptyViewState(this)

    /**
     * Loaded once at construction and replaced only on a pending reload in onResumePage; every tab
     * list is filtered from it.
     */
    var mediaList: ArrayList<CameraMediaBean> = CameraMediaManager.getInstance().getUsefulPhotos()

    val loadingState: LoadingState = LoadingState(this)
    val pageComponents: PageComponents = PageComponents(this)
    val selectionPanel: WatermarkSettingsState = WatermarkSettingsState(this)

    /** The watermark menu of the album's watermark panel; its name and logo dialogs are the tip layer's (pageComponents). */
    val adapterCoordinator: WatermarkMenuState by lazy {
        WatermarkMenuState(
            Supplier { pageComponents.cropComponent },
            Supplier2 { pageComponents.previewComponent },
            Supplier2 { pageComponents.zoomComponent },
            Supplier2 { pageComponents.gestureComponent }
        )
    }
    /**
     * Fields below are initialised in declaration order, before the init block and before prefs,
     * so none of their constructors can read prefs.
     */
    val toolbarController: ConfirmDialogData = ConfirmDialogData(this)
    val previewPanel: ActionHandler = ActionHandler(this)
    val pageSwitcher: WatermarkPrompt = WatermarkPrompt(this)
    val timerController: AutoSaveScheduler = AutoSaveScheduler(this)
    val selectionCounter: ExportState = ExportState(this)
    val bottomSheet: WarningState = WarningState(this)
    val eventTrackerGesture: GestureHelper = GestureHelper()
    val deleteConfirmState: DeleteConfirmState = DeleteConfirmState(this)
    val previewGrid: CameraAlbumPreviewPresenter = CameraAlbumPreviewPresenter(this)
    val stateHelper: AlbumPreviewController2 = AlbumPreviewController2(this)
    val rateDialogController: CameraRateViewModel = CameraRateViewModel(this)
    val purchaseBanner: PurchaseView2 = PurchaseView2(this)
    val vipBadgeController: VipPurchaseController = VipPurchaseController(this)
    val cameraTools: LongPressTipsState = LongPressTipsState(this)
    /**
     * Key of the preview-opening counter kept in prefs by onItemLongPress.
     */
    val enterPageTimeKey: String = "SP_KEY_ENTER_PAGE_TIME"
    val closePreviewEventKey: String = "eventKeyClosePreview"
    val deleteItemEventKey: String = "eventKeyDeleteItem"
    val permissionHelper: PermissionRequester = PermissionRequester()
    /**
     * Declaration order is display order; getVisibleTabs drops id 5 when no locked media exists.
     */
    val tabItems: List<CameraCategoryBean> = listOf(
        CameraCategoryBean(5, R.string.vip, false),
        CameraCategoryBean(0, R.string.camera_album_all, false),
        CameraCategoryBean(1, R.string.camera_album_beauty, false),
        CameraCategoryBean(4, R.string.camera_album_dslr, false),
        CameraCategoryBean(2, R.string.camera_album_burst, false),
        CameraCategoryBean(3, R.string.camera_album_video, false)
    )

    /**
     * Counts album entries across launches in the default store: a first entry reads 0 and writes
     * 1. prefs is still unset here because it is declared below.
     */
    init {
        val mmkv = MMKV.defaultMMKV()
        val enterAlbumTimes = mmkv.getInt("SP_KEY_ENTER_ALBUM_TIME", 0) + 1
        mmkv.putInt("SP_KEY_ENTER_ALBUM_TIME", enterAlbumTimes)
        mmkv.apply()
    }

    val prefs: MMKV = MMKV.mmkvWithID("SP_NAME_CAMERA_ALBUM")

    val albumListener: AlbumListener = AlbumListener()

    /**
     * Only flags the reload; the list is rebuilt on the next onResumePage.
     */
    fun requestReload() {
        reloadPending = true
    }

    override fun getActivityClass(): Class<out Activity> {
        return CameraAlbumActivity::class.java
    }

    override fun onResumePage() {
        super.onResumePage()
        val preview = previewGrid
        // The new list is handed to the preview before it is filled; since it is the same object,
        // the preview sees the added items.
        if (reloadPending) {
            reloadPending = false
            mediaList = CameraMediaManager.getInstance().getUsefulPhotos()
            val previewList = ArrayList<CameraMediaBean>()
            preview.mediaList = previewList
            previewList.addAll(getMediaForTab(currentTab))
            preview.currentIndex = 0
            // Event 5 carries an extra info key marking a refresh; refreshVipState sends the same
            // event id with a different key.
            val event = Event(5)
            event.putExtraInfo(" RefreshByCyriLix", Any())
            dispatchEvent(event)
        }
        // Runs on every resume, with or without a reload.
        preview.onPageResumed()
    }

    override fun onEnterPage() {
        super.onEnterPage()
        ThreadUtils.execute(CameraTaskRunnable(4), "")
    }

    override fun onStartPage() {
        super.onStartPage()
        // Logs the all-tab analytics event whenever the page starts on tab 0.
        if (currentTab == 0) {
            DrmHelper.logDebug("回放相册_全部_点击", "action", "回放相册_全部_点击", "GACN4_9", "回放相册_全部_点击: ")
        }
        if (hasVipMedia()) {
            Analytics.logEvent("VIP暂存生效_回放相册_进入")
        }
        // If the newest item is locked, switching to tab 5 and returning skips the scroll reset
        // below, leaving needsScrollReset set for a later start. selectTab itself does nothing if
        // tab 5 is already current or selection editing is on.
        if (mediaList.size > 0) {
            val firstItem = mediaList[0]
            if (isVipLocked(firstItem)) {
                selectTab(5)
                return
            }
        }
        if (needsScrollReset) {
            val preview = previewGrid
            gridHolder?.let { holder ->
                val location = IntArray(2)
                // Three columns share the screen width minus 15dp. E.g. a 1080px screen with
                // dp2px(15f) of 45 gives itemWidth 345, halfItem about 172 and scale about 0.32; a
                // cell at window x 0 gives offsetX 540 and clickCount about 368.
                val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(15f)) / 3
                holder.itemView.getLocationInWindow(location)
                val offsetX = ScreenUtil.getScreenWidth() / 2 - location[0]
                val halfItem = itemWidth / 2
                // Vertical distance from the cell's centre to the centre of the real screen
                // height.
                val offsetY = ScreenUtil.getRealScreenHeight() / 2 - location[1] - halfItem
                val scale = (itemWidth * 1.0f) / ScreenUtil.getScreenWidth()
                preview.clickCount =
                    offsetX - halfItem
                preview.retryCount =
                    offsetY
                preview.scale = scale
            }
            preview.currentIndex = 0
            preview.onPageResumed()
            needsScrollReset = false
        }
    }

    /**
     * adapterCoordinator runs first and is created lazily on first use here if nothing touched it
     * before; the VIP refresh is sent only when returning from the purchase page.
     */
    override fun onReturnFrom(context: BasePageContext<*>) {
        super.onReturnFrom(context)
        adapterCoordinator.onPageResult(context)
        if (context is PurchasePageContext) {
            refreshVipState()
        }
        stateHelper.onPageReturn(context)
    }

    fun requestStoragePermission(
        onGranted: () -> Unit,
        onDenied: (() -> Unit)?
    ) {
        // Chooses the permission set by API level: 34+ adds the partial-selection media
        // permission, 33 uses the two media permissions, older levels use read/write external
        // storage.
        val sdkInt = Build.VERSION.SDK_INT
        val permissions = if (sdkInt >= 34) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else if (sdkInt == 33) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // Scans for the first permission not granted (0 is PERMISSION_GRANTED); if every one is
        // granted the loop ends and onGranted runs at the bottom.
        for (perm in permissions) {
            if (PermissionChecker.checkPermission(activity as Context, perm) == 0) {
                continue
            }
            // On Android 14+ a partial media selection counts as granted
            if (Build.VERSION.SDK_INT < 34 || PermissionChecker.checkPermission(
                    activity as Context,
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                ) != 0
            ) {
                // AppStorage.storageDenied is set after a denial in StoragePermissionCallback. Once it is set, later
                // calls in the same process skip the system prompt and go straight to
                // PermissionDialog.
                if (!AppStorage.storageDenied) {
                    // The store is created on demand before the persisted once-denied flag is
                    // read.
                    if (AppStorage.store == null) {
                        AppStorage.initStore()
                    }
                    // Only when neither the process flag nor the persisted flag is set does the
                    // system prompt appear; the result goes to StoragePermissionCallback and this
                    // call returns without invoking onGranted itself.
                    if (!AppStorage.store.getBoolean("storage_deny_per_once", false)) {
                        val requester = permissionHelper
                        val host: Activity = activity as Activity
                        val callback = StoragePermissionCallback(onGranted, this, onDenied)
                        val permsCopy = permissions.copyOf()
                        requester.requestPermissions(host, callback, *permsCopy)
                        return
                    }
                }
                // The dialog is built once and reused on later denied calls.
                if (permissionDialog == null) {
                    val context: Context = activity as Context
                    permissionDialog = PermissionDialog(context)
                }
                permissionDialog!!.show()
                return
            }
            // Reached only on API 34+ with partial selection granted; breaking out treats access
            // as granted.
            break
        }
        onGranted.invoke()
    }

    /**
     * Receives the permission request result; it holds the page so it can update
     * permissionRequesting and redraw.
     */
    class StoragePermissionCallback(
        private val onGranted: (() -> Unit)?,
        private val context: CameraAlbumPageContext,
        private val onDenied: (() -> Unit)?
    ) : PermissionRequester.Callback {
        override fun onPermissionsResult(
            granted: ArrayList<Any?>,
            denied: ArrayList<Any?>,
            isAllGranted: Boolean
        ) {
            val appContext: Context = AppInfo.appContext
            // permissionRequesting stays true from onRequesting until onPermissionsResult. Each change
            // dispatches SCALE so the page redraws.
            context.permissionRequesting = false
            context.dispatchEvent(Event.EventPresets.SCALE)
            // On denial it calls onDenied, shows the toast and sets the process-wide flag, so
            // later requestStoragePermission calls go straight to PermissionDialog.
            if (isAllGranted) {
                onGranted?.invoke()
            } else {
                onDenied?.invoke()
                ToastUtils.showLong(
                    (context.activity as CameraAlbumActivity).getString(R.string.permission_denied_tip)
                )
                AppStorage.storageDenied = true
            }
        }

        /**
         * Raises the requesting flag and dispatches SCALE before the result arrives.
         */
        override fun onRequesting() {
            val appContext: Context = AppInfo.appContext
            context.permissionRequesting = true
            context.dispatchEvent(Event.EventPresets.SCALE)
        }

        /**
         * Invokes onGranted directly.
         */
        override fun onAllGranted() {
            onGranted?.invoke()
        }
    }

    /**
     * Returns fresh copies with selected set for the current tab. E.g. with no locked media and
     * currentTab 0 it returns five items, the all tab selected.
     */
    fun getVisibleTabs(): ArrayList<CameraCategoryBean> {
        val hasVip = hasVipMedia()
        val result = ArrayList<CameraCategoryBean>(tabItems.size)
        for (item in tabItems) {
            if (!hasVip && item.tabId == 5) continue
            val id = item.tabId
            val selected = currentTab == id
            result.add(CameraCategoryBean(id, item.tabStrRes, selected))
        }
        return result
    }

    /**
     * Every branch except 5 excludes locked items, and tab 5 takes only locked ones, so a locked
     * item never shows in another tab. Unknown ids fall back to the all-tab filter.
     */
    fun getMediaForTab(tab: Int): ArrayList<CameraMediaBean> {
        val result = ArrayList<CameraMediaBean>()
        when (tab) {
            0 -> {
                for (media in mediaList) {
                    if (!isVipLocked(media)) result.add(media)
                }
            }
            1 -> {
                for (media in mediaList) {
                    if (media.isPortraitMode() && !isVipLocked(media)) result.add(media)
                }
            }
            2 -> {
                for (media in mediaList) {
                    if (media.isContinuousPhoto() && !isVipLocked(media)) result.add(media)
                }
            }
            3 -> {
                for (media in mediaList) {
                    // Videos that are also live photos stay out of the video tab.
                    if (media.isVideo() && !media.isLivePhoto() && !isVipLocked(media)) result.add(
                        media
                    )
                }
            }
            4 -> {
                for (media in mediaList) {
                    if (media.isDSLRMode() && !isVipLocked(media)) result.add(media)
                }
            }
            5 -> {
                for (media in mediaList) {
                    if (isVipLocked(media)) result.add(media)
                }
            }
            else -> {
                for (media in mediaList) {
                    if (!isVipLocked(media)) result.add(media)
                }
            }
        }
        return result
    }

    /**
     * Builds the whole tab-5 list on each call, so its cost grows with mediaList.
     */
    fun hasVipMedia(): Boolean {
        return getMediaForTab(5).isNotEmpty()
    }

    fun openMediaItem(item: FileItem, isFromCamera: Boolean, isEditMode: Boolean, task: PreviewDelayedTask) {
        // Both lookups return the same holder instance; its settings panel is reset on the main
        // thread before deciding where to go.
        val editSessionManager = PageNavigator.Holder.instance
        val navigator = editSessionManager
        navigator.initSettingsPanel()
        MainThread.check()
        navigator.settingsPanel.reset()
        val sharedNavigator = PageNavigator.Holder.instance
        MainThread.check()
        // When no BasePageContext page is found the task runs at once; otherwise the edit page
        // opens and SaveEditResultCallback gets the item and task.
        if (sharedNavigator.findPage(BasePageContext::class.java) == null) {
            task.run()
        } else {
            val fileLocation: FileLocation = item.fileLocation
            val jumpData = EditPageJumpData(fileLocation, isFromCamera, isEditMode, false, false)
            val callback = SaveEditResultCallback(item, task)
            EditPageLauncher.openEditPage(jumpData, callback)
        }
    }

    fun confirmSelection() {
        val adapter = albumAdapter
        // Selected items are taken before the adapter selection is cleared, so the export keeps
        // them.
        val selectedItems = adapter!!.getSelectedItems2()
        albumAdapter!!.clearSelection()
        val size = selectedItems.size
        val counter = selectionCounter
        counter.total = size
        // Flips the exporting flag only once and redraws; total is set every time.
        if (!counter.exporting) {
            counter.exporting = true
            counter.context.dispatchEvent(Event.EventPresets.SCALE)
        }
        // Exports the items starting at 0 with page-bound callbacks; progressCallback is assigned
        // after exportFrom.
        val exporter = MediaExporter.INSTANCE
        exporter.exportFrom(
            0,
            CallbackDispatcher(this, 2),
            TaskRunnable5(this, 17),
            PageContextRunnable(this, 23),
            selectedItems
        )
        exporter.progressCallback = CallbackDispatcher(this, 2) as pool.Consumer<Float>
    }

    fun selectTab(tab: Int) {
        // Ignores a repeat of the current tab and any switch while selection editing is on.
        if (tab == currentTab) return
        if (selectionState.editing) return
        // An invalid id leaves currentTab alone but still re-logs, re-registers the badge
        // controller and redraws for the current tab.
        if (tab == 0 || tab == 1 || tab == 2 || tab == 3 || tab == 4 || tab == 5) {
            currentTab = tab
            tabChanged = true
        }
        // Tab 4 has no analytics branch and falls into the empty else.
        when (currentTab) {
            0 -> {
                DrmHelper.logDebug(
                    "回放相册_全部_点击",
                    "action",
                    "回放相册_全部_点击",
                    "GACN4_9",
                    "回放相册_全部_点击: "
                )
            }
            1 -> {
                DrmHelper.logDebug(
                    "回放相册_美颜_点击",
                    "action",
                    "回放相册_美颜_点击",
                    "GACN4_9",
                    "回放相册_美颜_点击: "
                )
            }
            2 -> {
                DrmHelper.logDebug(
                    "回放相册_连拍_点击",
                    "action",
                    "回放相册_连拍_点击",
                    "GACN4_9",
                    "回放相册_连拍_点击: "
                )
            }
            3 -> {
                DrmHelper.logDebug(
                    "回放相册_视频_点击",
                    "action",
                    "回放相册_视频_点击",
                    "GACN4_9",
                    "回放相册_视频_点击: "
                )
            }
            5 -> {
                Analytics.trackEvent("VIP暂存生效_回放相册_VIP分类_选中")
            }
            else -> {}
        }
        // The VIP controller is registered only while tab 5 is current and unregistered on every
        // other switch.
        if (currentTab == 5) {
            vipBadgeController.register()
        } else {
            vipBadgeController.unregister()
        }
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Sent after returning from the purchase page so views re-evaluate which items are locked.
     */
    fun refreshVipState() {
        val event = Event(5)
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_CHANGE_VIP_STATE", Any())
        dispatchEvent(event)
    }

    /**
     * Adapter callbacks that map grid gestures onto selectionState, the preview and the rate
     * prompt.
     */
    inner class AlbumListener : CameraAlbumAdapter.SelectionListener {
        override fun onItemLongPress(position: Int, cameraMediaBean: CameraMediaBean) {
            // Locked items open no preview and do not advance the counter.
            if (isVipLocked(cameraMediaBean)) return
            val preview = previewGrid
            // The counter grows only when a different position from the preview's current index is
            // opened and the feature flag is not unlocked.
            if (position != preview.currentIndex && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                prefs.putInt(enterPageTimeKey, prefs.getInt(enterPageTimeKey, 0) + 1)
                prefs.apply()
                val enterTimes = prefs.getInt(enterPageTimeKey, 0)
                val ratingManager = RatingStarManager.instance
                // The rate dialog is offered only on specific counts of preview openings
                if (enterTimes in RatingStarManager.primarySteps) {
                    Analytics.logEvent("非激励性弹窗_回放相册_出现")
                    val ratingPrefs = ratingManager.store
                    // The rate action is dispatched only if neither the rate-dialog nor the
                    // incentive-rate flag is stored.
                    if (!ratingPrefs.getBoolean("SP_KEY_HAS_TRIGGER_RATE_DIALOG", false)
                        && !ratingPrefs.getBoolean("SP_HAS_INCENTIVE_RATE", false)
                    ) {
                        rateDialogController.dispatch(RateViewAction.DismissedAction)
                    }
                }
            }
            // Same geometry as onStartPage, but for the pressed position instead of index 0.
            gridHolder?.let { holder ->
                val location = IntArray(2)
                val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(15f)) / 3
                holder.itemView.getLocationInWindow(location)
                val offsetX = ScreenUtil.getScreenWidth() / 2 - location[0]
                val halfItem = itemWidth / 2
                val offsetY = ScreenUtil.getRealScreenHeight() / 2 - location[1] - halfItem
                val scale = (itemWidth * 1.0f) / ScreenUtil.getScreenWidth()
                preview.clickCount =
                    offsetX - halfItem
                preview.retryCount =
                    offsetY
                preview.scale = scale
            }
            preview.currentIndex = position
            preview.onPageResumed()
        }

        override fun onSelectionStarted() {
            val state = selectionState
            // Turns editing on once; repeated starts do not redispatch.
            if (!state.editing) {
                state.editing = true
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }

        override fun onItemSelected(position: Int) {
            // Forwards the start position to the drag selector when one is set; otherwise it is
            // ignored.
            tabListener?.beginSelection(position)
        }

        override fun onSelectionChanged() {
            val selected = albumAdapter!!.getSelectedItems2()
            // Compares against the current tab's filtered size, e.g. 12 of 12 sets selectAll; an
            // empty tab with nothing selected also counts as all selected.
            val allSelected = selected.size == getMediaForTab(currentTab).size
            selectionState.selectAll = allSelected
            dispatchEvent(Event.EventPresets.SCALE)
        }

        override fun isSelectionMode(): Boolean {
            return selectionState.editing
        }
    }

    companion object {
        @JvmStatic
        fun isVipLocked(bean: CameraMediaBean): Boolean {
            if (bean.isUseVipResource()
                && !NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                return true
            }
            return false
        }
    }
}
