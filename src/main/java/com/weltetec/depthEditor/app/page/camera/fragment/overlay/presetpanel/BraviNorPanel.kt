/*
 * Runs the camera's preset panel: it holds the panel's view binding, the view state it reads and
 * the adapters for preset groups, presets, recipes and imported LUTs. An upward drag on
 * gestureListener and a call to animatePanelHeight both resize rlContainer with a 200 ms
 * ValueAnimator. isAnimating and isExpanded gate both paths, and each path hands the running
 * animation to an update listener that gets this panel. The inner adapters bind rows from their
 * item beans and send each tap to a click object built with this panel or the adapter, so the
 * panel's shared state is what those handlers see.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelRecyclerView
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraColorPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCategoryState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelFilterState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelPresetViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomImportedLutBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomImportedElreVanBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraImportedLutImportBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorGroupBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraRecipeBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraRecipeTipsBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import app.context.ScreenUtil
import app.context.ShaderFilters.decryptString
import app.commonui.PresetClickListener
import app.camera.control.ClickRouter
import app.entitlement.PayRecordManager
import gesture.GestureAdapter
import app.camera.guide.ClickDispatcher2
import kotlinx.coroutines.Job
import app.listener3.SwitchClickListener
import scope.PrjFileHelper
import app.camera.ui.ClickDispatcher as PageClickDispatcher
import transform.RoundedBorderTransformation
import app.camera.filter.CustomFilterAdapter
import app.camera.filter.LutLongClickListener
import app.camera.filter.LutLongClickListenerAlt
import app.camera.filter.TuneFilterAdapter
import app.camera.filter.TuneFilterAdapter2
import app.page.listener.ClickDispatcher
import java.util.ArrayList
import presetcategory.CategoryAdapter

class BraviNorPanel {
    /**
     * Null until a view is bound; resetTopMargins, animatePanelHeight and the drag handler all
     * return early while it is null.
     */
    var binding: PageBraviNorPanelViewBinding? = null
    lateinit var viewModel: CameraViewModel2
    var presetListAdapter: PresetListAdapter? = null
    var recipeAdapter: RecipeAdapter? = null
    var groupAdapter: PresetGroupAdapter? = null
    /** The category bar's adapter (the preset panel collector creates it) and the collect grid's adapter. */
    var categoryAdapter: CategoryAdapter? = null
    var filterCollectAdapter: TuneFilterAdapter? = null
    /**
     * Set to true before each height animation starts, so another drag or animatePanelHeight call
     * is ignored while one is still running.
     */
    var isAnimating: Boolean = false
    /**
     * Picks the branch in both resize paths: the drag handler only animates when it is true, and
     * animatePanelHeight only animates when it is false.
     */
    var isExpanded: Boolean = false
    lateinit var scope: Job
    var centerLayoutManager: CenterLayoutManager? = null
    lateinit var presetGroupAdapter: PresetGroupAdapter
    var gridLayoutManager: GridLayoutManager? = null

    var importedLutAdapter: ImportedLutAdapter? = null
    var customFilterAdapter: CustomFilterAdapter? = null
    var filterAdapter: TuneFilterAdapter2? = null
    lateinit var tuneFilterAdapter: TuneFilterAdapter
    var isTouchLocked: Boolean = false
    var isPanelVisible: Boolean = false
    /** The pending hide of the preset use tip; the next tip cancels it before it shows. */
    var tipsJob: Job? = null
    /**
     * The drag handler reads it to choose which top bar to show, and updateFilterList reads the
     * selected filter category from it.
     */
    var uiState: CameraColorPanelViewState = CameraColorPanelViewState()
    var presetListState: BraviNorPanelPresetViewState = BraviNorPanelPresetViewState()
    var filterConfigState: CameraFilterPanelFilterState = CameraFilterPanelFilterState()
    var lutState: CameraFilterPanelCategoryState = CameraFilterPanelCategoryState()
    var importedLuts: ArrayList<_2ndLMenuTuneImportedLutModel> = ArrayList()

    /** Nothing shows what the portrait overlay sets up here: it never inflates this panel, and its collectors only refresh a bound one. */
    fun onInitView(fragment: CameraOverlayFragment, container: ViewGroup) {
    }

    private val spanCountLarge = 2
    private val spanCountSmall = 1
    /**
     * Only upward drags do anything, and only while the panel is expanded and no animation runs;
     * downward or sideways drags return without side effects.
     */
    val gestureListener = object : GestureAdapter() {
        override fun onDrag(view: View, event: MotionEvent, distanceX: Float, distanceY: Float, allDisX: Float, allDisY: Float) {
            // allDisY is the total vertical distance of the drag, so a negative value means the
            // finger moved up.
            if (allDisY < 0) {
                val localBinding = binding ?: return
                if (isExpanded && !isAnimating) {
                    // The preset list is told to cancel its touch stream only while the preset
                    // section is visible, so the drag is not also read as a list scroll.
                    if (localBinding.rlPreset.visibility == View.VISIBLE) {
                        localBinding.rvPreset.setCancelTouchEventCondition(true)
                    }

                    // Set before the animator exists so a second drag event in the same gesture
                    // fails the !isAnimating check.
                    isAnimating = true
                    // Starts from the container's current pixel height, so an animation begun
                    // partway moves on from where the panel stands.
                    val start = localBinding.rlContainer.height
                    val end = expandedHeight
                    val animator = ValueAnimator.ofInt(start, end)
                    animator.duration = 200
                    // Determine Active Tab for TopBar visibility
                    if (uiState.braviNorPanelViewState.show) {
                        localBinding.rlTopBar.visibility = View.VISIBLE
                    } else if (uiState.cameraFilterPanelViewState.show) {
                        localBinding.clCategory.visibility = View.VISIBLE
                    }
                    // The mask is hidden before the animation starts, so touches reach the panel's
                    // content while it grows.
                    localBinding.vGestureMask.visibility = View.GONE
                    // The list margins are zeroed here, before the first animation frame.
                    resetTopMargins()
                    // The listener gets the end height and this panel, so it can tell when the
                    // animation reaches its target.
                    animator.addUpdateListener(PresetPanelCollapseListener(this@BraviNorPanel, localBinding, end))
                    animator.start()
                }
            }
        }
    }

    var dragOffset = 0

    /** The drag offsets the preset and filter expansions last acted on; nothing records one yet, so 0. */
    var lastPresetStamp = 0
    var lastFilterStamp = 0

    // Sizing
    val expandedHeight = ScreenUtil.dpToPx(370f)
    /**
     * animatePanelHeight animates to this height, while the drag handler animates to
     * expandedHeight (370 dp).
     */
    private val collapsedHeight = ScreenUtil.dpToPx(220f)
    var initialOffset = -5

    /**
     * Zeroes the top margin of the preset list, the recipe list and the filter section. Each cast
     * needs the view's parent to be a RelativeLayout; another layout type throws
     * ClassCastException.
     */
    fun resetTopMargins() {
        val binding = this.binding ?: return
        // requestLayout is needed after each change because editing layoutParams in place does not
        // trigger a new layout pass.
        binding.rvPreset.apply {
            (layoutParams as RelativeLayout.LayoutParams).topMargin = 0
            requestLayout()
        }
        binding.rvRecipe.apply {
            (layoutParams as RelativeLayout.LayoutParams).topMargin = 0
            requestLayout()
        }
        binding.rlFilter.apply {
            (layoutParams as RelativeLayout.LayoutParams).topMargin = 0
            requestLayout()
        }

    }

    /**
     * While expanded, onEnd runs at once and nothing animates. Otherwise the call is dropped if an
     * animation is running; if not, onStart runs, then rlContainer animates from its current
     * height to collapsedHeight over 200 ms.
     */
    fun animatePanelHeight(onStart: Runnable, onEnd: Runnable, onCancelled: Runnable?) {
        val binding = this.binding ?: return
        val start = binding.rlContainer.height
        // In this branch onStart and onCancelled are never run; the caller only gets onEnd.
        if (isExpanded) {
            onEnd.run()
        } else {
            // This check comes before onStart, so a dropped call runs none of the callbacks.
            if (isAnimating) return
            onStart.run()
            // Set after onStart runs, so onStart still sees the flag as false.
            isAnimating = true
            val end = collapsedHeight
            val animator = ValueAnimator.ofInt(start, end)
            animator.duration = 200
            // onCancelled may be null and is passed on as it is to the update listener, together
            // with the target height.
            animator.addUpdateListener(PresetPanelExpandListener(binding, end, this@BraviNorPanel, onCancelled))
            animator.start()
        }
    }

    /**
     * Shows only the filters whose categoryId equals the selected category. For example, a list
     * with categories 1, 1, 2 and selection 2 submits one item. An unmatched id submits an empty
     * list, and a null filterAdapter makes this a no-op.
     */
    fun updateFilterList() {
        filterAdapter?.submitList(filterConfigState.filterList.filter { it.categoryId == uiState.cameraFilterPanelViewState.selectedCategoryId })
    }

    companion object {
        /**
         * Changes no span count: it returns unless the list uses a GridLayoutManager, then scrolls
         * smoothly to targetIndex with a CenterSmoothScroller.
         */
        fun applySpanSize(recyclerView: BraviNorPanelRecyclerView, targetIndex: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is GridLayoutManager) return

            // Smooth scroll to the target position
            val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView, recyclerView.context).apply {
                // The target position must be set before startSmoothScroll, because the scroller
                // reads it when it starts.
                this.targetPosition = targetIndex
            }
            layoutManager.startSmoothScroll(smoothScroller)
        }

    }

    // --- 私传LUT相关adapter --start
    inner class ImportedLutAdapter(itemCb: ImportedLutDiffCallback) :
        ListAdapter<_2ndLMenuTuneImportedLutModel, ImportedLutAdapter.BaseViewHolder>(itemCb) {
        /**
         * View types used by getItemViewType and onCreateViewHolder: the import tile, normal LUT
         * tiles and the trailing delete tile.
         */
        val TYPE_ITEM = 1
        val TYPE_DELETE = 2
        val TYPE_IMPORT = 3
        /**
         * Payload values checked in the partial bind; a caller of notifyItemChanged must pass
         * these same Int values to get a partial update.
         */
        private val PAYLOAD_SELECTED = 1
        private val PAYLOAD_COLLECT = 2
        private val PAYLOAD_DELETE = 3
        private val PAYLOAD_VIP = 4
        private val PAYLOAD_NAME = 5
        private val PAYLOAD_TOP_MARGIN = 6

        /**
         * Read once when the adapter is built; every tile width and the delete tile's margin come
         * from it.
         */
        val itemWidth = ScreenUtil.getScreenWidth()

        /**
         * Read only by the delete tile. While it is null, getDeleteCount counts as 0 and the
         * delete icon stays hidden.
         */
        var listener: ImportedLutListener? = null

        override fun getItemCount(): Int {
            return super.getItemCount()
        }

        /**
         * The last position is checked before position 0. With 5 items: 0 is import, 1 to 3 are
         * LUTs, 4 is delete. With 1 item, position 0 becomes the delete tile and no import tile
         * shows.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                super.getItemCount() - 1 -> TYPE_DELETE
                0 -> TYPE_IMPORT
                else -> TYPE_ITEM
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                TYPE_ITEM -> {
                    val binding =
                        RecycleItemCameraBottomImportedLutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    LutItemViewHolder(binding)
                }

                TYPE_IMPORT -> {
                    val binding =
                        RecycleItemCameraImportedLutImportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ImportViewHolder(binding)
                }

                else -> {
                    // Any view type other than item or import, including TYPE_DELETE, gets a
                    // delete tile.
                    val binding =
                        RecycleItemCameraBottomImportedElreVanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    DeleteViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            bindItem(holder, position)
        }


        /**
         * An empty payload list means a full bind. Otherwise the import tile reacts only to
         * PAYLOAD_TOP_MARGIN, the delete tile is always fully rebound, and a LUT tile runs one
         * binder for each payload.
         */
        override fun onBindViewHolder(
            holder: BaseViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.size == 0) {
                bindItem(holder, position)
            } else {
                when (holder) {
                    is ImportViewHolder -> {
                        // Any other payload sent to the import tile is ignored.
                        if (payloads.contains(PAYLOAD_TOP_MARGIN)) {
                            // 会员图标状态处理
                            holder.bindVipIcon()
                        }
                    }
                    is DeleteViewHolder -> {
                        // The delete tile has only its icon and margin to bind, so it is rebound
                        // in full whatever the payload.
                        bindItem(holder, position)
                    }
                    is LutItemViewHolder -> {
                        // Each payload is cast to Int, so a payload of another type throws
                        // ClassCastException. An Int that matches no constant is skipped. Mapping
                        // as written: 1 runs the delete icon, 2 selection, 3 thumbnail, 4 collect
                        // icon, 5 name, 6 the VIP badge.
                        for (p in payloads) {
                            when (p as Int) {
                                PAYLOAD_SELECTED -> {
                                    holder.bindDeleteIcon(position)
                                }
                                PAYLOAD_COLLECT -> {
                                    holder.bindSelection(position)
                                }
                                PAYLOAD_DELETE -> {
                                    holder.bindThumbnail(position)
                                }
                                PAYLOAD_VIP -> {
                                    holder.bindCollectIcon(position)
                                }
                                PAYLOAD_NAME -> {
                                    holder.binding.tvName.text = getItem(position).name
                                }

                                PAYLOAD_TOP_MARGIN -> {
                                    // 会员小锁的状态监听处理
                                    holder.bindVipBadge()
                                }
                            }
                        }
                    }
                }

            }

        }


        /**
         * Full bind for each tile type. A LUT tile runs all its binders, sets its name and
         * attaches the thumbnail click. The import tile refreshes its VIP icon. The delete tile
         * sets its icon and top margin.
         */
        private fun bindItem(holder: BaseViewHolder, position: Int) {
            when (holder) {
                is LutItemViewHolder -> {
                    holder.bindDeleteIcon(position)
                    holder.bindCollectIcon(position)
                    holder.bindSelection(position)
                    holder.bindThumbnail(position)
                    holder.binding.apply {
                        tvName.text = getItem(position).name
                        holder.bindVipBadge()
                        // The click object is built with the position passed to this bind and
                        // keeps it, so it only changes when the row is rebound.
                        ivThumb.setOnClickListener(PresetItemClickListener(this@BraviNorPanel, this@ImportedLutAdapter, holder, position))
                    }
                }

                is ImportViewHolder -> {
                    holder.bindVipIcon()
                }

                is DeleteViewHolder -> {
                    holder.binding.apply {
                        // The delete icon shows only when the listener reports at least one item;
                        // for example, a count of 0 hides it.
                        ivDelete.visibility = if ((listener?.getDeleteCount() ?: 0) > 0) View.VISIBLE else View.GONE
                        // The margin is only written when it differs from the holder's value, so a
                        // rebind with the same margin leaves layoutParams alone.
                        if ((root.layoutParams as RecyclerView.LayoutParams).topMargin != holder.topMargin) {
                            (root.layoutParams as RecyclerView.LayoutParams).topMargin = holder.topMargin
                        }
                    }

                }
            }

        }

        abstract inner class BaseViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView)

        /**
         * Sets its width and its four listeners once, when the holder is made. The per-position
         * binders below read the current item every time they run.
         */
        inner class LutItemViewHolder(val binding: RecycleItemCameraBottomImportedLutBinding) :
            BaseViewHolder(binding.root) {
            init {
                binding.apply {
                    // Four tiles fill the screen minus 48 dp. If dpToPx(48f) returns 144 on a 1080
                    // px wide screen, each tile is (1080 − 144) / 4 = 234 px.
                    root.layoutParams.width = ((itemWidth - ScreenUtil.dpToPx(48f)) / 4f).toInt()
                    // The delete icon and the name get tap handlers, and the thumbnail and the
                    // name get long-press handlers. Each handler is built with this adapter and
                    // this holder rather than a fixed position.
                    ivDelete.setOnClickListener(ClickDispatcher2(6, this@ImportedLutAdapter, this@LutItemViewHolder))
                    tvName.setOnClickListener(PresetPanelClickListener(5, this@ImportedLutAdapter, this@LutItemViewHolder))
                    ivThumb.setOnLongClickListener(LutLongClickListener(this@ImportedLutAdapter, this@LutItemViewHolder, 1))
                    tvName.setOnLongClickListener(LutLongClickListenerAlt(this@ImportedLutAdapter, this@LutItemViewHolder, 1))
                }
            }


            fun bindCollectIcon(position: Int) {
                binding.ivCollect.visibility = if (getItem(position).hasCollected) View.VISIBLE else View.GONE
            }

            fun bindDeleteIcon(position: Int) {
                binding.ivDelete.visibility = if (getItem(position).showDeleteMode) View.VISIBLE else View.GONE
            }

            fun bindSelection(position: Int) {
                binding.apply {
                    tvName.isSelected = getItem(position).selected
                    vSelectedIndicator.visibility = if (getItem(position).selected) View.VISIBLE else View.GONE
                }
            }

            fun bindThumbnail(position: Int) {
                binding.apply {
                    Glide.with(ivThumb).load(getItem(position).thumbnail)
                        .transform(RoundedBorderTransformation())
                        .into(ivThumb)
                }
            }

            /**
             * Reads the item at the holder's layoutPosition, not a passed position; the badge
             * shows when the item's canUse is false.
             */
            fun bindVipBadge() {
                binding.ivVip.visibility = if (getItem(layoutPosition).canUse) View.GONE else View.VISIBLE
            }

        }

        inner class DeleteViewHolder(val binding: RecycleItemCameraBottomImportedElreVanBinding) :
            BaseViewHolder(binding.root) {
            /**
             * Computed once per holder. bindItem copies it into the tile's layoutParams.
             */
            val topMargin: Int

            init {
                // One tile width minus 30 dp. With the numbers above and dpToPx(30f) returning 90,
                // that is 234 − 90 = 144 px.
                topMargin = ((itemWidth - ScreenUtil.dpToPx(48f)) / 4f).toInt() - ScreenUtil.dpToPx(30f)
                binding.apply {
                    ivDelete.setOnClickListener(ClickHandler(this@ImportedLutAdapter, 29))
                }
            }

        }

        inner class ImportViewHolder(val binding: RecycleItemCameraImportedLutImportBinding) :
            BaseViewHolder(binding.root) {
            init {
                // Same width as a LUT tile, so the import tile lines up with the rest of the row.
                binding.root.layoutParams.width = ((itemWidth - ScreenUtil.dpToPx(48f)) / 4f).toInt()
                binding.root.setOnClickListener(ClickDispatcher(this@BraviNorPanel, 25))
            }

            fun bindVipIcon() {
                // The VIP icon shows only when the camera benefit from NewUserBenefitManager is
                // inactive and the "vip" pay record is not valid; if either holds, it is hidden.
                binding.ivVipLut.visibility = if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Callbacks for imported-LUT events. In this adapter only getDeleteCount is called, by the
     * delete tile, to decide if its icon shows.
     */
    interface ImportedLutListener {
        fun onLutClick(position: Int, item: _2ndLMenuTuneImportedLutModel)
        fun onLutLongClick(position: Int, item: _2ndLMenuTuneImportedLutModel)
        fun onImportClick()
        fun getDeleteCount(): Int
        fun onElreVanClick(position: Int, item: _2ndLMenuTuneImportedLutModel)
    }

    // --- 私传LUT相关adapter --end


    // --- 预设分组 adapter ---
    inner class PresetGroupAdapter(diffCallback: PresetGroupDiffCallback) :
        ListAdapter<BraviNorGroupBean, PresetGroupAdapter.GroupViewHolder>(diffCallback) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GroupViewHolder {
            val binding = RecycleItemBraviNorGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GroupViewHolder(binding)
        }

        /**
         * Reads the bean at the holder's layoutPosition, not at the position argument, and builds
         * a new click router on every bind.
         */
        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            val bean = currentList[holder.layoutPosition]
            holder.binding.apply {
                root.isSelected = bean.selected
                tvGroupName.text = PrjFileHelper.getLocalizedString(bean.groupName)
                // INVISIBLE rather than GONE, so the point keeps its space and group names do not
                // shift when the selection changes.
                vPoint.visibility = if (bean.selected) View.VISIBLE else View.INVISIBLE
                // The router is built with this bean, so a tap reports the group bound here and
                // not a position looked up later.
                root.setOnClickListener(ClickRouter(3, this@BraviNorPanel, bean))
            }
        }

        inner class GroupViewHolder(val binding: RecycleItemBraviNorGroupBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    // --- 预设 adapter ---
    inner class PresetListAdapter(diffCallback: PresetListDiffCallback) :
        ListAdapter<BraviNorListBean2, PresetListAdapter.PresetViewHolder>(diffCallback) {

        /**
         * Read once when the adapter is built; each preset tile is (screenWidth − 60 dp) / 4 wide.
         */
        val screenWidth = ScreenUtil.getScreenWidth()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            val binding = RecycleItemBraviNorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PresetViewHolder(binding)
        }

        /**
         * Binds the name, the thumbnail, the click, the selected state and three status icons from
         * the item at this position.
         */
        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            val item = currentList[position]
            holder.binding.apply {
                tvName.text = PrjFileHelper.getLocalizedString(item.name)

                // The thumbnail only loads when thumbPath is not null. The path goes through
                // getLocalizedString, then decryptString, before Glide loads it, and a placeholder
                // shows until the load finishes.
                item.thumbPath?.let { thumbItem ->

                    Glide.with(ivThumb)
                        .load(decryptString(
                            PrjFileHelper.getLocalizedString(
                                thumbItem
                            )))
                        .placeholder(R.drawable.icon_3d_photo_loading_placeholder)
                        .into(ivThumb)
                }

                // The listener is built with this item and this position, so it reports the row as
                // it was at this bind.
                root.setOnClickListener(PresetClickListener(this@BraviNorPanel, item, position, 1))

                root.isSelected = item.selected
                ivVip.visibility = if (item.showProIcon) View.VISIBLE else View.GONE
                // The download icon shows only when the item is neither downloaded nor
                // downloading; the spinner shows while downloading. A downloaded item that is not
                // downloading hides both.
                ivIconDownload.visibility = if (!item.isDownloaded && !item.isDownloading) View.VISIBLE else View.GONE
                ivIconDownloading.visibility = if (item.isDownloading) View.VISIBLE else View.GONE
            }
        }

        inner class PresetViewHolder(val binding: RecycleItemBraviNorBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // Set once when the holder is made, since every preset tile has the same width.
                binding.root.layoutParams.width = ((screenWidth - ScreenUtil.dpToPx(60f)) / 4f).toInt()
            }
        }
    }


    inner class RecipeAdapter(diffCallback: RecipeDiffCallback) : ListAdapter<CameraRecipeBean, RecyclerView.ViewHolder>(diffCallback) {

        val screenWidth = ScreenUtil.getScreenWidth()

        /**
         * Position 0 is checked first, so a one-item list shows only the add tile, while
         * ImportedLutAdapter gives the delete tile priority in that case. With 4 items: 0 is add,
         * 1 and 2 are recipes, 3 is tips.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> 1 // Add New
                // The tips tile is always last, so any currentList given to this adapter must end
                // with a tips entry.
                currentList.size - 1 -> 3 // Tips (Last item)
                else -> 2 // Recipe
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    val binding = RecycleItemCameraRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    RecipeAddViewHolder(binding)
                }

                3 -> {
                    val binding =
                        RecycleItemCameraRecipeTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    RecipeTipsViewHolder(binding)
                }

                else -> {
                    val binding = RecycleItemCameraRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    RecipeViewHolder(binding)
                }
            }
        }

        /**
         * The add tile and the recipe tiles share one item layout; only their binding differs. The
         * tips tile only sets its top margin.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is RecipeAddViewHolder -> holder.binding.apply {
                    clContainerThumb.setBackgroundResource(R.drawable.bg_camera_preset_panel_add_recipe)
                    tvName.setText(R.string.camera_light_recipe_manager)
                    root.setOnClickListener(SwitchClickListener(this@BraviNorPanel, 25))
                    // Uses the same width formula as preset tiles, so recipe and preset rows line
                    // up.
                    val itemWidth = ((screenWidth - ScreenUtil.dpToPx(60f)) / 4f).toInt()
                    root.layoutParams.width = itemWidth
                }

                is RecipeViewHolder -> {
                    val item = currentList[position]
                    holder.binding.apply {
                        tvName.text = item.name
                        Glide.with(ivThumb).load(item.thumbPath).into(ivThumb)

                        // The tap and delete handlers are built with this item, and the long-press
                        // handler gets only the panel.
                        root.setOnClickListener(PageClickDispatcher(1, this@BraviNorPanel, item))

                        root.setOnLongClickListener(PresetLongClickListener(this@BraviNorPanel))


                        val itemWidth = ((screenWidth - ScreenUtil.dpToPx(60f)) / 4f).toInt()
                        root.layoutParams.width = itemWidth

                        root.isSelected = item.selected
                        // INVISIBLE rather than GONE, so hiding the delete button keeps the tile's
                        // layout the same size.
                        ivDelete.visibility = if (item.showDeleteBtn) View.VISIBLE else View.INVISIBLE

                        ivDelete.setOnClickListener(ClickDispatcher2(7, this@BraviNorPanel, item))
                    }
                }

                is RecipeTipsViewHolder -> {
                    holder.binding.apply {
                        // Written only when it differs, as in the imported-LUT delete tile.
                        if ((root.layoutParams as RecyclerView.LayoutParams).topMargin != holder.topMargin) {
                            (root.layoutParams as RecyclerView.LayoutParams).topMargin = holder.topMargin
                        }
                    }
                }
            }
        }

        inner class RecipeAddViewHolder(val binding: RecycleItemCameraRecipeBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class RecipeViewHolder(val binding: RecycleItemCameraRecipeBinding) : RecyclerView.ViewHolder(binding.root)

        inner class RecipeTipsViewHolder(val binding: RecycleItemCameraRecipeTipsBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * One tile width computed with a 48 dp inset instead of the 60 dp the recipe tiles
             * use; with the numbers above, (1080 − 144) / 4 = 234 px.
             */
            val topMargin = ((screenWidth - ScreenUtil.dpToPx(48f)) / 4f).toInt()
        }
    }
}
