/*
 * Runs the portfolio screen. In onCreate the activity takes its PortfolioPageContext from
 * PageNavigator and binds itself to it; after that, onReceiveEvent redraws the screen for each
 * event the context delivers. Event type 1 inflates the layout, builds the grids and attaches
 * click handlers. Type 2 reloads the grid data and the folder list. Type 5 gives each view helper
 * its state from the context, then restores selection, tips and permission views. After every
 * event the category strip is updated, and the camera-album tab or viewMode picks the main grid,
 * the draft list or the device album grid. Banner auto-scroll stops in onPause and restarts in
 * onResume, and a remind-time loop runs in lifecycleScope from onCreate until onDestroy.
 */
package com.weltetec.depthEditor.app.page.portfolio

import watermarktip.WatermarkHelper
import topbar.TopBarHelper
import app.listeners.AlbumEntry
import app.listeners.PhotoListAdapter
import app.cameraalbum.dialog.CameraAlbumDeleteDialog
import app.camera.click.AlbumPreviewController
import app.depth.analysis.DepthAnalysisLoadingView
import android.Manifest
import pool.Consumer
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.album.AlbumBannerList
import app.navbar.BasePageActivity
import callback.CallbackRegistry
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.commonViews.BannerView
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView as DepthLoadingView
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryAdapter
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumVipPreview
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewController
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseViewHolder
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectView
import com.weltetec.depthEditor.databinding.ActivityPortfolioBinding
import dialog2.ConfirmDialogView
import app.album.deleteconfirm.DeleteConfirmDialog
import selection.RecyclerDragSelector
import app.export2.ExportProgressView
import app.gesture.GestureTipController
import app.depth.loading.LoadingOverlay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.LoadingViewController
import app.longpress.LongPressTipsController
import app.page.multidelete.MultipleDeleteDialog
import album.multiselect.MultiSelectionBar
import app.clicklistener.MultiSelectionBar as MultiSelectionBarViewHolder
import app.eventbus.meta.OverlayViewHolder
import app.base.PageNavigator
import app.storage.AppStorage
import ui.albumops.SinglePrjOpMenu
import ui.cameraalbum.CameraAlbumAdapter
import app.pelretec.RenameDialogHolder
import scroll.ScrollPosition
import util.MainThread
import app.context.AppInfo
import app.context.ScreenUtil
import sheet.ViewActionHandler
import app.watermark.WatermarkPanel
import app.watermark13.WatermarkPromptView
import app.listeners3.WatermarkSettingsView
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Open base class, but onCreate casts this to PortfolioActivity, so it works only when the running
 * instance is that subclass. It makes onPause, onBackPressed, onRequestPermissionsResult and
 * onResume final, so subclasses cannot change those paths.
 */
open class BasePortfolioActivity : BasePageActivity() {
    companion object {
        const val DEFAULT_INT: Int = 0
    }

    private val selectColor: Int = Color.parseColor("#9a9a9a")

    /**
     * Inflated on first access. The type-1 event passes its root to setContentView, and every
     * other reader, onPause and onResume included, uses this same instance.
     */
    val binding by lazy {
        ActivityPortfolioBinding.inflate(layoutInflater)
    }
    var photoAdapter: PhotoListAdapter? = null
    /**
     * Holds the remind-time loop started in onCreate. While it is active, onCreate does not start
     * a second loop, and onDestroy cancels it.
     */
    var loadJob: Job? = null
    /**
     * Set in onCreate from the navigator. It stays unset when onCreate finishes early, which is
     * why onDestroy checks isInitialized.
     */
    lateinit var pageContext: PortfolioPageContext
    /**
     * The main grid uses one adapter instance, created lazily and reattached by each
     * setupRelensPhotos call. The listener and selectionConsumer that event type 1 sets on it
     * therefore survive later type-2 re-setups.
     */
    val relensAdapter: CameraAlbumAdapter by lazy {
        CameraAlbumAdapter(this)
    }
    /**
     * Holds the drag-select listener currently on rvRelensPhoto. setupRelensPhotos removes the
     * previous one before adding its replacement, so repeated setups do not leave two listeners
     * stacked.
     */
    lateinit var relensDragSelectTouchListener: RecyclerDragSelector
    var draftDragSelectListener: RecyclerDragSelector? = null
    var categoryAdapter: CameraCategoryAdapter? = null
    /**
     * Holds the scroll listener currently on rvAlbumPhotos. refreshAlbumFolder uses it to remove
     * that listener before adding one bound to the newly resolved folder.
     */
    private var albumScrollListener: AlbumScrollListener? = null

