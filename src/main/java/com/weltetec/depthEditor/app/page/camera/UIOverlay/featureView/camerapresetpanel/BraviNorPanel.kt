/*
 * Builds and refreshes a camera bottom panel where the user picks a preset from a grid filtered by
 * group, or a saved recipe from a second grid. updatePanel is the single entry point. On the first
 * enabled call it inflates the layout into the given parent, slides it up and wires three list
 * adapters. On every enabled call it pushes copies of the controller's preset, recipe and group
 * lists into those adapters and syncs the tips, thumbnail and selection state. A disabled call
 * slides the panel out, removes it and drops the binding, so the next enabled call inflates it
 * again; gestureListener collapses an expanded container back to STAGE1_HEIGHT, and isExpanded is
 * shared by that handler, updatePanel and the recipe tips binding.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import app.context.ShaderFilters
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import nordelio.AnimationUtil
import com.weltetec.depthEditor.app.App
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickHandler
import app.camera.guide.DelegatingTouchListener2
import app.context.ScreenUtil
import app.dispatch6.TaggedRunnable
import app.dispatch7.TaskRunnable2
import app.entitlement.PayRecordManager
import app.listener3.ClickListener
import app.listener3.DispatchClickListener
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import app.camera.beauty.ClickHandler as RecipeDeleteClickListener
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.storage.CameraSettings
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorGroupBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraRecipeBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraRecipeTipsBinding
import gesture.GestureAdapter
import scope.PrjFileHelper
import com.weltetec.depthEditor.utils.CenterLayoutManager

/**
 * Holds the binding and adapters between updatePanel calls. binding is set from inflation until
 * the slide-out ends, and the adapters are recreated on each inflation.
 */
class BraviNorPanel {
    var recipeAdapter: RecipeAdapter? = null
    var presetAdapter: PresetAdapter? = null
    var groupAdapter: GroupAdapter? = null
    var groupLayoutManager: CenterLayoutManager? = null
    /**
     * Set to true while the slide-out animation runs and cleared when it ends. The hide branch
     * returns at once while it is true, so repeated disabled calls start only one slide-out.
     */
    var isSlidingIn = false
    /**
     * True from the start of the drag-driven collapse until the animator reaches STAGE1_HEIGHT, so
     * drag events during the 200 ms animation do not start a second animator.
     */
    var isClosing = false
    /**
     * Reset to false on every inflation and when the collapse finishes. The drag handler collapses
     * only while it is true, and RecipeAdapter uses it to choose the tips top margin.
     */
    var isExpanded = false
    /**
     * Source of all state pushed into the views.
     */
    var viewModel: BraviNorPanelController? = null
    var binding: PageBraviNorPanelViewBinding? = null
    var isInteractive = false

