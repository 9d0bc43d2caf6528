/*
 * Drives an album picker screen whose layout and state come from a page context object found
 * through the page navigator rather than from the activity itself. onCreate locates and binds that
 * context. Afterwards, each event delivered to onReceiveEvent first builds or refreshes the view
 * binding for types 1, 2 and 5. A shared section then, for every event, hands the context's
 * sub-states to a set of view controllers and switches between three tabs: drafts, the relens grid
 * and folder photos. The album, relens and draft grids reuse adapters kept on the page context, so
 * their data outlives this activity instance.
 */
package album

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import app.pelretec.RenameDialogHolder
import app.base.PageNavigator
import app.camera.click.AlbumPreviewController
import app.context.ScreenUtil
import app.context.ViewUtil
import app.gesture.GestureTipController
import app.listener.ActionClickListener
import app.listener.ClickRouter2
import app.listener.ViewClickDispatcher
import app.listener.PrivacyTextClickHandler
import app.listener3.ClickListener
import app.listener3.ClickableSwitchDelegate
import app.listeners.AlbumEntry
import app.listeners.PhotoListAdapter
import app.navbar.BasePageActivity
import app.page.listener.ClickDispatcher as BlurModelClickHandler
import app.page.multidelete.MultipleDeleteDialog
import app.page.overlay.EditPageLoadingOverlay
import app.preference.PreferenceStore
import app.prjfile.save.ProjectFileManager
import app.ui.click.ClickDispatcher as SettingsClickListener
import app.watermark13.WatermarkPromptView
import app.dispatch5.TagDispatchRunnable
import util.MainThread
import album.multiselect.MultiSelectionBar
import ui.albumops.SinglePrjOpMenu
import dialog2.ConfirmDialogView
import media.types.Size2
import permission.PermissionUtil
import selection.RecyclerDragSelector
import sorting.ModeComparator
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Event.EventPresets
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.album.grantPermForAlbumDialog.GrantPermForAlbumDialogContainerView
import com.weltetec.depthEditor.app.page.album.permUsageInstructionDialog.PermUsageInstructionDialogView
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.weltetec.depthEditor.databinding.ActivityAlbumBinding
import com.weltetec.depthEditor.databinding.PageHomeGrantPermForAlbumDialogBinding
import com.weltetec.depthEditor.databinding.PageHomePermUsageInstructionDialogViewBinding
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryAdapter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseViewHolder
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectView
import com.prilaren.vavcomposition.utils.file.FileLocation

/**
 * Holds no album data of its own; almost every method reads the page context with !!, so they all
 * assume onCreate found a context and did not finish.
 */
open class AlbumActivity2 : BasePageActivity() {

    /**
     * Set once in onCreate; it stays null only when no album page exists, in which case the
     * activity finishes before any other method can use it.
     */
    @JvmField
    var pageContext : BaseAlbumPageContext<*>? = null

    /**
     * Each controller below is stateless until onReceiveEvent assigns it a state object from the
     * page context; it then redraws against the binding root on every event.
     */
    val folderController = AlbumPreviewController()
    val permissionController = MultiSelectionBar()
    val shootController = MultipleDeleteDialog()
    val markerController = SinglePrjOpMenu()
    val recordController = RenameDialogHolder()
    val scrollController = EditPageLoadingOverlay()
    val syncController = GestureTipController()
    val detailController = WatermarkPromptView()
    val purchaseStateController = ConfirmDialogView()
    val demoController = PurchaseView()
    val loadingController = DepthAnalysisLoadingView()
    val demoSelectController = DemoSelectView<AlbumActivity2>()
    /**
     * Null until the first event of type 1 or 2 inflates the layout; until then onReceiveEvent
     * returns without touching any view.
     */
    @JvmField
    var binding: ActivityAlbumBinding? = null