    /**
     * Each helper from here down gets its state object from pageContext in onReceiveEvent just
     * before its render call, so the assignment has to come first. Only demoSelectView and
     * historyView are updated for every event; the rest only for type 5.
     */
    val cameraAlbumPreview = CameraAlbumPreviewController()
    val deleteConfirmDialog = DeleteConfirmDialog()
    val watermarkSettingsView = WatermarkSettingsView()
    val depthAnalysisLoadingView = DepthAnalysisLoadingView()
    val multiSelectionBar = MultiSelectionBarViewHolder()
    val cameraAlbumDeleteDialog = CameraAlbumDeleteDialog()
    val loadingViewController = LoadingViewController()
    val actionBarHelper = TopBarHelper()
    internal val watermarkHelper = WatermarkPanel()
    val confirmDialogView = ConfirmDialogView()
    val actionView = WatermarkHelper()
    val watermarkPromptView = WatermarkPromptView()
    val overlayViewHolder = OverlayViewHolder(2)
    val editCategoryView = ExportProgressView()
    val viewActionHandler = ViewActionHandler()
    val gestureTipController = GestureTipController()
    val rateViewController = RateViewController()
    val albumEntry = AlbumEntry()
    val multiSelectBar = MultiSelectionBar()
    val multipleDeleteDialog = MultipleDeleteDialog()
    val singlePrjOpMenu = SinglePrjOpMenu()
    val renameDialogHolder = RenameDialogHolder()
    val depthLoadingView = DepthLoadingView()
    val albumPreviewController = AlbumPreviewController()
    val cameraAlbumVipPreview = CameraAlbumVipPreview()
    val purchaseView = PurchaseView()
    val longPressTipsController = LongPressTipsController()
    val demoSelectView = DemoSelectView<PortfolioActivity>()
    val historyView = LoadingOverlay()
    val purchaseHeaderView = PurchaseViewHolder()


