/*
 * Shows the camera album screen: a three-column grid of captured photos and videos, a horizontal
 * category strip, drag multi-select and a stack of overlay views. All state lives in a
 * CameraAlbumPageContext taken from the PageNavigator in onCreate, and the activity binds itself
 * to that context and then reacts to the events it dispatches. Event type 1 sets the content view,
 * builds both lists and wires the click listeners. Event type 5 hands each helper its slice of
 * context state, then refreshes tips, the tab label, list data, selection and padding. onResume
 * rebuilds the lists, and a back press closes the topmost open piece of UI before finishing the
 * page.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import app.cameraalbum.dialog.CameraAlbumDeleteDialog
import ui.cameraalbum.CameraAlbumAdapter
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.navbar.BasePageActivity
import app.camera.histogram.CallbackDispatcher
import pool.Consumer
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewAction
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumVipPreview
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseViewHolder
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.ActivityRefactorCameraAlbumBinding
import dialog2.ConfirmDialogView
import app.album.deleteconfirm.DeleteConfirmDialog
import app.depth.analysis.DepthAnalysisLoadingView
import selection.RecyclerDragSelector
import app.export2.ExportProgressView
import app.gesture.GestureTipController
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listener3.ClickListener
import loading.LoadingViewController
import app.longpress.LongPressTipsController
import app.clicklistener.MultiSelectionBar
import app.base.PageNavigator
import app.eventbus.meta.OverlayViewHolder
import app.watermark13.WatermarkPromptView
import sheet.ViewActionHandler
import app.storage.AppStorage
import topbar.TopBarHelper
import app.context.AppInfo
import app.context.ScreenUtil
import app.watermark.WatermarkPanel
import app.listeners3.WatermarkSettingsView
import watermarktip.WatermarkHelper

// 相机相册页面
open class BaseCameraAlbumActivity : BasePageActivity() {

    /**
     * Inflated lazily on first access; the views exist before then but are only attached to the
     * window when event type 1 calls setContentView.
     */
    val binding by lazy { ActivityRefactorCameraAlbumBinding.inflate(layoutInflater) }

    /**
     * A single adapter instance is reused by every initRecyclerView call, so its items and
     * selection outlive a rebuild of the grid on resume.
     */
    val mediaAdapter by lazy { CameraAlbumAdapter(this) }
    /**
     * Assigned only when onCreate finds a navigator; if onCreate finishes early this stays
     * uninitialized, which is why onDestroy checks it first.
     */
    lateinit var pageContext: CameraAlbumPageContext
    /**
     * Holds the RemindTimeLoop coroutine so onDestroy can cancel it.
     */
    var pageJob: Job? = null

    var categoryAdapter: CameraCategoryAdapter? = null
    /**
     * Kept so the previous listener can be removed before a new one is added, because
     * initRecyclerView runs again on every resume.
     */
    private var categoryScrollListener: CameraAlbumScrollListener? = null
    /**
     * Each helper below is paired with one piece of pageContext state in the type 5 branch of
     * onReceiveEvent, which assigns that state and then has the helper render into rlContainer or
     * the root view.
     */
    val previewHelper = CameraAlbumPreviewController()
    val overlayHelper = DeleteConfirmDialog()
    /**
     * Recreated on each initRecyclerView; the old instance is detached from the grid first so
     * touches are not handled twice.
     */
    lateinit var dragSelectTouchListener: RecyclerDragSelector
    val panelHelper = WatermarkSettingsView()
    val eventHelper = DepthAnalysisLoadingView()
    val toolbarHelper = MultiSelectionBar()
    val bottomHelper = CameraAlbumDeleteDialog()
    val tabHelper = LoadingViewController()
    val topHelper = TopBarHelper()
    internal val bottomTipHelper = WatermarkPanel()
    val permissionHelper = ConfirmDialogView()
    val watermarkHelper = WatermarkHelper()
    val rateHelper = WatermarkPromptView()
    val animationHelper = OverlayViewHolder(2)
    val photoHelper = ExportProgressView()
    val videoHelper = ViewActionHandler()
    val scrollHelper = GestureTipController()
    val albumPreviewHelper = CameraAlbumVipPreview()
    val rateViewHelper = RateViewController()
    val purchaseViewHelper = PurchaseView()
    val purchaseTipHelper = PurchaseViewHolder()
    val saveTipHelper = LongPressTipsController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigator = PageNavigator.Holder.instance
        // With no navigator there is no page context to bind, so the activity closes without
        // touching pageContext.
        if (navigator == null) {
            finish()
            return
        }
        // The cast throws ClassCastException if findPage returns anything other than a
        // CameraAlbumPageContext.
        val holder = navigator.findPage(CameraAlbumPageContext::class.java)
        pageContext = holder as CameraAlbumPageContext
        // This cast requires the runtime class to be CameraAlbumActivity or a subclass of it.
        pageContext.bindActivity(this as CameraAlbumActivity, savedInstanceState)

        // An existing job that is still active is kept rather than starting a second loop.
        // Otherwise RemindTimeLoop is launched in lifecycleScope, so it also stops when the
        // lifecycle is destroyed.
        pageJob = pageJob
            ?.takeIf { it.isActive }
            ?: lifecycleScope.launch {
                // The loop object is built with this activity and then invoked with the launching
                // CoroutineScope.
                RemindTimeLoop(this@BaseCameraAlbumActivity)(this)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The context is notified only when it was bound; afterwards the loop is cancelled and the
        // reference cleared.
        if (::pageContext.isInitialized) {
            pageContext.onEnterPage()
        }
        pageJob?.cancel()
        pageJob = null
    }

    /**
     * Camera tools are hidden on every back press. After that exactly one branch runs, in priority
     * order: purchase banner, pending bottom bar, selection editing, export, bottom sheet, loaded
     * preview, rate dialog. For example, with editing active and the bottom sheet open, the first
     * press only exits editing and a second press closes the sheet. The page finishes only when
     * none of these is open.
     */
    final override fun onBackPressed() {
        if (pageContext.cameraTools.visible) {
            pageContext.cameraTools.visible = false
        }
        when {
            pageContext.purchaseBanner.isShowing -> pageContext.purchaseBanner.dismiss()
            pageContext.bottomBarState.pending -> pageContext.bottomBarState.fireOnce()
            pageContext.selectionState.editing -> pageContext.selectionState.exitEditing()
            pageContext.selectionCounter.exporting -> pageContext.selectionCounter.cancel()
            pageContext.bottomSheet.isShowing -> {
                pageContext.bottomSheet.isShowing = false
                // After hiding the sheet, the SCALE preset event goes out through the sheet's own
                // page context.
                pageContext.bottomSheet.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            pageContext.previewGrid.listLoaded -> {
                // A type 5 event goes back through the context with the close-preview key set. The
                // fresh Any value carries no data beyond the key being present.
                val event = Event(5)
                val mediaId = Any()
                event.putExtraInfo(pageContext.closePreviewEventKey, mediaId)
                pageContext.dispatchEvent(event)
            }
            pageContext.rateDialogController.state.value.isShow ->
                pageContext.rateDialogController.dispatch(RateViewAction.RatedAction)
            else -> pageContext.finish()
        }
    }

    /**
     * The suppression covers the full notifyDataSetChanged calls in the render branch. Only types
     * 1 and 5 are handled, but the watermark button check at the end runs for every event type.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1 -> {
                // Setup happens here, so type 5 renders only become visible once a type 1 event
                // has arrived.
                setContentView(binding.root)
                initRecyclerView()

                // The adapter reports item interactions to the context's album listener and
                // selection changes through a CallbackDispatcher built on this activity.
                mediaAdapter.listener = pageContext.albumListener
                mediaAdapter.selectionConsumer = CallbackDispatcher(this, 1) as Consumer<Int>

                binding.ivBack.setOnClickListener(ClickListener(this, 29))
                binding.tvStartShoot.setOnClickListener(NewYearClickListener(this, 5))
                binding.tvSelect.setOnClickListener(DispatchingClickListener(this, 4))
                binding.ivRemoveWatermark.setOnClickListener(PromotionClickHandler(this, 3))
            }
            5 -> {
                panelHelper.state = pageContext.selectionPanel
                panelHelper.render(event, binding.rlContainer)

                previewHelper.state = pageContext.previewGrid
                previewHelper.updatePreview(event, binding.rlContainer)

                overlayHelper.state = pageContext.deleteConfirmState
                overlayHelper.refresh(binding.rlContainer)

                eventHelper.controller = pageContext.eventBus
                eventHelper.onReceiveEvent(event, binding.rlContainer)

                toolbarHelper.selectionState = pageContext.selectionState
                toolbarHelper.render(binding.rlContainer)

                bottomHelper.host = pageContext.bottomBarState
                bottomHelper.show(binding.rlContainer)

                tabHelper.state = pageContext.loadingState
                tabHelper.updateLoadingView(binding.rlContainer)

                topHelper.render(binding.rlContainer)

                bottomTipHelper.state = pageContext.adapterCoordinator
                bottomTipHelper.bindState(binding.rlContainer)

                binding.zenteRioUiLayer.setState(pageContext.pageComponents)
                binding.zenteRioUiLayer.dispatchEvent(event)

                permissionHelper.data = pageContext.toolbarController
                permissionHelper.updateView(binding.rlContainer)

                watermarkHelper.handler = pageContext.previewPanel
                watermarkHelper.render(binding.rlContainer)

                rateHelper.prompt = pageContext.pageSwitcher
                rateHelper.bindView(binding.root)

                animationHelper.viewModel = pageContext.timerController
                animationHelper.updateSavedTip(binding.root)

                photoHelper.state = pageContext.selectionCounter
                photoHelper.updateView(binding.root)

                videoHelper.state = pageContext.bottomSheet
                videoHelper.render(binding.root)

                scrollHelper.tipState = pageContext.eventTrackerGesture
                scrollHelper.removeTip(binding.root)

                albumPreviewHelper.state = pageContext.stateHelper
                albumPreviewHelper.updateView(event, binding.root)

                rateViewHelper.state = pageContext.rateDialogController
                rateViewHelper.attachViews(binding.root)

                purchaseViewHelper.state = pageContext.purchaseBanner
                purchaseViewHelper.updateView(binding.root)

                purchaseTipHelper.state = pageContext.vipBadgeController
                purchaseTipHelper.updateBottomView(binding.root)

                saveTipHelper.state = pageContext.cameraTools
                saveTipHelper.render(binding.root)

                // Compares wall-clock milliseconds with the timer's end, which is converted from
                // microseconds. A visible tip is hidden once now reaches the end, and a hidden tip
                // is shown while now is still before it. For example, endTimeUs 5_000_000 becomes
                // 5000 ms, so at 4999 ms a hidden tip appears and at 5000 ms a visible tip goes
                // away.
                with(binding) {
                    if (vSavedToAlbumTip.visibility == View.VISIBLE) {
                        if (System.currentTimeMillis() >= TimeUnit.MICROSECONDS.toMillis(pageContext.timerController.endTimeUs())) {
                            vSavedToAlbumTip.visibility = View.GONE
                        }
                    } else {
                        if (System.currentTimeMillis() < TimeUnit.MICROSECONDS.toMillis(pageContext.timerController.endTimeUs())) {
                            vSavedToAlbumTip.visibility = View.VISIBLE
                            // The model is set only once. seekTo(0) followed by start replays the
                            // frame animation from its first frame each time the tip reappears.
                            if (serialFrameView.model == null) {
                                serialFrameView.setModel(pageContext.saveIconPref, false)
                            }
                            serialFrameView.seekTo(0)
                            serialFrameView.start()
                        }
                    }
                }

                // The holder is looked up only for an index inside the adapter's range.
                // findViewHolderForAdapterPosition returns null when that row is not laid out, so
                // gridHolder may be null.
                val index = pageContext.previewGrid.currentIndex
                if (index < mediaAdapter.itemCount) {
                    pageContext.gridHolder = binding.rvPhotoAndVideo.findViewHolderForAdapterPosition(index)
                }

                if (pageContext.permissionRequesting) {
                    binding.tvPermissionTipsTitle.setText(2131888943)
                    // The content string is formatted with the app name as its argument.
                    binding.tvPermissionTipsContent.text = String.format(
                        getString(2131888942),
                        AppInfo.getAppName()
                    )
                    binding.permissionTips.visibility = View.VISIBLE
                } else {
                    binding.permissionTips.visibility = View.GONE
                }

                // 更新当前 Tab
                when (pageContext.currentTab) {
                    // Tab 3, and any value not listed, leaves the label text unchanged.
                    0 -> binding.tvTab.setText(2131886663)
                    1 -> binding.tvTab.setText(2131886664)
                    2 -> binding.tvTab.setText(2131886665)
                    4 -> binding.tvTab.setText(2131886453)
                    5 -> binding.tvTab.setText(2131886375)
                }

                // 处理 Tab 切换后的数据刷新
                if (!pageContext.hasVipMedia() && pageContext.currentTab == 5) {
                    // Because of the else-if, switching away from an empty tab 5 skips the data
                    // refresh below for this event.
                    pageContext.selectTab(0)
                } else if (pageContext.tabChanged) {
                    // The flag is cleared before reloading so each tab change reloads the data
                    // once. The grid is notified further down, where every type 5 event notifies
                    // it.
                    pageContext.tabChanged = false
                    mediaAdapter.items = pageContext.getMediaForTab(pageContext.currentTab)
                    // 更新分类列表
                    categoryAdapter?.categories = pageContext.getVisibleTabs()
                    categoryAdapter?.notifyDataSetChanged()
                    // The remind-time row is shown only when VIP media exists.
                    binding.flRemindTime.visibility = if (pageContext.hasVipMedia()) View.VISIBLE else View.GONE
                }

                // 处理本地更新
                if (event.getExtraInfoAs(Any::class.java, pageContext.deleteItemEventKey) != null) {
                    mediaAdapter.items = pageContext.getMediaForTab(pageContext.currentTab)
                    mediaAdapter.notifyDataSetChanged()
                    refreshEmptyState()
                }

                // A second extra key triggers the same reload. Only the presence of the key is
                // checked, never its value.
                if (event.getExtraInfoAs(Any::class.java, " RefreshByCyriLix") != null) {
                    mediaAdapter.items = pageContext.getMediaForTab(pageContext.currentTab)
                    mediaAdapter.notifyDataSetChanged()
                    refreshEmptyState()
                }

                // 更新 Item 显示
                mediaAdapter.notifyDataSetChanged()

                refreshEmptyState()

                // Outside edit mode the selection is cleared on every render. In edit mode it
                // changes only when the select-all extra is present; for example, with 12 items,
                // select-all marks positions 0 to 11.
                if (!pageContext.selectionState.editing) {
                    mediaAdapter.clearSelection()
                } else if (event.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_SELECT_ALL") != null) {
                    if (pageContext.selectionState.selectAll) {
                        mediaAdapter.items?.let { items ->
                            mediaAdapter.setRangeSelected(0, items.size - 1, true)
                        }
                    } else {
                        mediaAdapter.clearSelection()
                    }
                }

                updateContentPadding()
            }
        }
        // 更新去水印按钮显示
        val showRemoveWatermark = ConfigManager2.isWatermarkRequired()
        // Visibility is written only when it differs from the config flag, so an INVISIBLE button
        // counts as neither shown nor hidden and is corrected either way.
        if (binding.ivRemoveWatermark.visibility != View.VISIBLE && showRemoveWatermark) {
            binding.ivRemoveWatermark.visibility = View.VISIBLE
        } else if (binding.ivRemoveWatermark.visibility != View.GONE && !showRemoveWatermark) {
            binding.ivRemoveWatermark.visibility = View.GONE
        }
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 检查"不再询问"
        var deniedForever = false
        // A permission that is still denied and has no rationale to show is treated as denied with
        // "don't ask again", which sets the flag.
        permissions.forEach { perm ->
            if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
            ) {
                deniedForever = true
            }
        }
        if (deniedForever) {
            // The store is created on demand before the flag is written.
            if (AppStorage.store == null) {
                AppStorage.initStore()
            }
            AppStorage.store.putBoolean("storage_deny_per_once", true)
        }
        // Results are forwarded to the context's helper whether or not the flag was set.
        pageContext.permissionHelper.onRequestPermissionsResult(permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        pageContext.onResumePage()

        // The lists are rebuilt after the context's resume handling, so the grid reads the media
        // for the current tab after that handling.
        initRecyclerView()
    }

    /**
     * Runs on the type 1 event and again on every resume, so each listener it adds is removed
     * first to keep repeat calls from stacking them. Setting clipToPadding to false lets items
     * scroll under the bottom padding set by updateContentPadding.
     */
    fun initRecyclerView() {
        // 初始化 RecyclerView
        val spanCount = 3
        val layoutManager = GridLayoutManager(this, spanCount)

        binding.rvPhotoAndVideo.setHasFixedSize(true)
        binding.rvPhotoAndVideo.setLayoutManager(layoutManager)
        binding.rvPhotoAndVideo.setClipToPadding(false)
        updateContentPadding()

        // 设置数据
        mediaAdapter.items = pageContext.getMediaForTab(pageContext.currentTab)

        // 设置 Adapter
        binding.rvPhotoAndVideo.setAdapter(mediaAdapter)

        // 拖动多选
        if (::dragSelectTouchListener.isInitialized) {
            binding.rvPhotoAndVideo.removeOnItemTouchListener(dragSelectTouchListener)
        }
        dragSelectTouchListener = RecyclerDragSelector(mediaAdapter)
        dragSelectTouchListener.mode = 1
        binding.rvPhotoAndVideo.addOnItemTouchListener(dragSelectTouchListener)

        (binding.rvPhotoAndVideo.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        refreshEmptyState()

        // The drag selector and the adapter are shared with the context so it can reach them
        // directly.
        pageContext.tabListener = dragSelectTouchListener
        pageContext.albumAdapter = mediaAdapter
        binding.rlPhotoContainer.setPageContext(pageContext)

        // 初始化分类 RecyclerView
        val tabs = pageContext.getVisibleTabs()
        // A new category adapter replaces the previous one on each call; tab selection is routed
        // through TabSelectLambda on this activity.
        categoryAdapter = CameraCategoryAdapter(5, tabs).apply {
            onCategorySelected = TabSelectLambda(this@BaseCameraAlbumActivity)
        }

        binding.rvCategory.layoutManager = LinearLayoutManager(binding.rvCategory.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCategory.adapter = categoryAdapter
        categoryScrollListener?.let { binding.rvCategory.removeOnScrollListener(it) }
        categoryScrollListener = CameraAlbumScrollListener(this)
        // Non-null here because it was assigned on the line above.
        binding.rvCategory.addOnScrollListener(categoryScrollListener!!)
    }

    fun updateContentPadding() {
        // When the badge controller is registered, the bottom padding matches a 375:311 banner
        // scaled to the screen width plus 5dp. For example, a width of 1080 gives 1080*311/375 =
        // 895 with integer division, plus dpToPx(5). Otherwise the padding is 50dp.
        if (pageContext.vipBadgeController.registered) {
            val iconWidth = 375
            val iconHeight = 311
            val viewHeight = ScreenUtil.getScreenWidth() * iconHeight / iconWidth + ScreenUtil.dpToPx(5f)
            binding.rvPhotoAndVideo.setPadding(0, 0, 0, viewHeight)
        } else {
            binding.rvPhotoAndVideo.setPadding(0, 0, 0, ScreenUtil.dpToPx(50f))
        }
    }

    fun refreshEmptyState() {
        // The list is read fresh from the context, not from the adapter. "Start shooting" shows
        // only for an empty list, and the select button hides when the list is empty or the tab is
        // 5.
        val list = pageContext.getMediaForTab(pageContext.currentTab)
        binding.rlStartShooting.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.tvSelect.visibility = if (list.isEmpty() || pageContext.currentTab == 5) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    companion object {
        const val ZERO = 0
    }
}