    /**
     * Created together with the binding; onReceiveEvent replaces its categories when the page's
     * mode changes.
     */
    var categoryAdapter: CameraCategoryAdapter? = null
    /**
     * The page context's topBar adapter, assigned on each refreshAlbumPhotos call that finds a
     * folder with items.
     */
    var albumAdapter: PhotoListAdapter? = null
    /**
     * The page context's bottomBar adapter; stays null when the feature flag is unlocked, because
     * that branch never builds the relens grid.
     */
    @JvmField
    var relensAdapter: PhotoListAdapter? = null

    /**
     * The drag selector attached to the draft list; kept so the next setupDraftList call can
     * detach it before adding a new one.
     */
    var selectionDragger: RecyclerDragSelector? = null
    /**
     * Kept so refreshAlbumPhotos can remove the previous folder's scroll listener before adding
     * the next, leaving one listener on the photo grid.
     */
    private var albumScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Posted to the main handler in onCreate and removed from it in onDestroy.
     */
    var restoreRunnable : RemindTimerTask? = null

    init {
        Color.parseColor("#9a9a9a")
    }

    val purchaseViewController = PurchaseViewHolder()
    /**
     * Main-looper handler used both for the restore task and for moving the draft-list setup back
     * onto the UI thread after the background project scan.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The layout is not inflated here; it waits for the first event of type 1 or 2 in
     * onReceiveEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pageNavigator = PageNavigator.Holder.instance
        val findPage = pageNavigator.findPage(BaseAlbumPageContext::class.java)
        val page = findPage?.also {
            this.pageContext = it
        } ?: kotlin.run {
            this.pageContext = null
            finish()
            return
        }
        @Suppress("UNCHECKED_CAST")
        (page as BaseAlbumPageContext<AlbumActivity2?>).bindActivity(this, savedInstanceState)

        val task = RemindTimerTask(this)
        restoreRunnable = task
        // Removing before posting ensures at most one copy of this task is pending on the handler.
        mainHandler.removeCallbacks(task)
        mainHandler.post(task)
    }

    /**
     * Drops the restore task if it has not yet run, so it cannot touch a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        restoreRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1, 2 -> {
                // The layout is inflated and wired only on the first such event; later type 1 or 2
                // events reuse the binding and just redo the data steps below.
                val binding1 = this.binding ?: run {
                    val binding2 = ActivityAlbumBinding.inflate(this.layoutInflater)
                    this.binding = binding2
                    setContentView(binding2.root)

                    binding2.ivBack.setOnClickListener(ClickRouter2(this, 2))
                    binding2.ivDelete.setOnClickListener(ClickableSwitchDelegate(this, 1))

                    binding2.tvShootNow.setOnClickListener(ClickListener(this, 1))

                    binding2.tvDraft.setOnClickListener(PrivacyTextClickHandler(this, 1))
                    binding2.tvRelens.setOnClickListener(ActionClickListener(this, 1))

                    binding2.tvNoDraft.setOnClickListener(SettingsClickListener(this, 2))
                    binding2.llTopFolder.setOnClickListener(BlurModelClickHandler(this, 2))
                    binding2.tvGetPermission.setOnClickListener(ViewClickDispatcher(this, 3))

                    val tabItems = pageContext!!.tabItems
                    val cameraCategoryAdapter = CameraCategoryAdapter(4, tabItems)
                    this.categoryAdapter = cameraCategoryAdapter
                    val rvCategory = binding2.rvCategory
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the category tabs scroll
                    // sideways.
                    rvCategory.setLayoutManager(LinearLayoutManager(rvCategory.context, 0, false))
                    binding2.rvCategory.setAdapter(cameraCategoryAdapter)
                    // Category selection and scroll callbacks are routed back to this activity.
                    cameraCategoryAdapter.onCategorySelected = IndexSelectCallback(this)
                    binding2.rvCategory.addOnScrollListener(AlbumScrollListener(this))
                    // Posted so it runs after the category list has been laid out.
                    binding2.rvCategory.post(TagDispatchRunnable(this, 6))

                    binding2
                }

                refreshAlbumPhotos()
                // 8 is View.GONE: when unlocked the relens tab is hidden and relensAdapter stays
                // null, so later code that touches relensAdapter must handle null.
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    binding1.tvRelens.setVisibility(8)
                } else {
                    val numberOfColumns = GridLayoutManager(this, 3)
                    val page = pageContext!!
                    // The adapter is created once per page context and reused, so a recreated
                    // activity shows the same relens items.
                    if (page.bottomBar == null) {
                        page.bottomBar = PhotoListAdapter()
                    }
                    val albumAdapter1 = page.bottomBar!!
                    this.relensAdapter = albumAdapter1

                    albumAdapter1.setData(page.collectVisibleMedia())
                    binding1.rvRelensPhoto.setAdapter(albumAdapter1)
                    binding1.rvRelensPhoto.setLayoutManager(numberOfColumns)
                    binding1.rvRelensPhoto.setClipToPadding(false)
                    // Called after the grid is attached so the bottom padding reflects whether the
                    // purchase banner is currently showing.
                    this.updateRelensPadding()
                    albumAdapter1.listener = AlbumEditorCallbacks(this)
                }

                val projectManager = ProjectFileManager.InstanceHolder.INSTANCE
                // Once the project files are checked on their worker, the draft list is set up on
                // the main thread.
                val callback = Runnable { mainHandler.post { if (!isDestroyed) setupDraftList() } }
                MainThread.check()
                val loadTask = androidx.activity.TaggedRunnable(26, projectManager, callback)
                projectManager.prjFileCache.executor.execute(loadTask)
                // Gives the photo container the page context it needs to draw itself.
                binding1.rlPhotoContainer.setPageContext(pageContext!!)
            }

            5 -> {
                // Type 5 without a binding returns from the whole method, so the shared section
                // below is skipped too.
                val binding2 = this.binding ?: return
                // Each extra key is checked on its own, so one event can trigger several of these
                // refreshes at once.
                if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED") != null) {
                    this.refreshAlbumPhotos()

                    val folders = pageContext!!.folders
                    // Null entries are dropped before the folder list is handed to the folder
                    // picker view.
                    binding2.albumFolderView.setAlbumDataToRecyclerView(folders?.filterNotNull())
                }
                if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER") != null) {
                    this.refreshAlbumPhotos()
                }
                if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE") != null) {
                    val draftAdapter = pageContext!!.getAlbumCache()
                    // Payload 1 asks the draft items for a partial rebind, for example to show
                    // selection boxes, instead of a full redraw.
                    draftAdapter.notifyItemRangeChanged(0, draftAdapter.items.size, 1)
                }
                if (event.getExtraInfoAs(Any::class.java, "EVENT_DELETE_SELECT_ALL") != null) {
                    this.setupDraftList()
                }

                binding2.albumFolderView.bindPageContext(pageContext!!)

                // The folder icon shows as selected while the folder picker is open.
                binding2.ivFolderIcon.setSelected(pageContext!!.stateChecker.isShowing)

                // Fill-or-fit changes affect every grid, so all three adapters are fully redrawn.
                if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_SCALE_ALBUM_FILL_OR_FIT") != null) {
                    val adapter = this.albumAdapter
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                    val pageContext1 = this.pageContext!!
                    if (pageContext1.getAlbumCache() != null) {
                        pageContext!!.getAlbumCache().notifyDataSetChanged()
                    }
                    val adapter2 = this.relensAdapter
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged()
                    }
                }

                // Remind badge visibility and relens padding are recomputed on every type 5 event,
                // because capture state or banner state may have changed.
                this.updateRemindTime()

                val purchaseBanner = pageContext!!.purchaseBanner
                purchaseViewController.state = purchaseBanner
                purchaseViewController.updateBottomView(binding2.root)

                updateRelensPadding()
            }
        }

        // Shared section: it runs for every event type but needs a binding, so it returns early
        // before the first type 1 or 2 event.
        val binding3 = this.binding ?: return
        val page = pageContext!!
        demoSelectController.state = page.exportHelper
        demoSelectController.dispatchState(event, binding3.root)

        // A null state leaves the dialog untouched. A state that is not pending hides it. A
        // pending state inflates the dialog content once, then shows it above the other views.
        binding3.grantPermForAlbumDialogContainerView.setState(page.storageGuide)
        val grantPermForAlbumDialogContainerView: GrantPermForAlbumDialogContainerView =
            binding3.grantPermForAlbumDialogContainerView
        val grantPermDialogState = grantPermForAlbumDialogContainerView.state
        if (grantPermDialogState != null) {
            if (!grantPermDialogState.pending) {
                grantPermForAlbumDialogContainerView.setVisibility(View.GONE)
            } else {
                // Inflation is attached to the container, so it must happen only once or the
                // content would be added twice.
                if (grantPermForAlbumDialogContainerView.binding == null) {
                    val dialogBinding = PageHomeGrantPermForAlbumDialogBinding.inflate(
                        LayoutInflater.from(grantPermForAlbumDialogContainerView.context),
                        grantPermForAlbumDialogContainerView, true
                    )
                    grantPermForAlbumDialogContainerView.binding = dialogBinding
                    dialogBinding.btnCancel.setOnClickListener(
                        ClickListener(grantPermForAlbumDialogContainerView, 3)
                    )
                    grantPermForAlbumDialogContainerView.binding.btnGotoSetting.setOnClickListener(
                        ClickListener(grantPermForAlbumDialogContainerView, 3)
                    )
                }
                grantPermForAlbumDialogContainerView.setVisibility(View.VISIBLE)
                grantPermForAlbumDialogContainerView.bringToFront()
            }
        }

        // Same pattern as the grant-permission dialog, except its text is set on every show.
        binding3.permUsageInstructionDialogView.setState(page.permissionGuide)
        val permUsageInstructionDialogView: PermUsageInstructionDialogView = binding3.permUsageInstructionDialogView
        val infoDialogState = permUsageInstructionDialogView.state
        if (infoDialogState != null) {
            if (!infoDialogState.pending) {
                permUsageInstructionDialogView.setVisibility(View.GONE)
            } else {
                if (permUsageInstructionDialogView.binding == null) {
                    permUsageInstructionDialogView.binding = PageHomePermUsageInstructionDialogViewBinding.inflate(
                        LayoutInflater.from(permUsageInstructionDialogView.context),
                        permUsageInstructionDialogView, true
                    )
                }
                val tvTitle: TextView = permUsageInstructionDialogView.binding.tvTitle
                tvTitle.setText(2131889790)
                val tvDesc: TextView = permUsageInstructionDialogView.binding.tvDesc
                tvDesc.setText(2131889789)
                permUsageInstructionDialogView.setVisibility(View.VISIBLE)
                permUsageInstructionDialogView.bringToFront()
            }
        }

        // Each controller receives its current state from the page context and then updates its
        // own part of the layout.
        folderController.state = page.backHandler
        folderController.onCreateView(binding3.root)

        permissionController.multiSelectState = page.popupHandler
        permissionController.updateLayout(binding3.root)

        shootController.context = page.promptHandler
        shootController.updateLayout(binding3.root)

        markerController.state = page.pickerHandler
        markerController.bindMenu(binding3.root)

        recordController.state = page.dialogHandler
        recordController.updateView(binding3.root)

        scrollController.state = page.purchaseHandler
        scrollController.updateLoadingView(binding3.root)

        // A first guess from the VIP flag; each tab branch below sets this view again, so this
        // value only stands if a branch leaves it alone.
        binding3.rlNoPermission.setVisibility(
            if (!page.isVipDevice) View.VISIBLE else View.GONE
        )

        // Visibility is written only when it must change, so an unchanged tab row is not touched
        // again.
        val rvCategory: View = binding3.rvCategory
        val bShouldShowTopAlbum = page.isSingleSelect
        if (rvCategory.getVisibility() != View.VISIBLE && bShouldShowTopAlbum) {
            rvCategory.setVisibility(View.VISIBLE)
        } else if (rvCategory.getVisibility() != View.INVISIBLE && !bShouldShowTopAlbum) {
            rvCategory.setVisibility(View.INVISIBLE)
        }

        // pageState 2 selects the drafts tab; otherwise isSingleSelect selects the relens tab, and
        // the remaining case shows folder photos.
        if (page.pageState == 2) {
            val ivDelete: ImageView = binding3.ivDelete
            val projectManager = ProjectFileManager.InstanceHolder.INSTANCE
            ivDelete.setVisibility(
                if (projectManager.getAllFileLocations().isEmpty())
                    View.GONE
                else
                    View.VISIBLE
            )
            binding3.rvDraft.setVisibility(View.VISIBLE)
            // When there are no project files, VIP devices get rlNoDraft and other devices get
            // llNoFile, so only one empty view shows in this tab.
            binding3.rlNoDraft.setVisibility(
                if (pageContext!!.isVipDevice && projectManager.getAllFileLocations().isEmpty())
                    View.VISIBLE
                else
                    View.GONE
            )
            binding3.rvAlbumPhotos.setVisibility(View.GONE)
            binding3.tvDraft.setTextColor(-1)
            binding3.tvFolderName.setTextColor(-11184811)
            binding3.rvRelensPhoto.setVisibility(View.GONE)
            binding3.tvRelens.setTextColor(-11184811)
            binding3.ivFolderIcon.setVisibility(View.INVISIBLE)
            binding3.rlNoPermission.setVisibility(View.GONE)

            if (!pageContext!!.isVipDevice && projectManager.getAllFileLocations().isEmpty()) {
                binding3.llNoFile.setVisibility(View.VISIBLE)
            } else {
                binding3.llNoFile.setVisibility(View.GONE)
            }

        } else if (page.isSingleSelect) {

            val pageContext5_2 = pageContext!!
            // Tab 5 is dropped back to 0 once there are no captured photos; otherwise a pending
            // mode change is applied below.
            if (!pageContext5_2.hasCapturedPhotos() && pageContext5_2.selectedTab == 5) {
                pageContext5_2.selectedTab = 0
            } else {
                val pageContext5_3 = pageContext!!
                // The flag is cleared before refreshing, so the category list and relens data are
                // rebuilt once per mode change.
                if (pageContext5_3.modeChanged) {
                    pageContext5_3.modeChanged = false
                    val categoryAdapter2 = this.categoryAdapter!!
                    categoryAdapter2.categories = pageContext5_3.tabItems
                    this.categoryAdapter!!.notifyDataSetChanged()

                    relensAdapter!!.setData(pageContext!!.collectVisibleMedia())
                    relensAdapter!!.notifyDataSetChanged()
                }
            }

            binding3.ivDelete.setVisibility(View.GONE)
            binding3.rvDraft.setVisibility(View.GONE)
            binding3.rlNoDraft.setVisibility(View.GONE)
            binding3.rvAlbumPhotos.setVisibility(View.GONE)
            binding3.tvDraft.setTextColor(-11184811)
            binding3.tvFolderName.setTextColor(-11184811)
            binding3.tvRelens.setTextColor(-1)
            binding3.rvRelensPhoto.setVisibility(View.VISIBLE)
            binding3.rlNoPermission.setVisibility(View.GONE)

            val relensAdapter = this.relensAdapter
            // A missing adapter, as when the feature is unlocked, counts as empty and shows the
            // no-file view.
            if (relensAdapter == null || relensAdapter.getItemCount() == 0) {
                binding3.llNoFile.setVisibility(View.VISIBLE)
            } else {
                binding3.llNoFile.setVisibility(View.GONE)
            }
            binding3.ivFolderIcon.setVisibility(View.INVISIBLE)
        } else {
            binding3.ivDelete.setVisibility(View.GONE)
            binding3.rvDraft.setVisibility(View.GONE)
            binding3.rlNoDraft.setVisibility(View.GONE)
            binding3.rvAlbumPhotos.setVisibility(View.VISIBLE)
            binding3.tvDraft.setTextColor(-11184811)
            binding3.tvFolderName.setTextColor(-1)
            binding3.rvRelensPhoto.setVisibility(View.GONE)
            binding3.tvRelens.setTextColor(-11184811)
            binding3.llNoFile.setVisibility(View.GONE)
            binding3.ivFolderIcon.setVisibility(View.VISIBLE)

            // Only this tab can show the no-permission view, and only when storage permission is
            // missing; otherwise the earlier setting remains.
            if (!pageContext!!.hasStoragePermission()) {
                binding3.rlNoPermission.setVisibility(View.VISIBLE)
            }
        }

        // These controllers run after the tab switch, for every event that reaches here.
        val pageContext0 = pageContext!!

        syncController.tipState = pageContext0.resourceHelper
        syncController.removeTip(binding3.root)

        detailController.prompt = pageContext0.vipHelper
        detailController.bindView(binding3.root)

        purchaseStateController.data = pageContext0.sortHelper
        purchaseStateController.updateView(binding3.root)

        loadingController.state = pageContext0.syncHelper
        loadingController.refreshView(event, binding3.root)

        demoController.state = pageContext0.purchaseEntry
        demoController.updateView(binding3.root)
    }

    /**
     * Rebinds the folder photo grid to the page's current folder and restores where this folder
     * was last scrolled; it does nothing if no folder or no item list is set.
     */
    fun refreshAlbumPhotos() {
        val page = this.pageContext!!
        val folder: LocalAlbumFolder? = page.currentFolder
        if (folder == null || folder.fileItems == null) {
            return
        }

        // A new three-column manager is made on each call, so the saved offset is applied to it
        // below.
        val manager = GridLayoutManager(this, 3)
        if (page.topBar == null) {
            page.topBar = PhotoListAdapter()
        }
        val adapter = page.topBar!!
        albumAdapter = adapter

        adapter.setData(folder.fileItems)
        binding!!.rvAlbumPhotos.setAdapter(adapter)
        binding!!.rvAlbumPhotos.setLayoutManager(manager)
        binding!!.rvAlbumPhotos.setClipToPadding(false)

        // 50 dp of bottom padding with clipToPadding off lets the last row scroll clear of the
        // bottom controls.
        val paddingBottom = ScreenUtil.dpToPx(50.0f)
        binding!!.rvAlbumPhotos.setPadding(0, 0, 0, paddingBottom)
        // Remember the first visible item and its top of this folder once scrolling stops
        albumScrollListener?.let { binding!!.rvAlbumPhotos.removeOnScrollListener(it) }
        binding!!.rvAlbumPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                // 0 is SCROLL_STATE_IDLE, so the position is saved only once scrolling stops.
                if (state == 0) {
                    val view = manager.getChildAt(0) ?: return
                    pageContext?.let {
                        val offset = Size2(
                            manager.getPosition(view),
                            view.top
                        )
                        // Keyed by folder path, so each folder keeps its own scroll position in
                        // the page context.
                        pageContext!!.cacheMap.put(folder.path, offset)
                    }
                }
            }
        }.also { albumScrollListener = it })
        // With a saved Size2(12, -40), the grid opens on item 12 with its top 40 px above the
        // edge; a folder never scrolled uses Size2.ZERO, the start of the list.
        val offset = page.cacheMap[folder.path] as Size2? ?: Size2.ZERO
        manager.scrollToPositionWithOffset(offset.width, offset.height)

        // The header shows the name of the current folder.
        binding!!.tvFolderName.text = folder.name

        // The listener is replaced on every call, so callbacks always see the current page
        // context.
        adapter.listener = object : PhotoListAdapter.PhotoItemListener {
            override fun canShowProjectIcon(): Boolean {
                return pageContext!!.shouldShowTabs()
            }

            override fun onPhotoClick(position: Int) {
                // Android 14 partial access: only user-selected media granted, no full image/video permission
                var showDialog = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    PermissionUtil.checkSelfPermission(
                        App.context,
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    showDialog = true
                    val permissions = arrayOf(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO"
                    )

                    for (permission in permissions) {
                        if (PermissionUtil.checkSelfPermission(
                                App.context,
                                permission
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            showDialog = false
                            break
                        }
                    }
                }
                // Leading non-photo cells are subtracted to turn an adapter position into a file
                // index. Example: position 5 with the camera cell shown gives 3 under partial
                // access and 4 otherwise.
                if (showDialog) {
                    val page1 = pageContext!!
                    page1.backHandler.currentIndex = if (page1.canShowCameraItem()) position - 2 else position - 1
                } else {
                    val page1 = pageContext!!
                    page1.backHandler.currentIndex = if (page1.canShowCameraItem()) position - 1 else position
                }

                val backHandler = pageContext!!.backHandler
                // The pendingEvent flag keeps repeated taps from dispatching a second SCALE event
                // before the first is handled.
                if (!backHandler.pendingEvent) {
                    backHandler.mode = 0
                    backHandler.pendingEvent = true
                    backHandler.pageContext.dispatchEvent(EventPresets.SCALE)
                }
            }

            override fun onCameraClick() {
                pageContext!!.openCamera()
            }

            override fun onPermissionClick() {
                pageContext!!.openAppSettings()
            }

            override fun onItemDelete(item: FileItem) {
                pageContext!!.onFileSelected(item)
            }
        }
    }

    /**
     * Fills the page's draft adapter with all project file locations, sorted, and wires
     * drag-to-select; if the page does not show tabs it just hides the draft tab.
     */
    fun setupDraftList() {
        val page = pageContext!!
        if (!page.showTabs) {
            binding!!.tvDraft.visibility = View.GONE
            return
        }
        val gridLayoutManager = GridLayoutManager(this, 3)
        val cache = page.getAlbumCache()
        val projectFiles = ProjectFileManager.InstanceHolder.INSTANCE.getAllFileLocations()
        // The adapter's own list is cleared and refilled in place, so it keeps its identity across
        // calls.
        val data = cache.items
        data.clear()
        data.addAll(projectFiles)
        // Sorted with ModeComparator(2) after each refill, since the file manager's order is not
        // reused.
        Collections.sort(data, ModeComparator(2))
        binding!!.rvDraft.setLayoutManager(gridLayoutManager)
        binding!!.rvDraft.setAdapter(cache)
        binding!!.rvDraft.setClipToPadding(false)
        val paddingBottom = ScreenUtil.dpToPx(50.0f)
        binding!!.rvDraft.setPadding(0, 0, 0, paddingBottom)
        val dragSelector = RecyclerDragSelector(cache)
        dragSelector.mode = 1
        // The previous drag selector is detached before the new one is attached, so repeat calls
        // leave one touch listener.
        selectionDragger?.let { binding!!.rvDraft.removeOnItemTouchListener(it) }
        selectionDragger = dragSelector
        binding!!.rvDraft.addOnItemTouchListener(dragSelector)
        // The draft callbacks send selection, menu and open actions to the page context's
        // handlers.
        cache.listener = object : AlbumEntry.ItemClickListener {
            override fun onEnterSelectMode() {
                pageContext!!.popupHandler.enterMultiSelect()
            }

            // Relies on setupDraftList having set selectionDragger before any item can fire this.
            override fun onStartDragSelect(itemId: Int) {
                selectionDragger!!.beginSelection(itemId)
            }

            override fun onSelectionChanged() {
                pageContext!!.dispatchEvent(EventPresets.SCALE)
            }

            override fun isSelectMode(): Boolean {
                return pageContext!!.popupHandler.multiSelectMode
            }

            // Stores which draft the menu is for; the SCALE event is sent only when the menu was
            // not already marked selected.
            override fun onMoreClick(
                itemId: Int,
                item: FileLocation?
            ) {
                val bottomBar = pageContext!!.pickerHandler
                bottomBar.index = itemId
                bottomBar.fileLocation = item
                if (!bottomBar.selected) {
                    bottomBar.selected = true
                    bottomBar.pageContext.dispatchEvent(EventPresets.SCALE)
                }
            }

            // Opens the draft whose file location was clicked.
            override fun onItemClick(position: FileLocation?) {
                pageContext!!.openFile(position!!, null)
            }
        }
    }

    /**
     * Back handling is delegated entirely to the page context; the superclass behaviour is not
     * called.
     */
    override fun onBackPressed() {
        pageContext!!.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val page = this.pageContext ?: return
        val permissionHelper = page.permissionHelper
        // Only request code 10 is handled, and only when the page has a permission helper. Its
        // listener is told true when there is at least one grant result and every one equals 0, the value of
        // PackageManager.PERMISSION_GRANTED, and false otherwise.
        if (permissionHelper != null && requestCode == 10) {
            // Example: results [0, 0] give true, [0, -1] give false, and an empty array gives
            // false because the starting value is false.
            var allGranted = grantResults.isNotEmpty()
            for (grantResult in grantResults) {
                allGranted = allGranted && grantResult == 0
            }
            val listener = permissionHelper.listener
            if (allGranted) {
                if (listener != null) {
                    (listener as androidx.media3.exoplayer.AlbumCallbackDispatcher).setAlbumLoading(true)
                }
            } else if (listener != null) {
                (listener as androidx.media3.exoplayer.AlbumCallbackDispatcher).setAlbumLoading(false)
            }
        }
    }

    /**
     * Lets the page context refresh on every resume, for example after the user returns from
     * settings.
     */
    override fun onResume() {
        super.onResume()
        pageContext!!.onResumePage()
    }

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    /**
     * The remind badge shows only on the relens tab when there are captured photos.
     */
    fun updateRemindTime() {
        ViewUtil.setVisibleOrGone(pageContext!!.isSingleSelect && pageContext!!.hasCapturedPhotos(), binding!!.flRemindTime)
    }

    /**
     * Moves the remind badge so it sits 38 dp in from the right edge of the first category tab. It
     * moves only when that tab is laid out and the badge is visible, or when the caller forces it
     * with true.
     */
    fun updateRemindPosition(boolean: Boolean) {
        val layoutManager = binding!!.rvCategory.layoutManager as? LinearLayoutManager ?: return
        val findViewByPosition = layoutManager.findViewByPosition(0)
        if (findViewByPosition != null && (binding!!.flRemindTime.visibility == View.VISIBLE || boolean)) {
            binding!!.flRemindTime.x = findViewByPosition.x + findViewByPosition.width - ScreenUtil.dpToPx(
                38.0f)
        }
    }

    /**
     * The padding keeps the last relens row clear of whatever sits below the grid. Example: with
     * the banner showing on a 1080 px wide screen, its height is 1080 * 311 / 375 = 895 px with
     * integer division, plus 5 dp.
     */
    fun updateRelensPadding() {
        if (pageContext!!.purchaseEntry.isShowing) {
            val bannerHeight = ScreenUtil.getScreenWidth() * 311 / 375
            val bottomPaddingRes = ScreenUtil.dpToPx(5.0f) + bannerHeight
            binding!!.rvRelensPhoto.setPadding(0, 0, 0, bottomPaddingRes)
        } else {
            binding!!.rvRelensPhoto.setPadding(0, 0, 0, ScreenUtil.dpToPx(50.0f))
        }
    }
}