    /**
     * Without a PageNavigator there is no page context, so the activity finishes before anything
     * reads pageContext.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val createManager = PageNavigator.Holder.instance
        if (createManager == null) {
            this.finish()
            return
        }
        // The cast assumes the navigator holds a PortfolioPageContext under BasePageContext. Any
        // other type throws ClassCastException here.
        pageContext =
            createManager.findPage(BasePageContext::class.java) as PortfolioPageContext
        // bindActivity receives the saved state. The cast requires the running activity to be a
        // PortfolioActivity.
        pageContext.bindActivity(this as PortfolioActivity, savedInstanceState)
        // The isActive check keeps a second RemindTimeUpdateLoop from starting while loadJob still
        // holds a running one. run receives the coroutine scope, so the loop lives inside
        // lifecycleScope.
        if (loadJob?.isActive != true) {
            loadJob = lifecycleScope.launch {
                RemindTimeUpdateLoop(this@BasePortfolioActivity).run(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate returns before assigning pageContext when no navigator exists. Reading the
        // lateinit property here without the guard would then throw
        // UninitializedPropertyAccessException.
        if (::pageContext.isInitialized) {
            pageContext.onActivityDestroyed()
        }
        // Cancelling and nulling the job pairs with the isActive check in onCreate.
        loadJob?.cancel()
        loadJob = null
    }

    final override fun onPause() {
        super.onPause()

        // Removes the banner's pending auto-scroll step while the page is hidden. onResume
        // restarts it only when autoScrollEnabled is set.
        val vBanner = binding.vBanner
        vBanner.bannerHandler.removeCallbacks(vBanner.autoScrollRunnable)
    }

    /**
     * Types 1, 2 and 5 each take their own branch, and other types skip all three. The trailing
     * block (demo selector, export overlay, category strip, mode views) runs for every event, so
     * it sees whatever state the branch above left.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {
        if (event.type == 1) {
            // Only type 1 calls setContentView, so the binding's views are on screen only after
            // this event. setupRelensPhotos and refreshAlbumFolder fill both grids before any
            // click handler is attached.
            setContentView(binding.root)
            setupRelensPhotos()
            refreshAlbumFolder()
            relensAdapter.listener = pageContext.cameraAlbumSelectionListener
            // Every selection change the adapter reports triggers refreshRelensList.
            relensAdapter.selectionConsumer = Consumer<Int> {
                refreshRelensList()
            }

            binding.ivBack.setOnClickListener {
                onBackPressed()
            }
            // Enters multi-select: the delete button replaces the select and draft buttons,
            // editing is set on the shared selection state, and every item is rebound so the grid
            // redraws its selection marks.
            binding.tvSelect.setOnClickListener {
                binding.ivDelete.visibility = View.VISIBLE
                binding.tvDraft.visibility = View.GONE
                binding.tvSelect.visibility = View.GONE
                pageContext.selectAllState.editing = true
                relensAdapter.notifyDataSetChanged()

            }
            binding.tvDraft.setOnClickListener {
                pageContext.viewMode = 1
            }
            // The folder popup toggles only when there are two or more folders. A null folder list
            // counts as zero, so the tap then does nothing.
            binding.llTopFolder.setOnClickListener {
                val folderList = pageContext.albumFolders
                if ((folderList?.size ?: 0) > 1) {
                    pageContext.albumPopState.isShowing = !pageContext.albumPopState.isShowing
                    binding.ivFolderIcon.isSelected = pageContext.albumPopState.isShowing
                    binding.albumFolderView.bindPageContext(pageContext)
                }
            }
            // Switches to viewMode 0 and recomputes the remind bar, whose visibility depends on
            // the current tab.
            binding.tvRelens.setOnClickListener {
                pageContext.viewMode = 0
                updateRemindTime()
            }
            // Delete acts only in viewMode 1: it sets dismissPending on the share state and
            // dispatches a SCALE event through the page context. In any other mode the tap does
            // nothing.
            binding.ivDelete.setOnClickListener {
                val context = pageContext
                if (context.viewMode == 1) {
                    context.shareState.run { dismissPending = true; pageContext.dispatchEvent(Event.EventPresets.SCALE) }
                }
            }
            binding.tvShootNow.setOnClickListener {
                onBackPressed()
            }
            binding.tvNoDraft.setOnClickListener {
                onBackPressed()
            }
            // Requests READ_EXTERNAL_STORAGE with request code 0. The result arrives in
            // onRequestPermissionsResult.
            binding.tvGetPermission.setOnClickListener {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    0
                )
            }
        } else if (event.type == 2) {
            // Type 2 reloads the main grid and the folder grid without rebuilding the layout or
            // the click handlers.
            setupRelensPhotos()
            refreshAlbumFolder()
        } else if (event.type == 5) {
            // Type 5 first walks the helpers, each drawing into rlContainer or the root view from
            // the state just assigned to it.
            watermarkSettingsView.state = pageContext.stateHandler
            watermarkSettingsView.render(event, binding.rlContainer)
            cameraAlbumPreview.state = pageContext.previewPanel
            cameraAlbumPreview.updatePreview(event, binding.rlContainer)
            deleteConfirmDialog.state = pageContext.shareState
            deleteConfirmDialog.refresh(binding.rlContainer)
            depthAnalysisLoadingView.controller = pageContext.fileOpener
            depthAnalysisLoadingView.onReceiveEvent(
                event, binding.rlContainer
            )
            multiSelectionBar.selectionState = pageContext.selectAllState
            multiSelectionBar.render(binding.rlContainer)
            cameraAlbumDeleteDialog.host = pageContext.previewState
            cameraAlbumDeleteDialog.show(binding.rlContainer)
            loadingViewController.state = pageContext.toolbarState
            loadingViewController.updateLoadingView(binding.rlContainer)
            actionBarHelper.render(binding.rlContainer)
            watermarkHelper.state = pageContext.navigationHelper
            watermarkHelper.bindState(binding.rlContainer)
            binding.zenteRioUiLayer.setState(pageContext.mediaLoader)
            binding.zenteRioUiLayer.dispatchEvent(event)
            confirmDialogView.data = pageContext.exportState
            confirmDialogView.updateView(binding.rlContainer)
            actionView.handler = pageContext.mediaSelector
            actionView.render(binding.rlContainer)
            watermarkPromptView.prompt = pageContext.watermarkPrompt
            watermarkPromptView.bindView(binding.root)
            overlayViewHolder.viewModel = pageContext.bottomBar
            overlayViewHolder.updateSavedTip(binding.root)
            editCategoryView.state = pageContext.selectionBarState
            editCategoryView.updateView(binding.root)
            viewActionHandler.state = pageContext.exitGuideState
            viewActionHandler.render(binding.root)
            gestureTipController.tipState = pageContext.loadingHelper
            gestureTipController.removeTip(binding.root)
            rateViewController.state = pageContext.rateDialogController
            rateViewController.attachViews(binding.root)
            multiSelectBar.multiSelectState = pageContext.fileLocationState
            multiSelectBar.updateLayout(binding.rlContainer)
            multipleDeleteDialog.context = pageContext.unlockState
            multipleDeleteDialog.updateLayout(binding.rlContainer)
            singlePrjOpMenu.state = pageContext.pendingFileState
            singlePrjOpMenu.bindMenu(binding.rlContainer)
            renameDialogHolder.state = pageContext.rateState
            renameDialogHolder.updateView(binding.rlContainer)
            binding.ivFolderIcon.isSelected = pageContext.albumPopState.isShowing
            binding.albumFolderView.bindPageContext(pageContext)
            depthLoadingView.state = pageContext.depthAnalysisState
            depthLoadingView.refreshView(event, binding.root)
            albumPreviewController.state = pageContext.editState
            albumPreviewController.onCreateView(binding.root)
            cameraAlbumVipPreview.state = pageContext.cameraPreviewHelper
            cameraAlbumVipPreview.updateView(event, binding.root)
            purchaseView.state = pageContext.purchaseBanner
            purchaseView.updateView(binding.root)
            longPressTipsController.state = pageContext.filterController
            longPressTipsController.render(binding.root)
            purchaseHeaderView.state = pageContext.purchaseHint
            purchaseHeaderView.updateBottomView(binding.root)
            // The saved-to-album tip follows bottomBar.endTimeUs(), a microsecond value converted
            // to milliseconds and compared with the wall clock. For example, 5_000_000 µs becomes
            // 5000 ms. A visible tip is hidden once now reaches that time, and a hidden tip is
            // shown while now is still before it.
            if (binding.vSavedToAlbumTip.visibility == View.VISIBLE) {
                if (System.currentTimeMillis() >= TimeUnit.MICROSECONDS.toMillis(pageContext.bottomBar.endTimeUs())) {
                    binding.vSavedToAlbumTip.visibility = View.GONE
                }
            } else {
                if (System.currentTimeMillis() < TimeUnit.MICROSECONDS.toMillis(pageContext.bottomBar.endTimeUs())) {
                    binding.vSavedToAlbumTip.visibility = View.VISIBLE

                    // The frame animation is given saveIconState only if it has no model yet. It
                    // is restarted from time 0 each time the tip is shown.
                    if (binding.serialFrameView.getModel() == null) {
                        binding.serialFrameView.setModel(pageContext.saveIconState, false)
                    }
                    binding.serialFrameView.seekTo(0L)
                    binding.serialFrameView.start()
                }
            }
            updateRemindTime()
            //恢复现场
            val selectedImageIndex = pageContext.previewPanel.currentIndex
            // The bounds check keeps the saved preview index inside the adapter.
            // findViewHolderForAdapterPosition still returns null when that item is not laid out,
            // so itemHolder can end up null.
            if (selectedImageIndex < relensAdapter.itemCount) {
                pageContext.itemHolder = binding.rvRelensPhoto.findViewHolderForAdapterPosition(selectedImageIndex)
            }

            // When storagePermissionPending is set, the tip title and hint are filled in (the app
            // name is formatted into the hint) and the tip is shown. Otherwise the tip is hidden.
            if (pageContext.storagePermissionPending) {
                binding.tvPermissionTipsTitle.setText(R.string.permission_guide_title)
                val  hint = getString(R.string.permission_guide_hint)
                binding.tvPermissionTipsContent.text =
                    String.format(hint, AppInfo.getAppName())
                binding.permissionTips.visibility = View.VISIBLE
            } else {
                binding.permissionTips.visibility = View.GONE
            }

            // Either marker extra on the event reloads the main grid from the selected category,
            // ahead of the refresh that follows regardless.
            if (event.getExtraInfoAs(Any::class.java, pageContext.deleteItemEventKey) != null) {
                relensAdapter.items = pageContext.getMediaByCategory(pageContext.selectedCategory)
                relensAdapter.notifyDataSetChanged()
                refreshRelensList()
            }
            if (event.getExtraInfoAs(Any::class.java, " RefreshByCyriLix") != null) {
                relensAdapter.items = pageContext.getMediaByCategory(pageContext.selectedCategory)
                relensAdapter.notifyDataSetChanged()
                refreshRelensList()
            }
            relensAdapter.notifyDataSetChanged()
            refreshRelensList()
            // This first pass at tvSelect uses the global media list. Whenever one of the tab
            // branches at the end of this method runs, the value it sets replaces this one.
            if (CameraMediaManager.getInstance().getMediaList().size != 0 && pageContext.selectedCategory != 5) {
                binding.tvSelect.visibility = View.VISIBLE
            } else {
                binding.tvSelect.visibility = View.GONE
            }
            //恢复相册的多选状态
            if (!pageContext.selectAllState.editing) {
                relensAdapter.clearSelection()
            } else {
                if (event.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_SELECT_ALL") != null) {
                    if (pageContext.selectAllState.selectAll) {
                        relensAdapter.let {
                            it.items?.let { data ->
                                it.setRangeSelected(
                                    0, data.size-1, true
                                )
                            }
                        }
                    }
                    else {
                        relensAdapter.clearSelection()
                    }
                }
            }

            //恢复草稿的多选状态
            if (event.getExtraInfoAs(
                    Any::class.java,
                    "EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE"
                ) != null
            ) {
                // With the draft multi-select marker present, every draft item is rebound with
                // payload 1, a partial bind instead of a full one.
                albumEntry.notifyItemRangeChanged(0, albumEntry.items.size, 1)
            }
            if (event.getExtraInfoAs(
                    Any::class.java,
                    "EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED"
                ) != null
            ) {
                // After album data loads, the current folder grid is rebuilt first, then the
                // folder popup receives the full folder list.
                refreshAlbumFolder()
                val bean = pageContext.albumFolders
                binding.albumFolderView.setAlbumDataToRecyclerView(bean)
            }
            if (event.getExtraInfoAs(
                    Any::class.java, "EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER"
                ) != null
            ) {
                refreshAlbumFolder()
            }


            binding.rlNoPermission.visibility = if (pageContext.storagePermissionMissing) View.GONE else View.VISIBLE
            binding.vBanner.visibility =
                if (pageContext.canShowVipBanner()) View.VISIBLE else View.GONE
            // Recomputed here so the bottom padding follows the current purchaseHint.registered
            // value.
            updateRelensPadding()
        }
        // From here on the code runs for every event type, including types no branch above
        // handles.
        demoSelectView.state = pageContext.demoSelector
        demoSelectView.dispatchState(event, binding.root)
        historyView.state = pageContext.exportStateHelper
        historyView.updateLoading(event, binding.root)
        val recyclerView = binding.rvCategory
        val categoryShouldShow = pageContext.isCameraAlbumTab()

        // Visibility is written only when it differs from the wanted value. INVISIBLE rather than
        // GONE keeps the strip's layout space while it is hidden.
        if (recyclerView.visibility != View.VISIBLE && categoryShouldShow) {
            recyclerView.visibility = View.VISIBLE
        } else if (recyclerView.visibility != View.INVISIBLE && !categoryShouldShow) {
            recyclerView.visibility = View.INVISIBLE
        }
        // The camera-album tab is checked before viewMode, so viewMode 1 or 2 takes effect only
        // when isCameraAlbumTab() is false.
        if (pageContext.isCameraAlbumTab()) { //去显示重拍

            // With no locked VIP media left, category 5 is swapped for category 0. Otherwise a
            // pending categoryChanged flag is consumed once, and the grid items and category list
            // are reloaded from the context.
            if (!pageContext.hasLockedVipMedia() && pageContext.selectedCategory == 5) {
                pageContext.selectCategory(0)
            } else if (pageContext.categoryChanged) {
                pageContext.categoryChanged = false
                relensAdapter.items = pageContext.getMediaByCategory(pageContext.selectedCategory)
                categoryAdapter?.categories = pageContext.getCategoryList()
                categoryAdapter?.notifyDataSetChanged()
            }
            binding.rvRelensPhoto.visibility = View.VISIBLE
            binding.rvDraft.visibility = View.GONE
            binding.llNoFile.visibility = View.GONE
            binding.tvSelect.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.GONE
            binding.tvRelens.setTextColor(Color.WHITE)
            binding.tvDraft.setTextColor(Color.parseColor("#FF555555"))
            // An empty grid or category 5 hides the select button, and an empty grid also shows
            // the no-file view.
            if (relensAdapter.itemCount == 0 || pageContext.selectedCategory == 5) {
                binding.tvSelect.visibility = View.GONE
            }
            if (relensAdapter.itemCount == 0) {
                binding.llNoFile.visibility = View.VISIBLE
            }
            binding.rvAlbumPhotos.visibility = View.GONE
            binding.ivFolderIcon.visibility = View.INVISIBLE
            binding.rlNoPermission.visibility = View.GONE
            binding.tvFolderName.setTextColor(Color.parseColor("#FF555555"))
            binding.rlNoDraft.visibility = View.GONE
        } else if (pageContext.viewMode == 1) { //去显示草稿箱
            binding.rvRelensPhoto.visibility = View.GONE
            binding.llNoFile.visibility = View.GONE
            binding.rvDraft.visibility = View.VISIBLE
            binding.tvSelect.visibility = View.GONE
            binding.ivDelete.visibility = View.VISIBLE
            binding.tvRelens.setTextColor(Color.parseColor("#FF555555"))
            binding.tvDraft.setTextColor(Color.WHITE)
            // With no drafts, the delete button is hidden and rlNoDraft is shown in place of the
            // list.
            if (albumEntry.items.size == 0) {
                binding.ivDelete.visibility = View.GONE
                binding.llNoFile.visibility = View.GONE
            }
            binding.rlNoDraft.visibility =
                if (albumEntry.items.size != 0) View.GONE else View.VISIBLE
            binding.tvFolderName.setTextColor(Color.parseColor("#FF555555"))
            binding.rvAlbumPhotos.visibility = View.GONE
            binding.ivFolderIcon.visibility = View.INVISIBLE
            binding.rlNoPermission.visibility = View.GONE

        } else if (pageContext.viewMode == 2) { //去显示图片相册
            binding.ivDelete.visibility = View.GONE
            binding.rvDraft.visibility = View.GONE
            binding.rvAlbumPhotos.visibility = View.VISIBLE
            binding.tvDraft.setTextColor(Color.parseColor("#FF555555"))
            binding.tvFolderName.setTextColor(Color.WHITE)
            binding.rvRelensPhoto.visibility = View.GONE
            binding.tvRelens.setTextColor(Color.parseColor("#FF555555"))
            binding.llNoFile.visibility = View.GONE
            binding.tvSelect.visibility = View.GONE

            binding.ivFolderIcon.visibility = View.VISIBLE
            // Only a missing permission makes rlNoPermission visible here. With permission
            // granted, it keeps whatever value this event set earlier.
            if (!pageContext.checkStoragePermission()) {
                binding.rlNoPermission.visibility = View.VISIBLE
            }
            binding.rlNoDraft.visibility = View.GONE

        }
    }

    /**
     * Shows the folder pageContext resolves in rvAlbumPhotos, and does nothing when that folder or
     * its file list is null. The adapter lives on pageContext and is created once, so later calls
     * only replace its data. Each call builds a new grid manager and scroll listener, removing the
     * old listener first so no scroll events arrive for a folder no longer shown.
     */
    fun refreshAlbumFolder() {
        val folder = pageContext.resolveCurrentFolder()
        if (folder?.fileItems != null) {
            val gridLayoutManager =
                GridLayoutManager(this, 3)
            if (pageContext.localAlbumPhotoAdapter == null) {
                pageContext.localAlbumPhotoAdapter = PhotoListAdapter()
            }

            photoAdapter = pageContext.localAlbumPhotoAdapter!!
            photoAdapter?.setData(folder.fileItems)
            binding.rvAlbumPhotos.adapter = photoAdapter
            binding.rvAlbumPhotos.layoutManager = gridLayoutManager
            binding.rvAlbumPhotos.clipToPadding = false
            // With clipToPadding off, items still draw inside the 50dp bottom padding, and the
            // last row can scroll up by that amount.
            binding.rvAlbumPhotos.setPadding(
                0,
                0,
                0,
                ScreenUtil.dpToPx(50f)
            )
            albumScrollListener?.let { binding.rvAlbumPhotos.removeOnScrollListener(it) }
            val scrollListener = AlbumScrollListener(gridLayoutManager, this, folder)
            albumScrollListener = scrollListener
            binding.rvAlbumPhotos.addOnScrollListener(scrollListener)

            // restore the scroll position last recorded for this folder
            val recordPosition: ScrollPosition =
                pageContext.folderScrollPositions[folder.path] ?: ScrollPosition.DEFAULT
            // A folder path with no saved entry falls back to ScrollPosition.DEFAULT.
            gridLayoutManager.scrollToPositionWithOffset(recordPosition.position, recordPosition.offset)
            binding.tvFolderName.text = folder.name
            // The click listener is replaced on every call and receives this activity.
            photoAdapter?.listener = AlbumPhotoClickListener(this)
        }

    }

