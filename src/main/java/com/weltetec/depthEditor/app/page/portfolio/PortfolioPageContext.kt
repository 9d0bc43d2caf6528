/*
 * Holds the state and actions of a page that shows captured camera media, sorted into category
 * tabs, next to a local album of folders, and opens chosen items for depth analysis or editing.
 * Media come from CameraMediaManager into mediaList, and getMediaByCategory filters them by tab
 * and by VIP lock. The adapter, the preview presenter and the select-all check all read those
 * filtered lists. Most state changes end in dispatchEvent, with either the SCALE preset or an
 * Event(5) carrying an extra-info key, so the page redraws. Storage permission is checked when the
 * page starts and when it returns from another page, and the album loads once access is found or a
 * request callback runs.
 */
package com.weltetec.depthEditor.app.page.portfolio

import util.callback.ActionHandler
import ui.cameraalbum.CameraAlbumAdapter
import app.depth.analysis.DepthAnalysisController
import analytics2.Analytics
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.media3.exoplayer.AlbumCallbackDispatcher
import androidx.recyclerview.widget.RecyclerView
import network.ApiClient
import app.autosave.AutoSaveScheduler
import billing.PurchaseManager
import app.serviceapi.ApiFlagPaths
import app.serviceapi.InferenceApi
import app.serviceapi.BoardType
import app.pagecontrol.ResultConsumer
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ConfigLoadTask
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryBean
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewAction
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.CameraRateViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectFeature
import com.weltetec.depthEditor.app.page.edit.EditPageJumpData
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher
import com.weltetec.depthEditor.app.page.cameraAlbum.SaveEditResultCallback
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import scroll.ScrollPosition
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable as CallbackRunnable
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import compat.PermissionCompat
import app.device.edit.PageComponents
import dialog2.ConfirmDialogData
import app.surface.PreviewCallback
import app.base.PageNavigator
import app.album.deleteconfirm.DeleteConfirmState
import permissiondialog.PermissionDialog
import app.page.multidelete.DialogContext
import selection.RecyclerDragSelector
import app.export2.ExportState
import app.task4.MediaExporter
import storage.FileChecker
import geometry.PointMath
import app.listeners.AlbumEntry
import app.listeners.PhotoListAdapter
import folder.FolderController
import gesture.GestureHelper
import handlers.ExportCancelListener
import app.tasks2.DispatchRunnable as ExportFailureListener
import app.media2.ImageMediaManager
import app.longpress.LongPressTipsState
import app.watermark.holder.ResultValueSupplier
import app.watermark.holder.ValueSupplier
import app.model.MixedValueSupplier
import album.multiselect.MultiSelectController
import app.depth.loading.OverlayState
import app.util3.PermissionRequester
import device.DeviceCapability
import app.camera.click.PreviewPageState
import app.cameraalbum.dialog.PendingEventTrigger
import app.prjfile.save.ProjectFileManager
import app.watermark13.WatermarkPrompt
import rating.RatingStarManager
import app.pelretec.RenameState
import app.context.ScreenUtil
import app.clicklistener.SelectionState
import app.responseimage.RealTimeResponseImageSequence
import ui.albumops.SinglePrjOpState
import analytics.EventTracker
import app.storage.AppStorage
import java.lang.Runnable
import util.MainThread
import app.toast.ToastUtils
import loading.LoadingState
import warning.WarningState
import app.watermark.WatermarkMenuState
import app.watermark.holder.WatermarkValueSupplier
import app.listeners3.WatermarkSettingsState
import java.util.ArrayList
import java.util.HashMap

