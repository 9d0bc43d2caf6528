/*
 * Builds and updates an edit-page bottom panel with three horizontal lists: preset categories, the
 * presets themselves, and the user's recipes, which replace the preset list while the
 * "PRESET_MINE" category is current. The panel keeps only view state; the adapters read their data
 * from the page cast to PresetPanelController, plus EditPresetConfig. createView inflates once and
 * caches the binding, and attachTo removes the view and clears that cache so the next createView
 * inflates and builds the adapters again. handleEvent switches the visible list, rebinds the
 * lists, and consumes the controller's presetLoaded flag to scroll to the current preset.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.context.ScreenUtil
import app.context.ShaderFilters
import app.camera.control.ClickRouter
import app.entitlement.PayRecordManager
import app.camera.filter.FilterItemClickListener
import app.listeners3.ClickDispatcher
import scope.PrjFileHelper
import pagetool.DragToolBase
import pagetool.PageToolBase
import app.page.panel.PanelState
import app.depth.mibetro.ViewActionClickListener

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetScrollTask
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.EditPresetModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageEditBottomMenuPresetViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomPresetBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomPresetCategoryBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomRecipeBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomRecipeTipsBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

class PresetMenuPanel : DragToolBase<PageToolBase>() {
    /**
     * Null before createView and after attachTo; handleEvent and updateStoreMask's mask update do
     * nothing while it is null.
     */
    var binding: PageEditBottomMenuPresetViewBinding? = null

    /**
     * These lateinit fields are assigned only in createView, so handleEvent, updateStoreMask and
     * the adapters' users must not run before the first createView.
     */
    lateinit var presetLayoutManager: CenterLayoutManager
    lateinit var presetAdapter: PresetAdapter
    lateinit var recipeAdapter: RecipeAdapter
    lateinit var categoryAdapter: CategoryAdapter

    /**
     * Does nothing when no view exists; otherwise it detaches the root and drops the binding, so
     * the following createView creates a new view and new adapters.
     */
    override fun attachTo(parent: ViewGroup) {
        val binding = binding ?: return
        parent.removeView(binding.root)
        this.binding = null
    }

    /**
     * A cached binding means the view and adapters already exist, so its root is returned without
     * rebuilding anything.
     */
    override fun createView(parent: FrameLayout): View {
        binding?.let { binding ->
            return binding.root
        }

        // attachToParent is true, so the inflated root is already added to parent here.
        val binding = PageEditBottomMenuPresetViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding

        recipeAdapter = RecipeAdapter()
        binding.rvRecipe.layoutManager = LinearLayoutManager(parent.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvRecipe.adapter = recipeAdapter

        categoryAdapter = CategoryAdapter()
        binding.rvPresetCategory.layoutManager = LinearLayoutManager(parent.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvPresetCategory.adapter = categoryAdapter

        presetAdapter = PresetAdapter()
        presetLayoutManager = CenterLayoutManager().apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvPreset.layoutManager = presetLayoutManager
        binding.rvPreset.adapter = presetAdapter
        // The listener holds this panel and updates the current category while the user drags the
        // preset list.
        binding.rvPreset.addOnScrollListener(PresetScrollListener(this))

        // Each listener gets this panel and a numeric code; what the codes select is decided
        // inside those listener classes.
        binding.ivNone.setOnClickListener(ViewActionClickListener(this, 6))
        binding.ivAddRecipe.setOnClickListener(ClickDispatcher(this, 11))
        binding.llStore.setOnClickListener(DispatchingClickListener(this, 11))

        // scroll task
        val position = (page as PresetPanelController).findCurrentPresetIndex()
        // A result of -1 means no current preset was found, so no initial scroll is scheduled;
        // post defers the task to the view's message queue so it runs after createView has
        // returned.
        if (position != -1) {
            binding.rvPreset.apply {
                val scrollTask = PresetScrollTask(position, 2, binding, this@PresetMenuPanel)
                post(scrollTask)
            }
        }

        return this.binding!!.root
    }

    override fun handleEvent(event: Event, state: PageToolBase) {
        state as PresetPanelController

        val binding = binding ?: return

        // The "PRESET_MINE" category shows the recipe list in place of the preset list; only the
        // visible one of those two lists is rebound, while the category list is rebound in both
        // cases.
        val isRecipe = TextUtils.equals(state.currentCategory, "PRESET_MINE")
        if (isRecipe) {
            binding.llRecipe.visibility = View.VISIBLE
            binding.rlPreset.visibility = View.GONE
            recipeAdapter.notifyDataSetChanged()
        } else {
            binding.llRecipe.visibility = View.GONE
            binding.rlPreset.visibility = View.VISIBLE
            presetAdapter.notifyDataSetChanged()
        }
        categoryAdapter.notifyDataSetChanged()

        // The add-recipe control is dimmed to half opacity and disabled while the controller
        // reports an unchanged model.
        if (state.isModelUnchanged()) {
            binding.llAddRecipe.alpha = 0.5f
            binding.llAddRecipe.isEnabled = false
        } else {
            binding.llAddRecipe.alpha = 1.0f
            binding.llAddRecipe.isEnabled = true
        }

        // scroll to current preset position
        if (state.presetLoaded) {
            // The flag is cleared first so that one load causes exactly one scroll, not one per
            // later event.
            state.presetLoaded = false

            val layoutManager = presetLayoutManager
            val rvPreset = binding.rvPreset
            val position = state.findCurrentPresetIndex()
            // Any exception from building or starting the smooth scroll is logged, and the rest of
            // handleEvent still runs.
            try {
                val scroller = layoutManager.CenterSmoothScroller(rvPreset.context)
                scroller.targetPosition = position
                layoutManager.startSmoothScroll(scroller)
            } catch (e: Exception) {
                Log.e("CenterLayout", "", e)
            }

            // With the "PRESET_PARAMS_NONE" preset outside "PRESET_MINE", the list then jumps
            // without animation to the position indexOfModel gives for the current category,
            // aligned to the left edge.
            if (
                TextUtils.equals(
                    state.renderModel.presetModel.presetId,
                    "PRESET_PARAMS_NONE"
                ) && !TextUtils.equals(state.currentCategory, "PRESET_MINE")
            ) {
                val index = EditPresetConfig.instance.indexOfModel(state.currentCategory)
                presetLayoutManager.scrollToPositionWithOffset(index, 0)
            }
        }

        // Runs on every event with a binding, using the scroll position at this moment.
        updateStoreMask()
    }

    /**
     * The store mask is visible only while the first visible position is above 0.
     */
    fun updateStoreMask() {
        // findFirstVisibleItemPosition returns -1 when no item is shown, which also hides the
        // mask.
        val x = presetLayoutManager.findFirstVisibleItemPosition()
        binding?.let {
            it.vStoreMask.apply {
                this.visibility = if (x > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Shows one row per recipe plus a tips row at the end; for example 3 recipes give a count of
     * 4, positions 0 to 2 as recipes and 3 as tips, and an empty list shows only the tips row.
     */
    inner class RecipeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val recipeViewType = 1
        val tipsViewType = 2

        override fun getItemCount(): Int {
            return (page as PresetPanelController).recipeBeanList.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == getItemCount() - 1) {
                tipsViewType
            } else {
                recipeViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RecipeViewHolder) {
                // position is a valid recipe index here because the last position, which has no
                // recipe, always gets a TipsViewHolder.
                val recipeBean = (page as PresetPanelController).recipeBeanList[position]
                holder.binding.apply {
                    Glide.with(ivThumb)
                        .load(recipeBean.thumbnail)
                        .into(ivThumb)

                    tvName.text = recipeBean.recipeName
                }
                // The click listener receives the bound recipe, so the click acts on this row's
                // data and not on its position.
                holder.itemView.setOnClickListener(
                    ClickRouter(7, this@PresetMenuPanel, recipeBean)
                )

                holder.binding.apply {
                    // A recipe is marked selected and masked when its id equals the recipeId of
                    // the render model's preset model.
                    rlThumb.isSelected = TextUtils.equals(
                        (page as PresetPanelController).renderModel.presetModel.recipeId,
                        recipeBean.id
                    )
                    vMask.visibility = if (
                        TextUtils.equals(
                            (page as PresetPanelController).renderModel.presetModel.recipeId,
                            recipeBean.id
                        )
                    ) { View.VISIBLE } else { View.GONE }

                    // Delete icons appear on every recipe row together while the controller's
                    // dirty flag is set, which the long-click listener below turns on.
                    ivDelete.visibility =
                        if ((page as PresetPanelController).dirty) View.VISIBLE
                        else View.GONE
                }
                holder.itemView.setOnLongClickListener(RecipeLongClickListener(this@PresetMenuPanel))
                holder.binding.ivDelete.setOnClickListener(
                    BraviNorClickHandler(7, this@PresetMenuPanel, recipeBean)
                )
            } else if (holder is TipsViewHolder) {
                // the tips item has no data to bind
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int,
        ): RecyclerView.ViewHolder {
            // View type 1 builds a recipe row; any other type builds the tips row.
            return if (i == recipeViewType) {
                RecipeViewHolder(
                    RecycleItemEditBottomRecipeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                TipsViewHolder(
                    RecycleItemEditBottomRecipeTipsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }
        }

        inner class RecipeViewHolder(
            val binding: RecycleItemEditBottomRecipeBinding
        ) : RecyclerView.ViewHolder(binding.root)

        inner class TipsViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
        /**
         * Adapter positions map directly to this list: position 0 is the local "Mine" entry and
         * the rest follow the controller's models in order.
         */
        val presets = ArrayList<EditPresetModel>()

        /**
         * Runs once when createView builds the adapter, so presetModelList is copied at that
         * moment; a null or empty list leaves only the "Mine" entry.
         */
        init {
            presets += EditPresetModel(
                "PRESET_MINE",
                mapOf("en" to "Mine", "zh" to "我的"),
                null,
                0
            )
            (page as PresetPanelController).presetModelList.let { list ->
                if (!list.isNullOrEmpty())
                    presets.addAll(list)
            }
        }

        override fun getItemCount(): Int = presets.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int,
        ): CategoryViewHolder {
            return CategoryViewHolder(
                RecycleItemEditBottomPresetCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: CategoryViewHolder,
            position: Int,
        ) {
            val preset = presets[position]

            holder.binding.apply {
                // The name is a map from language code to text, resolved by
                // PrjFileHelper.getLocalizedString.
                tvName.text = PrjFileHelper.getLocalizedString(preset.name)

                // The entry whose id equals the controller's currentCategory is selected and shows
                // its point; all others are reset, since holders are reused.
                if (TextUtils.equals((page as PresetPanelController).currentCategory, preset.id)) {
                    clCategoryName.isSelected = true
                    vPoint.visibility = View.VISIBLE
                } else {
                    clCategoryName.isSelected = false
                    vPoint.visibility = View.GONE
                }
            }
            holder.itemView.setOnClickListener(
                PresetClickListener(position, preset, this@PresetMenuPanel)
            )
        }

        inner class CategoryViewHolder(
            val binding: RecycleItemEditBottomPresetCategoryBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
        override fun getItemCount(): Int {
            // A null list gives a count of 0, so onBindViewHolder, which asserts the list is
            // non-null, is only reached when a list exists.
            return (page as PresetPanelController).presetParamsList?.size ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): PresetViewHolder {
            return PresetViewHolder(
                RecycleItemEditBottomPresetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: PresetViewHolder,
            position: Int,
        ) {
            val presetList = (page as PresetPanelController).presetParamsList!!
            val presetParams = presetList[position]

            holder.binding.apply {
                ivThumb.let {
                    // The stored thumbnail value goes through ShaderFilters.decryptString before
                    // Glide loads it, and a placeholder drawable is shown until the load
                    // completes.
                    val thumbnail = ShaderFilters.decryptString(presetParams.realThumbnail)
                    Glide.with(it)
                        .load(thumbnail)
                        .placeholder(R.drawable.icon_preset_placeholder)
                        .into(it)
                }

                tvName.text = PrjFileHelper.getLocalizedString(presetParams.presetName)
            }

            holder.itemView.setOnClickListener(
                FilterItemClickListener(this@PresetMenuPanel, presetParams, position)
            )


            holder.binding.apply {
                // the new tag is hidden once its flag for this preset is stored
                ivNewTag.visibility =
                    if (presetParams.newTag &&
                        !SpHelper.preferences.getBoolean("Preset_newTag_id_" + presetParams.presetId, false)
                    ) View.VISIBLE
                    else View.GONE

                // Thumbnail selection, name selection and the mask all use the same test: this
                // preset's id equals the render model's presetId.
                rlThumb.isSelected = TextUtils.equals(
                    (page as PresetPanelController).renderModel.presetModel.presetId, presetParams.presetId
                )

                tvName.isSelected = TextUtils.equals(
                    (page as PresetPanelController).renderModel.presetModel.presetId, presetParams.presetId
                )

                vMask.visibility = if (
                    TextUtils.equals(
                        (page as PresetPanelController).renderModel.presetModel.presetId,
                        presetParams.presetId
                    )
                ) View.VISIBLE else View.GONE

                // The pro badge shows only if the preset is pro, no new-user camera benefit is
                // active, and no valid "vip" pay record exists.
                ivVipLens.visibility = if (PresetShopCategoryConfig.instance.isPresetPro(presetParams.presetId) &&
                    !NewUserBenefitManager.isCameraBenefitActive() &&
                    !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                ) View.VISIBLE
                else View.GONE

                // margin: the first preset of each category gets a wider left margin
                val categoryId = EditPresetConfig.instance.findModelIdByPreset(presetParams)!!
                // Looks up the first preset of the category containing this one; the loop stops at
                // the first model whose id matches.
                var firstParams: PresetParams? = null
                for (presetModel in EditPresetConfig.instance.dataList.orEmpty()) {
                    if (TextUtils.equals(categoryId, presetModel.id)) {
                        firstParams = presetModel.presetList?.get(0)
                        break
                    }
                }
                val params = root.layoutParams as RecyclerView.LayoutParams
                // For a category with presets A, B and C, A gets a 12.5dp left margin and B and C
                // get 2.5dp, and every item gets a 2.5dp right margin; both margins are set in
                // each branch because holders are recycled across positions.
                if (TextUtils.equals(presetParams.presetId, firstParams!!.presetId)) {
                    params.leftMargin = ScreenUtil.dpToPx(12.5f)
                    params.rightMargin = ScreenUtil.dpToPx(2.5f)
                } else {
                    params.leftMargin = ScreenUtil.dpToPx(2.5f)
                    params.rightMargin = ScreenUtil.dpToPx(2.5f)
                }
                // Setting layoutParams again makes the view apply the changed margins.
                root.layoutParams = params
            }
        }

        inner class PresetViewHolder(
            val binding: RecycleItemEditBottomPresetBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