    /**
     * Every back press goes to the page context, including those from ivBack, tvShootNow and
     * tvNoDraft. super is not called, so this method never finishes the activity on its own.
     */
    final override fun onBackPressed() {
        pageContext.onBackPressed()
    }

    /**
     * For each requested permission, a denial with shouldShowRequestPermissionRationale false sets
     * storage_deny_per_once in AppStorage. Android reports false after a denial the user asked not
     * to be shown again. For example, READ_EXTERNAL_STORAGE denied that way sets the flag. The raw
     * results then go to the permission manager whatever the outcome.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        var permissionDenied = false
        for (p in permissions) {
            if (ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, p)
            ) {
                permissionDenied = true
            }
        }
        if (permissionDenied) {
            // The app_data store is opened lazily here if it has not been initialised yet.
            if (AppStorage.store == null) {
                AppStorage.initStore()
            }
            AppStorage.store!!.putBoolean("storage_deny_per_once", true)
        }

        pageContext.permissionManager.onRequestPermissionsResult(permissions, grantResults)
    }

    /**
     * Restarts the banner auto-scroll that onPause stopped, lets the page context resume, then
     * refreshes the main grid.
     */
    final override fun onResume() {
        super.onResume()
        val vBanner = binding.vBanner
        if (vBanner.autoScrollEnabled) {
            vBanner.startAutoScroll()
        }
        pageContext.onResumePage()
        refreshRelensList()
    }