    fun updatePanel(parent: ConstraintLayout) {
        // Without a controller nothing is shown or hidden, so any view already attached is left as
        // it is.
        if (viewModel == null) return
        //show
        if (viewModel?.enabled == true) {
            // Inflation and wiring run only when no binding exists: on the first enabled call, or
            // the first one after a finished slide-out. Later enabled calls skip straight to the
            // refresh below.
            if (binding == null) {
                // attachToRoot is true, so the panel root is added to parent here and is removed
                // again in the slide-out end callback.
                binding = PageBraviNorPanelViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, true
                )
                isSlidingIn = false
                isExpanded = false
                // Moves rlContainer from STAGE2_HEIGHT dp below its laid-out place up to that
                // place in 300 ms. fillAfter keeps the final transform once the animation ends.
                val slideIn = TranslateAnimation(
                    0f, 0f, ScreenUtil.dpToPx(STAGE2_HEIGHT).toFloat(), 0f
                )
                slideIn.duration = 300
                slideIn.fillAfter = true
                slideIn.setAnimationListener(NoOpAnimationListener())
                binding!!.rlContainer.startAnimation(slideIn)
                recipeAdapter = RecipeAdapter(RecipeDiffCallback())
                binding!!.rvRecipe.adapter = recipeAdapter
                // Recipe grid of four columns, with the span of each item delegated to
                // PresetSpanSizeLookup.
                binding!!.rvRecipe.layoutManager = GridLayoutManager(parent.context, 4).apply {
                    spanSizeLookup = PresetSpanSizeLookup(
                        this@BraviNorPanel,
                        this,
                    )
                }
                // With no item animator, each submitList on an enabled call rebinds changed items
                // in place instead of running the default change animation.
                binding!!.rvRecipe.itemAnimator = null
                binding!!.rvRecipe.addOnScrollListener(RecipePanelScrollListener(this))
                presetAdapter = PresetAdapter(PresetListDiffCallback())
                binding!!.rvPreset.adapter = presetAdapter
                binding!!.rvPreset.layoutManager = GridLayoutManager(parent.context, 4)
                binding!!.rvPreset.itemAnimator = null
                binding!!.rvPreset.userScrollConsumer = PresetUserScrollConsumer(this, 0)
                binding!!.rvPreset.addOnScrollListener(PresetPanelScrollListener(this))
                // Posted to the view's queue instead of run inline, so it executes after this
                // inflation pass returns.
                binding!!.rvPreset.post(TaggedRunnable(8, this, binding!!))
                groupAdapter = GroupAdapter(PresetGroupDiffCallback())
                groupLayoutManager =
                    CenterLayoutManager(RecyclerView.HORIZONTAL)
                binding!!.rvGroupItem.adapter = groupAdapter
                binding!!.rvGroupItem.layoutManager = groupLayoutManager
                // rv_preset & rv_recipe 添加底部的间距
                binding!!.rvPreset.setPadding(0,0,0,
                    ((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48f))/5f).toInt()
                )
                binding!!.rvPreset.clipToPadding = false
                binding!!.rvRecipe.setPadding(0,0,0,
                    ((ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48f))/5f).toInt()
                )
                binding!!.rvRecipe.clipToPadding = false
                // The listeners are attached once per inflation and capture the controller held at
                // that moment; assigning a different viewModel later does not rewire them.
                viewModel?.let { viewModel ->
                    binding!!.ivNone.setOnClickListener(ClickListener(viewModel, 11))
                    binding!!.ivPresetBack.setOnClickListener(DispatchClickListener(viewModel, 13))
                    binding!!.ivPresetFront.setOnClickListener(
                        ClickDispatcher2(
                            viewModel, 14
                        )
                    )
                    binding!!.rlResultThumbnail.setOnClickListener(
                        ClickHandler(
                            viewModel, 14
                        )
                    )
                    binding!!.vGestureMask.setOnTouchListener(DelegatingTouchListener2(this, 1))
                }
                // Read only at inflation, so a change to the shutter style setting appears after
                // the next re-inflation.
                binding!!.ivShutterStyle.visibility =
                    if (CameraSettings.isUseRelensShutterStyle()) View.VISIBLE else View.GONE
            }
            // Runs on every enabled call, including the one that just inflated, so the views
            // reflect the controller's current lists and flags.
            viewModel?.also { viewModel ->
                binding?.also { binding ->
                    if (viewModel.category != "Mine") {
                        binding.rlPreset.visibility = View.VISIBLE
                        binding.rlRecipe.visibility = View.GONE
                    } else {
                        binding.rlPreset.visibility = View.GONE
                        binding.rlRecipe.visibility = View.VISIBLE
                    }

                    presetAdapter?.apply {
                        // Each entry is copied before its display flags are set. The flags
                        // therefore live on the submitted objects, not on the entries of
                        // viewModel.presetList, and ListAdapter diffs fresh objects on each call.
                        submitList(viewModel.presetList.map {
                            it.deepCopy().apply {
                                selected = (it.id == viewModel.presetId)
                                // Example: a pro preset shows the badge only while the camera
                                // benefit is inactive and the "vip" record is not valid; either of
                                // those being true hides it.
                                showProIcon = it.pro && !NewUserBenefitManager.isCameraBenefitActive()
                                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                                // With extraFilterId -1 a preset counts as never downloading and
                                // always downloaded, so it never shows a download icon.
                                isDownloading = it.extraFilterId != -1
                                        && PresetFilterDownloader.downloadingIds.contains(it.extraFilterId)
                                isDownloaded = if (it.extraFilterId != -1) {
                                    PresetFilterDownloader.isDownloaded(it.extraFilterId)
                                } else {
                                    true
                                }
                            }
                        })
                    }
                    recipeAdapter?.apply {
                        // RecipeAdapter assigns view types by position: index 0 gets the create
                        // cell and the last index gets the tips cell, whatever the list holds
                        // there.
                        val recipeList = viewModel.buildRecipeList()
                        submitList(recipeList)
                    }
                    groupAdapter?.apply {
                        submitList(viewModel.presetGroupList.map {
                            // A group is marked selected when its groupId equals the current
                            // category.
                            it.deepCopy().apply { selected = this.groupId == viewModel.category }
                        })
                    }
                    binding.rvGroupItem.post(TaskRunnable2(this@BraviNorPanel, 3, binding, viewModel))
                    binding.tvUseTips.visibility =
                        if (viewModel.presetSwitching) View.VISIBLE else View.GONE
                    // Example: while presetSwitching with presetId 5, the text is the localized
                    // preset name, then ": ", then the tips string. With presetId -1 the tips
                    // string appears on its own.
                    if (binding.tvUseTips.visibility == View.VISIBLE) {
                        binding.tvUseTips.text = (if (viewModel.presetId == -1) {
                            ""
                        } else (PrjFileHelper.getLocalizedString(
                            BraviNorConfig.instance.getPresetById(viewModel.presetId)?.name
                        ) + ": ")) + App.instance.getString(R.string.pre_camera_use_tips)
                    }
                    binding.rlResultThumbnail.visibility =
                        if (viewModel.touchPending) View.VISIBLE else View.GONE
                    binding.ivLoading.visibility =
                        if (viewModel.refreshPending) View.VISIBLE else View.GONE
                    // The thumbnail image is reloaded only while touchPending. Otherwise the view
                    // is hidden and is not reloaded.
                    if (viewModel.touchPending) {
                        Glide.with(binding.ivResultThumbnail)
                            .load(viewModel.pendingKey)
                            .into(binding.ivResultThumbnail)
                    }
                    // The old rule is removed before the new one is added, so the thumbnail is
                    // never both pinned to the parent bottom and placed above rlContainer. With
                    // the bottom panel enabled it sits 380dp above the bottom; otherwise it sits
                    // 20dp above the container.
                    // Old page: the bottom params panel is shown while presetController.pendingApply
                    // (the session 10 mapping of that panel).
                    if (viewModel.overlayState.presetController.pendingApply) {
                        (binding.rlResultThumbnail.layoutParams as RelativeLayout.LayoutParams).apply {
                            removeRule(RelativeLayout.ABOVE)
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            bottomMargin = ScreenUtil.dpToPx(380f)
                        }
                    } else {
                        (binding.rlResultThumbnail.layoutParams as RelativeLayout.LayoutParams).apply {
                            removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            addRule(RelativeLayout.ABOVE, binding.rlContainer.id)
                            bottomMargin = ScreenUtil.dpToPx(20f)
                        }
                    }
                    // "None" is highlighted only when neither a recipe nor a preset is chosen.
                    binding.ivNone.isSelected =
                        viewModel.recipeId == -1 && viewModel.presetId == -1
                }
            }
        }
        // hide
        else {
            // With no binding there is nothing to hide, so a disabled call before any inflation
            // does nothing.
            binding?.also { binding ->
                if (isSlidingIn) return
                isSlidingIn = true
                // The end callback detaches the root from parent and clears binding, which is what
                // lets the next enabled call inflate a fresh panel.
                AnimationUtil.slideOut(binding.rlContainer,
                    ScreenUtil.dpToPx(STAGE2_HEIGHT).toFloat(),
                    object : NoOpAnimationListener() {
                        override fun onAnimationEnd(animation: Animation?) {
                            isSlidingIn = false
                            parent.removeView(binding.root)
                            this@BraviNorPanel.binding = null
                        }
                    })
            }
        }
    }

    /**
     * Collapses the panel only when a drag reports a negative dy; a zero or positive dy is
     * ignored.
     */
    val gestureListener = object : GestureAdapter() {
        override fun onDrag(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            dx: Float,
            dy: Float
        ) {
            if (dy < 0) {
                binding?.also { binding ->
                    if (!isExpanded || isClosing) return
                    if (binding.rlPreset.visibility == View.VISIBLE) {
                        binding.rvPreset.setCancelTouchEventCondition(true)
                    }
                    isClosing = true
                    // Example: with rlContainer at 1500 px and density 3, the animator runs from
                    // 1500 to 1110 px (370 dp) over 200 ms.
                    val animator = ValueAnimator.ofInt(
                        binding.rlContainer.height,
                        ScreenUtil.dpToPx(STAGE1_HEIGHT)
                    ).setDuration(200)
                    // The top bar and the gesture mask change at the start of the collapse; the
                    // mask comes back only when the animator reaches its end value.
                    binding.rlTopBar.visibility = View.VISIBLE
                    binding.vGestureMask.visibility = View.GONE
                    if (binding.rlPreset.visibility == View.VISIBLE) {
                        (binding.rvPreset.layoutParams as RelativeLayout.LayoutParams).topMargin =
                            ScreenUtil.dpToPx(0f)
                    } else if (binding.rlRecipe.visibility == View.VISIBLE) {
                        (binding.rvRecipe.layoutParams as RelativeLayout.LayoutParams).topMargin =
                            ScreenUtil.dpToPx(0f)
                    }
                    animator.addUpdateListener(object : AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            // Reassigning layoutParams requests a new layout, so the height of
                            // each frame takes effect.
                            binding.rlContainer.layoutParams = binding.rlContainer.layoutParams.apply { height = animation.animatedValue as Int }
                            // ofInt finishes on exactly its end value, so this test is true on the
                            // last frame and resets the flags there.
                            if (animation.animatedValue == ScreenUtil.dpToPx(STAGE1_HEIGHT)) {
                                isExpanded = false
                                isClosing = false
                                binding.vGestureMask.visibility = View.VISIBLE
                            }
                        }
                    })
                    animator.start()
                }
            }
        }
    }

    /**
     * Binds the horizontal group tabs. The selected look comes only from the flag set in
     * updatePanel, so it changes only after the next updatePanel call.
     */
    inner class GroupAdapter(diffCallback1: PresetGroupDiffCallback) :
        ListAdapter<BraviNorGroupBean, RecyclerView.ViewHolder>(diffCallback1) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = RecycleItemBraviNorGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GroupViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            holder as GroupViewHolder
            // Reads the item at layoutPosition rather than at the position argument.
            val item = currentList[holder.layoutPosition]
            val binding = holder.binding
            binding.root.isSelected = item.selected
            binding.tvGroupName.text = PrjFileHelper.getLocalizedString(item.groupName)
            binding.vPoint.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            binding.root.setOnClickListener(BraviNorClickHandler(0, this@BraviNorPanel, item))
        }

        inner class GroupViewHolder(
            val binding: RecycleItemBraviNorGroupBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Shows the recipe grid with three view types chosen by position: the create cell, saved
     * recipes, and a trailing tips cell.
     */
    inner class RecipeAdapter(diffCallback: RecipeDiffCallback) :
        ListAdapter<CameraRecipeBean, RecyclerView.ViewHolder>(diffCallback) {
        /**
         * Read once when the adapter is created, and used for the item widths and the tips margin.
         */
        private val screenWidth = ScreenUtil.getScreenWidth()

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_ADD_ITEM -> {
                    val binding1 = RecycleItemCameraRecipeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    AddRecipeViewHolder(
                        binding1
                    )
                }

                TYPE_TIPS_ITEM -> {
                    val binding2 = RecycleItemCameraRecipeTipsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    RecipeTipsViewHolder(
                        binding2
                    )
                }

                else -> {
                    val binding = RecycleItemCameraRecipeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    RecipeViewHolder(binding)
                }
            }

        }

        /**
         * Example: with five items, position 0 is the create cell, position 4 is tips, and
         * positions 1 to 3 are recipes. With a single item the first branch wins, so that item is
         * the create cell and no tips cell appears.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0 -> TYPE_ADD_ITEM
            this.currentList.size - 1 -> TYPE_TIPS_ITEM
            else -> TYPE_RECIPE_ITEM
        }


        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The create cell takes no data from its list entry; it reuses the recipe item layout
            // with a fixed background and label.
            if (holder is AddRecipeViewHolder) {
                val binding = holder.binding
                binding.clContainerThumb.setBackgroundResource(R.drawable.ic_camera_recipe_create)
                binding.tvName.setText(R.string.pre_camera_create)
                binding.root.setOnClickListener(ClickListener(this@BraviNorPanel, 12))
                // Example: (1080 - 144) / 4 = 234 px on a 1080 px screen at density 3.
                binding.root.layoutParams.width =
                    ((screenWidth - ScreenUtil.dpToPx(48f)) / 4f).toInt()
            } else if (holder is RecipeViewHolder) {
                val item = currentList[position]
                val binding = holder.binding
                binding.tvName.text = item.name
                Glide.with(binding.ivThumb).load(item.thumbPath).into(binding.ivThumb)
                binding.root.setOnClickListener(PresetPanelClickListener(0, this@BraviNorPanel, item))
                binding.root.setOnLongClickListener(PresetPanelLongClickListener(this@BraviNorPanel))
                // Recipe cells subtract 36 dp instead of 48 dp, which gives (1080 - 108) / 4 = 243
                // px on the same screen.
                binding.root.layoutParams.width =
                    ((screenWidth - ScreenUtil.dpToPx(36f)) / 4f).toInt()
                binding.root.isSelected = item.selected
                // INVISIBLE rather than GONE keeps the delete button's space, so the cell layout
                // does not shift when the button toggles.
                binding.ivDelete.visibility = if (item.showDeleteBtn) View.VISIBLE else View.INVISIBLE
                binding.ivDelete.setOnClickListener(RecipeDeleteClickListener(1, this@BraviNorPanel, item))
            } else if (holder is RecipeTipsViewHolder) {
                // Example: with four or fewer entries and the panel not expanded, the tips cell is
                // pushed down by one cell width (234 px on the example screen); otherwise it uses
                // a 20 dp margin.
                val size = currentList.size
                val binding = holder.binding
                // recycler view 非展开状态时内容较少or全屏，则修正tips 的 marginTop
                if ((size <= 4 && isExpanded.not())) {
                    if ((binding.root.layoutParams as RecyclerView.LayoutParams).topMargin != holder.tipsTopMargin) {
                        (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin =
                            holder.tipsTopMargin
                    }
                } else {
                    if ((binding.root.layoutParams as RecyclerView.LayoutParams).topMargin != ScreenUtil.dpToPx(
                            20f
                        )
                    ) {
                        (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin =
                            ScreenUtil.dpToPx(20f)
                    }
                }
            }
        }

        inner class RecipeTipsViewHolder(
            val binding: RecycleItemCameraRecipeTipsBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * One cell width, computed the same way as the width of the create cell.
             */
            val tipsTopMargin = ((screenWidth -ScreenUtil.dpToPx(48f))/4f).toInt()
        }

        inner class RecipeViewHolder(
            val binding: RecycleItemCameraRecipeBinding
        ) : RecyclerView.ViewHolder(binding.root)

        inner class AddRecipeViewHolder(
            val binding: RecycleItemCameraRecipeBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Renders one cell per copied preset. All badge, download and selection state comes from the
     * flags set in updatePanel.
     */
    inner class PresetAdapter(diffCallback: PresetListDiffCallback) :
        ListAdapter<BraviNorListBean2, RecyclerView.ViewHolder>(diffCallback) {
        private val screenWidth = ScreenUtil.getScreenWidth()

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = RecycleItemBraviNorBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PresetViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            holder as PresetViewHolder
            val item = currentList[position]
            val binding = holder.binding
            binding.tvName.text = PrjFileHelper.getLocalizedString(item.name)
            // The localized thumbPath is passed through ShaderFilters.decryptString before Glide
            // loads it, and a placeholder shows while the image loads.
            item.thumbPath?.let {
                Glide.with(binding.ivThumb)
                    .load(ShaderFilters.decryptString(PrjFileHelper.getLocalizedString(it)))
                    .placeholder(R.drawable.ic_camera_facing_back_selected)
                    .into(binding.ivThumb)
            }
            // The adapter position is captured in the listener at bind time.
            binding.root.setOnClickListener(
                PresetItemClickListener(
                    this@BraviNorPanel, item, position
                )
            )
            binding.root.isSelected = item.selected
            binding.ivVip.visibility = if (item.showProIcon) View.VISIBLE else View.GONE
            // At most one of the two download icons is visible: the spinner while downloading, the
            // download icon when neither downloaded nor downloading, and neither once downloaded.
            binding.ivIconDownload.visibility =
                if (item.isDownloaded || item.isDownloading) View.GONE else View.VISIBLE
            binding.ivIconDownloading.visibility =
                if (item.isDownloading) View.VISIBLE else View.GONE
        }

        inner class PresetViewHolder(
            val binding: RecycleItemBraviNorBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The width is fixed once when the holder is created, unlike RecipeAdapter, which sets
             * it on every bind.
             */
            init {
                binding.root.layoutParams.width =
                    ((screenWidth - ScreenUtil.dpToPx(48f)) / 4f).toInt()
            }
        }
    }


    companion object {
        /**
         * Both heights are 370 dp. STAGE2_HEIGHT sets the slide distance and STAGE1_HEIGHT sets
         * the collapse target.
         */
        const val STAGE1_HEIGHT = 370f
        const val STAGE2_HEIGHT = 370f
        /**
         * Values returned by RecipeAdapter.getItemViewType.
         */
        const val TYPE_ADD_ITEM = 1
        const val TYPE_RECIPE_ITEM = 2
        const val TYPE_TIPS_ITEM = 3

        /**
         * Defers the scroll to the next global layout of the list instead of scrolling right away.
         * This method adds the listener but never removes it itself.
         */
        fun scrollWhenLaidOut(recyclerView: BraviNorPanelRecyclerView, position: Int) {
            val observer = recyclerView.viewTreeObserver
            val listener = ScrollToPositionOnLayoutListener(recyclerView, position)
            observer.addOnGlobalLayoutListener(listener)
        }
    }

}