open class PortfolioPageContext(appContext: PageNavigator) :
    BasePageContext<PortfolioActivity>(
        appContext,
    ) {
    /**
     * Drag-selection helper for the camera album grid. onItemSelected starts a drag from the
     * touched index, and a null value makes that a no-op.
     */
    var cameraAlbumListener: RecyclerDragSelector? = null
    /**
     * Must be set before onSelectionChanged or exportSelectedMedia runs, because both dereference
     * it with !!.
     */
    @JvmField var albumAdapter: CameraAlbumAdapter? = null
    /**
     * Set by PermissionResultCallback.onRequesting and cleared when the result arrives, with a
     * page refresh on each change.
     */
    var storagePermissionPending: Boolean = false
    /**
     * When non-null, a long press reads this holder's window position to place the preview
     * animation. When null, the preview opens without updating its offsets.
     */
    var itemHolder: RecyclerView.ViewHolder? = null
    var permissionDialog: PermissionDialog? = null
    /**
     * The folders matched by resolveCurrentFolder. When this list is non-null and non-empty,
     * currentFolder must be non-null before that method runs.
     */
    var albumFolders: ArrayList<LocalAlbumFolder>? = null
    var currentFolder: LocalAlbumFolder? = null
    /** Scroll position of each album folder's grid, by folder path. */
    val folderScrollPositions = HashMap<String, ScrollPosition>()
    var localAlbumPhotoAdapter: PhotoListAdapter? = null
    var folderListener: RecyclerDragSelector? = null
    /**
     * Set by markNeedRefresh and cleared by the next onResumePage, which then rebuilds the lists
     * once.
     */
    var needRefresh = false
    var albumEntry: AlbumEntry? = null
    /**
     * checkStoragePermission writes its result here, and the permission callbacks set it to true
     * before calling loadAlbum.
     */
    var storagePermissionMissing: Boolean = false
    /**
     * Holds a tab id from categories, 0 through 5, not a list position. Only selectCategory
     * changes it.
     */
    var selectedCategory: Int = 0
    var categoryChanged: Boolean = false

    val toolbarState = LoadingState(this)
    val saveIconState = RealTimeResponseImageSequence("save_icon", false)
    val fileOpener = DepthAnalysisController(this)
    val selectAllState = SelectionState(this)
    val previewState = PendingEventTrigger(this)
    val bottomBar = AutoSaveScheduler(this)
    /**
     * Taken once when the page context is built. onResumePage later replaces it or refills it in
     * place.
     */
    var mediaList: ArrayList<CameraMediaBean> =
        CameraMediaManager.getInstance()
            .getUsefulPhotos()
    val mediaLoader: PageComponents = PageComponents(this)
    val navigationHelper: WatermarkMenuState = WatermarkMenuState(
        ValueSupplier(this, 12),
        ResultValueSupplier(this, 12),
        MixedValueSupplier(this, 14),
        WatermarkValueSupplier(this, 12)
    )
    val stateHandler = WatermarkSettingsState(this)
    val exportState = ConfirmDialogData(this)
    val mediaSelector = ActionHandler(this)
    val watermarkPrompt = WatermarkPrompt(this)
    val selectionBarState = ExportState(this)
    val exitGuideState = WarningState(this)
    val loadingHelper = GestureHelper()
    val shareState = DeleteConfirmState(this)
    val previewPanel = CameraAlbumPreviewPresenter(this)
    val rateDialogController = CameraRateViewModel(this)
    val purchaseBanner = PurchaseView2(this)
    val filterController = LongPressTipsState(this)
    val demoSelector = DemoSelectFeature<PortfolioActivity>(this)
    val exportStateHelper = OverlayState(this)
    val purchaseHint = VipPurchaseController(this)
    /**
     * Key in cameraAlbumStore that counts long presses on a new item. The count is checked against
     * RatingStarManager.primarySteps.
     */
    val enterPageTimeKey: String = "SP_KEY_ENTER_PAGE_TIME"
    /**
     * Sent as the extra-info key of an Event(5) when back closes a loaded preview list.
     */
    val closePreviewEventKey: String = "eventKeyClosePreview"
    val deleteItemEventKey: String = "eventKeyDeleteItem"

    init {
        val context: Context? = getActivity()
    }

    val permissionManager: PermissionRequester = PermissionRequester()
    val cameraCache = HashMap<Any?, Any?>()
    val pendingFileState = SinglePrjOpState(this)
    val fileLocationState = MultiSelectController(this)
    @JvmField val unlockState = DialogContext(this)
    @JvmField val rateState = RenameState(this)
    val cameraPreviewHelper = AlbumPreviewController2(this)
    val depthAnalysisState = DepthAnalysisLoader(this)
    val editState = PreviewPageState(this)
    val albumPopState = FolderController(this)
    /**
     * 0 means the camera album tab, as isCameraAlbumTab checks, and 2 is the local album view this
     * page starts in.
     */
    var viewMode: Int = 2
    /**
     * Read once at construction and used by openFileItem. The long-press and edit-click paths
     * query DeviceCapability again each time.
     */
    val isLowMemoryMode: Boolean = DeviceCapability.instance.isLowMemoryDevice()

    /**
     * The VIP tab (id 5) is listed first. getCategoryList copies this list with the selection flag
     * set and drops the VIP tab while no media are locked.
     */
    val categories: List<CameraCategoryBean> =
        listOf<CameraCategoryBean>(
            CameraCategoryBean(5, R.string.camera_vip, false),
            CameraCategoryBean(0, R.string.photo_edit_category_all, false),
            CameraCategoryBean(1, R.string.photo_edit_category_portrait, false),
            CameraCategoryBean(4, R.string.dslr_photo_mode, false),
            CameraCategoryBean(2, R.string.photo_edit_category_burst, false),
            CameraCategoryBean(3, R.string.photo_edit_category_video, false)
        )

    init {
        // Counts how often the album has been opened.
        val mmkv = MMKV.defaultMMKV()
        mmkv.putInt("SP_KEY_ENTER_ALBUM_TIME", mmkv.getInt("SP_KEY_ENTER_ALBUM_TIME", 0) + 1)
        mmkv.apply()
    }

    /**
     * Separate store holding the permission-request counter and the long-press counter under
     * enterPageTimeKey.
     */
    val cameraAlbumStore: MMKV = MMKV.mmkvWithID("SP_NAME_CAMERA_ALBUM")

    /**
     * Selection callbacks for the camera album adapter. They keep selectAllState in step with the
     * adapter and hand long presses to the preview panel.
     */
    val cameraAlbumSelectionListener: CameraAlbumAdapter.SelectionListener = object : CameraAlbumAdapter.SelectionListener {
        override fun onSelectionStarted() {
            val state = selectAllState
            // The guard makes the first selection enter editing mode and send one event, while
            // later calls change nothing.
            if (!state.editing) {
                state.editing = true
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }

        override fun onItemSelected(i: Int) {
            cameraAlbumListener?.beginSelection(i)
        }

        override fun onSelectionChanged() {
            // Select-all is true only when the selected count equals the size of the current
            // category. For example, 12 selected of 12 portrait items gives true, and 11 of 12
            // gives false.
            val isSelectAll = albumAdapter!!.getSelectedItems2().size == getMediaByCategory(selectedCategory).size
            selectAllState.selectAll = isSelectAll
            dispatchEvent(Event.EventPresets.SCALE)
        }

        override fun isSelectionMode(): Boolean {
            return selectAllState.editing
        }

        override fun onItemLongPress(i: Int, cameraMediaBean: CameraMediaBean) {
            // Wrapped in run so that return@run leaves only the rating check, and the preview
            // below still opens.
            run {
                // Counting only happens when the pressed item differs from the one already
                // previewed and the device is not low-memory.
                if (i != previewPanel.currentIndex && !DeviceCapability.instance.isLowMemoryDevice()) {
                    val store = cameraAlbumStore
                    val key = enterPageTimeKey
                    // The counter is stored before it is read back, so the first counted press
                    // checks the value 1 against primarySteps.
                    store.putInt(key, store.getInt(key, 0) + 1)
                    store.apply()
                    val enterTime: Int = store.getInt(key, 0)
                    val controller = RatingStarManager.INSTANCE
                    // The rate dialog is only offered on configured visit counts.
                    if (!RatingStarManager.primarySteps.contains(enterTime)) {
                        return@run
                    }
                    Analytics.logEvent("非激励性弹窗_回放相册_出现")
                    val mmkv: MMKV = controller.store
                    // The rate view action is dispatched only when neither stored flag in the
                    // rating store is set.
                    if (!mmkv.getBoolean("SP_KEY_HAS_TRIGGER_RATE_DIALOG", false) && !mmkv.getBoolean("SP_HAS_INCENTIVE_RATE", false)) {
                        rateDialogController.dispatch(RateViewAction.DismissedAction)
                    }
                }
            }
            if (itemHolder != null) {
                // Start the preview animation from the clicked cell.
                val location = IntArray(2)
                // Cell size is one third of the screen width after the dpToPx(15) margin, using
                // integer division. For example, a width of 1080 and a margin of 45 give (1080 −
                // 45) / 3 = 345.
                val size = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(15.0f)) / 3
                itemHolder!!.itemView.getLocationInWindow(location)
                // Offsets move the cell toward the screen centre. With the cell at x 100 and width
                // 1080, targetX = 540 − 100 = 440, clickCount = 440 − 172 = 268, and scale = 345 /
                // 1080 ≈ 0.32.
                val targetX = ScreenUtil.getScreenWidth() / 2 - location[0]
                val targetY = ScreenUtil.getRealScreenHeight() / 2 - location[1] - size / 2
                val scale = size * 1.0f / ScreenUtil.getScreenWidth()
                previewPanel.clickCount = targetX - size / 2
                previewPanel.retryCount = targetY
                previewPanel.scale = scale
            }
            // The index is set before onPageResumed so that the presenter opens at the pressed
            // item.
            previewPanel.currentIndex = i
            previewPanel.onPageResumed()
        }
    }

    /**
     * Click and selection callbacks for the local album photo list. Editing decisions are routed
     * through fileOpener or EditPageLauncher.
     */
    val itemClickListener: PhotoListAdapter.ItemClickListener = object : PhotoListAdapter.ItemClickListener {
        override fun onEnterSelectMode() {
            fileLocationState.enterMultiSelect()
        }

        override fun onDragStart(i: Int) {
            folderListener?.beginSelection(i)
        }

        override fun onSelectionChanged() {
            refreshPage()
        }

        override fun isSelectMode(): Boolean {
            return fileLocationState.multiSelectMode
        }

        // Index and location are stored on every click. The selected flag and its event change
        // only on the first click.
        override fun onItemClick(i: Int, fileLocation: FileLocation) {
            val state = pendingFileState
            state.index = i
            state.fileLocation = fileLocation
            if (!state.selected) {
                state.selected = true
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }

        // A low-memory device opens the location directly. A file without a project is analysed as
        // an image, and a file with a project opens that project.
        override fun onItemEditClick(fileLocation: FileLocation) {
            val projectFileManager = ProjectFileManager.InstanceHolder.INSTANCE
            val hasSubset = projectFileManager.hasPrjFile(fileLocation)
            val isContrastMode = DeviceCapability.instance.isLowMemoryDevice()
            if (isContrastMode || !hasSubset) {
                if (isContrastMode) {
                    fileOpener.analyzeLocation(fileLocation, null)
                } else {
                    fileOpener.analyzeImage(fileLocation, false, false, null)
                }
            } else {
                // The project id of the location; the project is opened only while its folder is
                // still on disk.
                val validFileLocation = projectFileManager.getPrjIdOf(fileLocation)
                // The project folder is looked up by the project id from getPrjIdOf, not by the
                // file location itself.
                if (FileChecker.exists(PointMath.getPrjFolderPath(validFileLocation))) {
                    fileOpener.analyzeProjectFile(validFileLocation, null, null)
                } else {
                    // The overlay is shown once before the editor opens with fromFunction 3.
                    // PortfolioFlagResetCallback receives the editor's result.
                    val overlay = exportStateHelper
                    if (!overlay.visible) {
                        overlay.visible = true
                        overlay.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    EditPageLauncher.openEditPage(
                        EditPageJumpData(fileLocation, isDemo = false, useExtendWatermark = false, fromFunction = 3),
                        PortfolioFlagResetCallback(this@PortfolioPageContext)
                    )
                }
            }
        }
    }

    /**
     * Prepares the navigator's settings panel and then opens the editor with fromFunction 0,
     * passing the item and onFinish through SaveEditResultCallback.
     */
    fun openEditPage(item: FileItem, isDemo: Boolean, useExtendWatermark: Boolean, onFinish: Runnable) {
        val fileLocation = item.fileLocation
        val context = PageNavigator.Holder.instance
        context.initSettingsPanel()
        MainThread.check()
        context.settingsPanel.reset()
        val current = PageNavigator.Holder.instance
        MainThread.check()
        // After the reset, a missing settings panel on the navigator skips project preparation
        // and runs onFinish at once. fileLocation must be non-null on the other path.
        if (current.settingsPanel == null) {
            onFinish.run()
        } else {
            EditPageLauncher.openEditPage(
                EditPageJumpData(fileLocation!!, isDemo = isDemo, useExtendWatermark = useExtendWatermark, fromFunction = 0),
                SaveEditResultCallback(item, onFinish)
            )
        }
    }

    /**
     * Loading runs on ImageMediaManager's executor. MainThread.init is called before the task is
     * queued, and AlbumCallbackDispatcher(this, 6) is the callback the task is given.
     */
    fun loadAlbum() {
        val loader = ImageMediaManager.getInstance()
        val callback = AlbumCallbackDispatcher(this, 6)
        util.MainThread.init()
        // The album loads on ImageMediaManager's executor, and the result reaches this page through
        // callback.
        val task = CallbackRunnable(callback, 5)
        loader.executor.execute(task)
    }

    /**
     * Shared redraw trigger used by selection changes, category changes, permission callbacks and
     * resume.
     */
    fun refreshPage() {
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * The first call asks the system and increments a persisted counter. Every later call shows
     * the explanation dialog instead, whatever the first outcome was.
     */
    fun requestPermissionOrShowDialog() {
        val cameraAlbum = cameraAlbumStore
        if (cameraAlbum.getInt("SP_KEY_GET_PERMISSION_TIME", 0) < 1) {
            requestStoragePermission({
                storagePermissionMissing = true
                loadAlbum()
            }, {})
            // The counter is written right after the request starts, without waiting for its
            // result.
            cameraAlbum.putInt("SP_KEY_GET_PERMISSION_TIME", cameraAlbum.getInt("SP_KEY_GET_PERMISSION_TIME", 0) + 1).apply()
        } else {
            val dialog = obtainPermissionDialog()
            dialog.show()
        }
    }

    /**
     * The long-press tips are hidden on any back press. Then only the first matching state in the
     * chain below is closed.
     */
    override fun onBackPressed() {
        if (filterController.visible) {
            filterController.setVisible(false)
        }
        if (purchaseBanner.isShowing) {
            purchaseBanner.dismiss()
        } else if (previewState.pending) {
            previewState.fireOnce()
        } else if (selectAllState.editing) {
            selectAllState.exitEditing()
        } else if (selectionBarState.exporting) {
            selectionBarState.cancel()
        } else if (exitGuideState.isShowing) {
            exitGuideState.isShowing = false
            exitGuideState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        } else if (previewPanel.listLoaded) {
            // A loaded preview list is closed by an event that carries closePreviewEventKey, not
            // by a direct call.
            val event = Event(5)
            event.putExtraInfo(closePreviewEventKey, Any())
            dispatchEvent(event)
        } else {
            if (albumPopState.isShowing) {
                albumPopState.hide()
            } else if (editState.pendingEvent) {
                editState.pendingEvent = false
                editState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            } else if (!depthAnalysisState.analyzing && !fileOpener.loading) {
                if (rateDialogController.state.value.isShow) {
                    rateDialogController.dispatch(RateViewAction.RatedAction)
                } else {
                    finishPage()
                }
            }
        }
    }

    /**
     * Switches the camera album tab. Nothing happens when the id is unchanged or select editing is
     * active.
     */
    fun selectCategory(grid: Int) {
        if (grid == selectedCategory || selectAllState.editing) {
            return
        }
        // Ids outside 0–5 leave the selection unchanged, but the logging and refresh below still
        // run for the current tab. Tab 4 logs nothing.
        if (grid == 0 || grid == 1 || grid == 2 || grid == 3 || grid == 4 || grid == 5) {
            selectedCategory = grid
            categoryChanged = true
        }
        if (selectedCategory == 0) {
            EventTracker.logEvent("编辑页相册_全部_点击", "action", "编辑页相册_全部_点击", "GACN4_9", "编辑页相册_全部_点击: ")
        } else if (selectedCategory == 1) {
            EventTracker.logEvent("编辑页相册_美颜_点击", "action", "编辑页相册_美颜_点击", "GACN4_9", "编辑页相册_美颜_点击: ")
        } else if (selectedCategory == 2) {
            EventTracker.logEvent("编辑页相册_连拍_点击", "action", "编辑页相册_连拍_点击", "GACN4_9", "编辑页相册_连拍_点击: ")
        } else if (selectedCategory == 3) {
            EventTracker.logEvent("编辑页相册_视频_点击", "action", "编辑页相册_视频_点击", "GACN4_9", "编辑页相册_视频_点击: ")
        } else if (selectedCategory == 5) {
            // The VIP tab is logged only while the camera album view is active.
            if (isCameraAlbumTab()) {
                Analytics.logStatEvent("VIP暂存生效_回放相册_VIP分类_选中")
            }
        }
        // The hint registration is re-evaluated before redrawing, because it depends on both the
        // tab and viewMode.
        updatePurchaseHint()
        refreshPage()
    }

    /**
     * Opens an album item. Files with fileFrom other than 1 must first decode as a bitmap, or a
     * toast is shown and nothing opens.
     */
    fun openFileItem(fileItem: FileItem) {
        val fileLocation: FileLocation = fileItem.fileLocation
        if (fileLocation.fileFrom != 1) {
            var decoded = false
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(fileLocation.getAbsPath(), options)
                // The sample size is the larger side in thousands of pixels, rounded down. A
                // 4000×3000 image gives 4, 2500×1800 gives 2, and anything under 1000 px gives 0,
                // which BitmapFactory treats as 1.
                val f: Float = Math.max((options.outHeight / 1000.0f), (options.outWidth / 1000.0f))
                val i: Int = Math.floor(f.toDouble()).toInt()
                options.inSampleSize = i
                options.inJustDecodeBounds = false
                val bitmap: Bitmap? = BitmapFactory.decodeFile(fileLocation.getAbsPath(), options)
                if (bitmap != null) {
                    // The decoded bitmap only proves the file is readable, so it is recycled at
                    // once.
                    bitmap.recycle()
                    decoded = true
                }
            } catch (e: Exception) {
                // An unreadable image is reported below.
            } catch (e2: OutOfMemoryError) {
                // An image too large to decode is reported below.
            }
            if (!decoded) {
                ToastUtils.show(R.string.edit_file_error)
                return
            }
        }
        fileItem.getFileLocation().getAbsPath()
        val fileFrom = fileItem.fileLocation
        if (NewUserBenefitManager.firstEditPending) {
            NewUserBenefitManager.firstEditPending = false
        }
        val projectFileManager = ProjectFileManager.InstanceHolder.INSTANCE
        val isSubset = projectFileManager.hasPrjFile(fileFrom)
        // Low-memory mode, demo items and files without a project take the image paths. All other
        // files reopen their project by id.
        if (isLowMemoryMode || fileItem.isDemo() || !isSubset) {
            Analytics.logEvent("主编辑页_进入_独立入口_相册")
            if (isLowMemoryMode) {
                fileOpener.analyzeLocation(fileItem.fileLocation, null)
            } else {
                // The stored default depth mode is used only with an active camera benefit or a
                // "vip" purchase, and 0 otherwise.
                val branch = if (NewUserBenefitManager.isCameraBenefitActive() || PurchaseManager.Holder.INSTANCE.hasPurchased("vip")) DepthModeSettings.getDefaultDepthMode() else 0
                if (branch != 0) {
                    // A non-zero mode defers opening to PreviewCallback, which receives the
                    // board switch response.
                    val switchConsumer = PreviewCallback(2, this, fileItem)
                    val config = InferenceApi.ApiCallback(BoardType(), switchConsumer)
                    ApiClient.Holder.INSTANCE.request("https://board.vendor.example", ApiFlagPaths.apiFlagPath, config)
                } else {
                    // The demo-used mark is recorded only on the direct image path, not on the
                    // deferred board-switch path.
                    if (fileItem.isDemo()) {
                        NewUserBenefitManager.markDemoUsed()
                    }
                    val useExtendedWatermark = fileItem.useExtendWatermark
                    fileOpener.analyzeImage(fileItem.fileLocation, false, useExtendedWatermark, null)
                }
            }
        } else {
            fileOpener.analyzeProjectFile(projectFileManager.getPrjIdOf(fileItem.fileLocation), null, null)
        }
    }

    /**
     * While viewMode is already 2, a tap toggles the folder popup. Otherwise it switches to view 2
     * and refreshes the hint and page.
     */
    fun onLocalAlbumTabClick() {
        if (viewMode == 2) {
            val folderPop = albumPopState
            val isShowing = folderPop.isShowing
            if (isShowing) {
                folderPop.hide()
            } else {
                // The popup is shown by setting its flag and sending an Event(5) with the popup
                // folder key. Hiding goes through albumPopState.hide.
                folderPop.isShowing = true
                val event = Event(5)
                event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_POP_FOLDER", "")
                folderPop.pageContext.dispatchEvent(event)
            }
            return
        }
        viewMode = 2
        updatePurchaseHint()
        refreshPage()
    }

    /**
     * VipPurchaseController is registered only on tab 5 in the camera album view and unregistered
     * in every other case.
     */
    fun updatePurchaseHint() {
        if (selectedCategory == 5 && isCameraAlbumTab()) {
            purchaseHint.register()
        } else {
            purchaseHint.unregister()
        }
    }

    /**
     * Sent after returning from the purchase page so that listeners re-read the VIP state.
     */
    fun notifyVipStateChanged() {
        val event = Event(5)
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_CHANGE_VIP_STATE", Any())
        dispatchEvent(event)
    }

    /**
     * The selection is copied out before it is cleared, so the export gets the items that were
     * selected. albumAdapter must be non-null here.
     */
    fun exportSelectedMedia() {
        val list = albumAdapter!!.getSelectedItems2()
        albumAdapter!!.clearSelection()
        val size = list.size
        val state = selectionBarState
        // The total is stored every time, but the exporting flag and its event change only on a
        // transition from not exporting.
        state.total = size
        if (!state.exporting) {
            state.exporting = true
            state.context.dispatchEvent(Event.EventPresets.SCALE)
        }
        val exporter = MediaExporter.INSTANCE
        // Results, completion, failure and progress go to separate callbacks bound to this page.
        // The progress callback is set after exportFrom is called.
        exporter.exportFrom(
            0,
            ResultConsumer(this, 4),
            DeferredRunnable(this, 10),
            ExportFailureListener(this, 10),
            list
        )
        exporter.progressCallback = ExportCancelListener(this, 4)
    }

    fun markNeedRefresh() {
        needRefresh = true
    }

    /** The action button's click (valvovel ClickDispatcher kind 12); nothing shows its job, so it does nothing. */
    fun onActionClick() {
    }

    final override fun getActivityClass(): Class<out Activity> {
        return PortfolioActivity::class.java
    }

    /**
     * When needRefresh is set, the list is replaced with a new snapshot and the preview resets to
     * index 0 with one Event(5).
     */
    final override fun onResumePage() {
        super.onResumePage()
        if (needRefresh) {
            needRefresh = false
            mediaList = CameraMediaManager.getInstance()
                .getUsefulPhotos()
            previewPanel.mediaList = ArrayList(getMediaByCategory(selectedCategory))
            previewPanel.currentIndex = 0
            val event = Event(5)
            event.putExtraInfo(" RefreshByCyriLix", Any())
            albumAdapter?.items = getMediaByCategory(selectedCategory)
            dispatchEvent(event)
        }
        // With an adapter present, mediaList is cleared and refilled in place, so holders of the
        // list object see the new contents.
        if (albumAdapter != null) {
            mediaList.clear()
            mediaList.addAll(
                CameraMediaManager.getInstance()
                    .getUsefulPhotos()
            )
            albumAdapter?.items = getMediaByCategory(selectedCategory)
            albumAdapter?.notifyDataSetChanged()
            refreshPage()
        }
        // Runs on every resume, whether or not either refresh above happened.
        previewPanel.onPageResumed()
    }

    /**
     * Queues ConfigLoadTask(5) on MainThread.runAsync each time the page is hidden.
     */
    final override fun onHidePage() {
        super.onHidePage()
        util.MainThread.runAsync(ConfigLoadTask(5))
    }

    final override fun onStartPage() {
        super.onStartPage()
        if (selectedCategory == 0) {
            EventTracker.logEvent("回放相册_全部_点击", "action", "回放相册_全部_点击", "GACN4_9", "回放相册_全部_点击: ")
        }
        // With access already granted, the album loads at once. Otherwise the request callback
        // sets the flag and loads it.
        if (checkStoragePermission()) {
            loadAlbum()
        } else {
            requestStoragePermission({
                storagePermissionMissing = true
                loadAlbum()
            }, {})
        }
        // Locked VIP media make the VIP tab the starting selection. selectCategory skips this
        // while select editing is active.
        if (hasLockedVipMedia()) {
            selectCategory(5)
        }
        if (hasLockedVipMedia()) {
            Analytics.logEvent("VIP暂存生效_回放相册_进入")
        }
    }

    final override fun onReturnFrom(pageContext: BasePageContext<*>) {
        super.onReturnFrom(pageContext)
        // The navigation helper and preview controller see every returning page before the
        // purchase check.
        navigationHelper.onPageResult(pageContext)
        cameraPreviewHelper.onPageReturn(pageContext)
        if (pageContext is PurchasePageContext) {
            notifyVipStateChanged()
        }
        // If access is granted on return, the album reloads and the dialog from
        // obtainPermissionDialog is dismissed.
        if (checkStoragePermission()) {
            loadAlbum()
            obtainPermissionDialog().dismiss()
        }
    }

    /**
     * Runs function when every permission is granted, or on API 34+ when partial access is
     * granted. Otherwise it either starts a system request or runs function1 and shows the dialog.
     */
    fun requestStoragePermission(function: () -> Unit, function1: (() -> Unit)?) {
        // API 34+ asks for images, video and user-selected media, API 33 for images and video, and
        // older versions for external storage read and write.
        val permissionList: Array<String> =
            if (Build.VERSION.SDK_INT >= 34) {
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                )
            } else if (Build.VERSION.SDK_INT == 33) {
                arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            } else {
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            }
        // The loop stops at the first permission not granted. Granted ones are skipped, and
        // reaching the end means all were granted.
        for (permission in permissionList) {
            if (PermissionCompat.checkSelfPermission(getActivity(), permission) == 0) {
                continue
            }
            // On API 34+, a granted READ_MEDIA_VISUAL_USER_SELECTED breaks out to function. In
            // every other case the denial handling below runs.
            if (Build.VERSION.SDK_INT < 34 || PermissionCompat.checkSelfPermission(getActivity(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0) {
                // Ask only while the user has not refused before; otherwise show the explanation dialog.
                if (!AppStorage.storageDenied) {
                    // The store is initialised on demand before its deny flag is read.
                    if (AppStorage.store == null) {
                        AppStorage.initStore()
                    }
                    if (!AppStorage.store.getBoolean("storage_deny_per_once", false)) {
                        val activity: Activity? = getActivity()
                        val permissionCallback = PermissionResultCallback(function, this, function1)
                        // After a request is started, the outcome is left to
                        // PermissionResultCallback, so function is not called here.
                        permissionManager.requestPermissions(activity, permissionCallback, *permissionList)
                        return
                    }
                }
                function1?.invoke()
                val dialog = obtainPermissionDialog()
                dialog.show()
                return
            }
            break
        }
        // Reached after all permissions pass, or after the partial-access break.
        function()
    }

    /**
     * Uses the same per-version lists and partial-access rule as requestStoragePermission, but
     * only reports the result.
     */
    fun checkStoragePermission(): Boolean {
        var status = true
        val permissionList: Array<String> =
            if (Build.VERSION.SDK_INT >= 34) {
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                )
            } else if (Build.VERSION.SDK_INT == 33) {
                arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            } else {
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            }
        for (permission in permissionList) {
            if (PermissionCompat.checkSelfPermission(getActivity(), permission) == 0) {
                continue
            }
            // On Android 14+ access to user-selected media also counts as granted.
            if (Build.VERSION.SDK_INT < 34 || PermissionCompat.checkSelfPermission(getActivity(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0) {
                // Any missing permission without partial access makes the result false. Either
                // way, the loop ends at the first missing permission.
                status = false
            }
            break
        }
        this.storagePermissionMissing = status
        return status
    }

    /**
     * The banner needs no camera benefit and no "vip" purchase. No preview, multi-select, select
     * editing, pending file, delete mode or open purchase view may be active.
     */
    fun canShowVipBanner(): Boolean {
        return !NewUserBenefitManager.isCameraBenefitActive() && !PurchaseManager.Holder.INSTANCE.hasPurchased("vip") &&
            !previewPanel.listLoaded && !previewState.pending && !fileLocationState.multiSelectMode &&
            !selectAllState.editing && !pendingFileState.selected && !unlockState.deleteMode && !purchaseBanner.isShowing
    }

    /**
     * Re-points currentFolder at the matching instance in albumFolders, by path or by name when
     * the path is null. The last match wins, and with no match the old value is kept.
     */
    fun resolveCurrentFolder(): LocalAlbumFolder? {
        val folders = this.albumFolders
        if (folders != null) {
            for (folder in folders) {
                if (folder.getPath() == null) {
                    if (folder.getName() == this.currentFolder!!.getName()) {
                        this.currentFolder = folder
                    }
                } else if (folder.getPath() == this.currentFolder!!.getPath()) {
                    this.currentFolder = folder
                }
            }
        }
        return this.currentFolder
    }

    /**
     * The selected flag is true for exactly the tab equal to selectedCategory. Tab 5 is dropped
     * while hasLockedVipMedia is false.
     */
    fun getCategoryList(): ArrayList<CameraCategoryBean> {
        val hasVip = this.hasLockedVipMedia()
        val list: ArrayList<CameraCategoryBean> = ArrayList(
            this.categories.size
        )
        for (data in this.categories) {
            if (!hasVip && data.tabId == 5) {
                continue
            }
            list.add(
                CameraCategoryBean(
                    data.tabId,
                    data.tabStrRes,
                    this.selectedCategory == data.tabId,
                )
            )
        }
        return list
    }

    /**
     * Created lazily from the activity and reused afterwards. There must be an attached activity
     * on the first call.
     */
    fun obtainPermissionDialog(): PermissionDialog {
        if (this.permissionDialog == null) {
            val context = getActivity() as Context
            this.permissionDialog = PermissionDialog(context)
        }
        return this.permissionDialog!!
    }

    /**
     * Each tab returns a new list in mediaList order. Tab 5 keeps only locked VIP media, and every
     * other tab excludes them.
     */
    fun getMediaByCategory(category: Int): ArrayList<CameraMediaBean> {
        return when (category) {
            1 -> {
                val result: ArrayList<CameraMediaBean> = ArrayList()
                for (bean in this.mediaList) {
                    if (bean.isPortraitMode() && !isLockedVipMedia(bean)) {
                        result.add(bean)
                    }
                }
                result
            }
            2 -> {
                val result: ArrayList<CameraMediaBean> = ArrayList()
                for (bean in this.mediaList) {
                    if (bean.isContinuousPhoto() && !isLockedVipMedia(bean)) {
                        result.add(bean)
                    }
                }
                result
            }
            3 -> {
                val result: ArrayList<CameraMediaBean> = ArrayList()
                for (bean in this.mediaList) {
                    // Live photos count as videos in the bean, so they are filtered out of the
                    // video tab.
                    if (bean.isVideo() && !bean.isLivePhoto() && !isLockedVipMedia(bean)) {
                        result.add(bean)
                    }
                }
                result
            }
            4 -> {
                val result: ArrayList<CameraMediaBean> = ArrayList()
                for (bean in this.mediaList) {
                    if (bean.isDSLRMode() && !isLockedVipMedia(bean)) {
                        result.add(bean)
                    }
                }
                result
            }
            5 -> {
                val result: ArrayList<CameraMediaBean> = ArrayList()
                for (bean in this.mediaList) {
                    if (isLockedVipMedia(bean)) {
                        result.add(bean)
                    }
                }
                result
            }
            0 -> {
                val result: ArrayList<CameraMediaBean> = ArrayList()
                for (bean in this.mediaList) {
                    if (!isLockedVipMedia(bean)) {
                        result.add(bean)
                    }
                }
                result
            }
            else -> {
                val result: ArrayList<CameraMediaBean> = ArrayList()
                for (bean in this.mediaList) {
                    if (!isLockedVipMedia(bean)) {
                        result.add(bean)
                    }
                }
                result
            }
        }
    }

    fun isCameraAlbumTab(): Boolean {
        return this.viewMode == 0
    }

    /**
     * Builds the whole VIP list only to test whether it is empty, so the cost grows with
     * mediaList.
     */
    fun hasLockedVipMedia(): Boolean {
        return this.getMediaByCategory(5).isNotEmpty()
    }

    /**
     * Bridges the permission request to the page. It keeps storagePermissionPending in step and
     * runs function on success and function1 on denial.
     */
    class PermissionResultCallback(
        private val function: (() -> Unit)?,
        private val context: PortfolioPageContext,
        private val function1: (() -> Unit)?
    ) : PermissionRequester.Callback {
        override fun onPermissionsResult(allowedPermission: ArrayList<Any?>, deniedAndForeverPermission: ArrayList<Any?>, forever: Boolean) {
            val context = this.context
            // The pending flag stays set from onRequesting until the result arrives, and each
            // change refreshes the page.
            context.storagePermissionPending = false
            context.refreshPage()
            // a is 1 when API 34+ and user-selected media access is granted, which counts as
            // success below.
            val a = if (Build.VERSION.SDK_INT >= 34 && PermissionCompat.checkSelfPermission(context.getActivity(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0) 1 else 0
            // When forever is false and partial access is missing, the denial path runs. It sets
            // AppStorage.storageDenied, so later requests show the dialog instead of the system
            // prompt.
            if (!forever && a == 0) {
                function1?.invoke()
                val activity = context.getActivity()!!
                ToastUtils.showShort(activity.getString(2131888897))
                AppStorage.storageDenied = true
            } else {
                function?.invoke()
            }
        }

        override fun onRequesting() {
            val context = this.context
            context.storagePermissionPending = true
            context.refreshPage()
        }

        /**
         * function runs here as well as from onPermissionsResult when all permissions are granted.
         */
        override fun onAllGranted() {
            function?.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun isLockedVipMedia(cameraMediaBean: CameraMediaBean): Boolean {
            return cameraMediaBean.isUseVipResource() && !NewUserBenefitManager.isCameraBenefitActive() && !PurchaseManager.Holder.INSTANCE.hasPurchased("vip")
        }
    }
}