    /**
     * The remind bar shows only in the camera-album tab while locked VIP media exist; in every
     * other case it is GONE.
     */
    fun updateRemindTime() {
        binding.flRemindTime.visibility =
            if (pageContext.isCameraAlbumTab() && pageContext.hasLockedVipMedia()
            ) View.VISIBLE else View.GONE
    }

    /**
     * Aligns flRemindTime with the right edge of the first laid-out category child, minus 38dp. A
     * child at x 0, 200px wide, with 38dp equal to 114px, puts the bar at x 86. Nothing moves when
     * the strip has no LinearLayoutManager or no child, or when the bar is hidden and isCategory
     * is false.
     */
    fun scrollRemindTime(isCategory: Boolean) {
        val layoutManager = binding.rvCategory.layoutManager as? LinearLayoutManager ?: return
        val firstChild = layoutManager.getChildAt(0)
        firstChild?.apply {
            if (binding.flRemindTime.visibility == View.VISIBLE || isCategory) {
                binding.flRemindTime.x = x + width - ScreenUtil.dpToPx(38f)
            }
        }
    }

    /**
     * When purchaseHint is registered, the bottom padding is 311/375 of the screen width plus 5dp,
     * in integer pixels. A 1080px screen gives 1080 * 311 / 375 = 895, plus 5dp. Otherwise the
     * padding is a fixed 50dp.
     */
    fun updateRelensPadding() {
        if (pageContext.purchaseHint.registered) {
            val verticalOffset = ScreenUtil.getScreenWidth() * 311 / 375 + (ScreenUtil.dpToPx(5f))
            binding.rvRelensPhoto.setPadding(0, 0, 0, verticalOffset)
        } else {
            binding.rvRelensPhoto.setPadding(
                0,
                0,
                0,
                ScreenUtil.dpToPx(50f)
            )
        }
    }

    fun refreshRelensList() {
        pageContext.getMediaByCategory(pageContext.selectedCategory).size
    }

    /**
     * Builds the three-column main grid and what hangs on it: adapter, drag selector, the
     * references the page context keeps, a finish callback, the VIP banner and the category strip.
     * Event types 1 and 2 both call it, so each call replaces the layout manager, drag selector
     * and category adapter on the existing views.
     */
    fun setupRelensPhotos() {
        val gridLayoutManager =
            GridLayoutManager(this, 3)
        binding.rvRelensPhoto.setHasFixedSize(true)
        binding.rvRelensPhoto.layoutManager = gridLayoutManager
        binding.rvRelensPhoto.clipToPadding = false
        updateRelensPadding()

        relensAdapter.items = pageContext.getMediaByCategory(pageContext.selectedCategory) //更新数据
        binding.rvRelensPhoto.adapter = relensAdapter
        val dragSelectTouchListener = RecyclerDragSelector(relensAdapter)
        dragSelectTouchListener.mode = 1
        if (::relensDragSelectTouchListener.isInitialized) {
            binding.rvRelensPhoto.removeOnItemTouchListener(relensDragSelectTouchListener)
        }
        relensDragSelectTouchListener = dragSelectTouchListener
        binding.rvRelensPhoto.addOnItemTouchListener(relensDragSelectTouchListener)
        (binding.rvRelensPhoto.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        refreshRelensList()
        // The page context keeps references to the current drag selector, adapter and draft entry.
        // The drag-selector reference is refreshed on every call.
        pageContext.cameraAlbumListener = relensDragSelectTouchListener
        pageContext.albumAdapter = relensAdapter
        pageContext.albumEntry = albumEntry
        binding.rlPhotoContainer.setPageContext(pageContext)

        val callbackRegistry = CallbackRegistry.Holder.instance
        val callback = {
            finish()
        }
        // MainThread.check() runs first. The registration is then posted to the registry's
        // dispatcher instead of being done inline, and the callback it adds finishes this
        // activity. Each call posts one more registration.
        MainThread.check()
        callbackRegistry.dispatcher.post {
            callbackRegistry.addCallback(callback)
        }

        // The banner is configured only when canShowVipBanner() is true; otherwise it is hidden
        // and left as it was.
        if (pageContext.canShowVipBanner()) {
            //banner初始化
            binding.vBanner.visibility = View.VISIBLE
            val vBanner = binding.vBanner
            val banners = AlbumBannerList.banners
            vBanner.banners = banners
            val bannerAdapter = BannerView.BannerAdapter(banners, vBanner.context, BannerClickListener())
            val bannerBinding = vBanner.binding
            bannerBinding.bannerViewPager.adapter = bannerAdapter
            // The non-empty check also guards the modulo just below, which would throw
            // ArithmeticException for zero banners.
            if (banners.isNotEmpty()) {
                // start from the middle so the banner can be swiped in both directions
                val middle = Int.MAX_VALUE / 2
                // The start page is the largest multiple of the banner count not above
                // Int.MAX_VALUE / 2 = 1073741823. With 3 banners, 1073741823 % 3 is 0, so paging
                // starts at 1073741823. That index modulo 3 is 0, which matches the first
                // indicator being the selected one.
                bannerBinding.bannerViewPager.setCurrentItem(middle - middle % banners.size, false)
                bannerBinding.indicatorLayout.removeAllViews()
                if (vBanner.banners.isNotEmpty()) {
                    // One indicator per banner, with the first drawn selected. setMargins takes
                    // pixels, so each indicator gets 8px on each side.
                    for (index in 0 until vBanner.banners.size) {
                        val indicator = ImageView(vBanner.context)
                        if (index == 0) {
                            indicator.setImageResource(R.drawable.banner_indicator_selected)
                        } else {
                            indicator.setImageResource(R.drawable.banner_indicator_normal)
                        }
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(8, 0, 8, 0)
                        bannerBinding.indicatorLayout.addView(indicator, params)
                    }
                }
                if (vBanner.autoScrollEnabled) {
                    vBanner.startAutoScroll()
                }
            }
            // Random.nextInt throws for a bound of 0 and the modulo throws for a count of 0, so
            // this step needs at least one banner.
            if (vBanner.banners.isNotEmpty()) {
                // Picks a random start banner in 0 until size. currentItem is first rounded down
                // to a multiple of the count, then the offset is added. Example: currentItem
                // 1073741820 with offset 2 gives page 1073741822, which is banner 2 of 4.
                // AlbumBannerList.banners and vBanner.banners are the same list here, assigned above.
                val randomOffset = Random().nextInt(AlbumBannerList.banners.size)
                val currentItem = vBanner.currentItem
                vBanner.binding.bannerViewPager.setCurrentItem(
                    currentItem - currentItem % vBanner.banners.size + randomOffset,
                    false
                )
            }
        } else binding.vBanner.visibility = View.GONE

        val categoryList = pageContext.getCategoryList()
        // Each call creates a new category adapter. Its click listener and the strip's scroll
        // listener both receive this activity.
        categoryAdapter = CameraCategoryAdapter(4, categoryList)
        binding.rvCategory.layoutManager = LinearLayoutManager(binding.rvCategory.context, LinearLayoutManager.HORIZONTAL,
            false)
        binding.rvCategory.adapter = categoryAdapter
        categoryAdapter!!.onCategorySelected = CategoryClickListener(this)
        binding.rvCategory.addOnScrollListener(CategoryScrollListener(this))
        // Posting delays the first scrollRemindTime until the strip is laid out, so getChildAt(0)
        // can find a child. Passing true moves the bar even while it is hidden.
        binding.rvCategory.post {
            scrollRemindTime(true)
        }
    }
}
