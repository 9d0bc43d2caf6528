/*
 * Builds and refreshes the portrait beauty preset panel, whose shared state lives in the
 * PortraitPresetEditor reached through page. createView inflates the layout once, wiring the mode
 * list, category tabs, level ruler and click handlers, and seeds each mode's levels. handleEvent
 * then rebuilds the whole flat list of mode and separator entries from editor state on every event
 * and submits it to the ListAdapter, which diffs it with BeautyModeDiffCallback. It also updates
 * the reset button and tab highlights, and consumes the one-shot scroll requests needsScroll and
 * pendingCategoryId by clearing them before starting a smooth scroll.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.UiActionTask
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.beauty.preset.BeautyPresetCatalog
import app.beauty.preset.BeautyPresetRegistry
import app.beauty.preset.CategoryTabAdapter
import app.watermark.ClickDispatcher
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.PresetEntry
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitPresetBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBeautyModeBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.dispatch7.RunnableDispatcher
import app.entitlement.PayRecordManager
import geometry2.GeometryUtils
import app.listener2.ViewClickDispatcher
import app.listener2.ViewClickListener
import app.mode.BaseDrateTecView
import app.context.ScreenUtil
import zebra.ZebraClickListener

/**
 * Second-level menu panel for portrait beauty presets.
 *
 * Displays a horizontal list of beauty preset modes grouped by category.
 */
class BeautyPresetPanel : BaseDrateTecView<PortraitPresetEditor>() {

    /**
     * Null until createView runs and again after attachTo; handleEvent does nothing while it is
     * null.
     */
    var binding: PageEditSecondLevelMenuPortraitPresetBinding? = null
    var categoryAdapter: CategoryTabAdapter? = null
    /**
     * Set in createView; kept so later smooth scrolls can be started on the same manager the mode
     * list uses.
     */
    lateinit var beautyModeLayoutManager: CenterLayoutManager
    /**
     * Set in createView; scrollToSelectedMode reads it before checking binding, so it must only be
     * called after createView.
     */
    lateinit var beautyModeAdapter: BeautyModeAdapter
    /**
     * Set to true just before each smooth scroll this class starts; nothing in this class sets it
     * back to false.
     */
    var pendingScroll = false

    /** The panel's state. */
    private val editor: PortraitPresetEditor get() = page as PortraitPresetEditor

    companion object {
        /**
         * Mode entries use view type 0 and separators use BeautyModeAdapter.noneViewType, which is
         * 1.
         */
        private const val VIEW_TYPE_ITEM = 0
    }

    /**
     * When a view exists, detaches its root from parent and drops the binding so the next
     * createView inflates a fresh layout; with no binding it does nothing.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun createView(parent: FrameLayout): View {
        // A second call reuses the existing layout and skips all setup below, including the level
        // seeding.
        if (binding != null) {
            return binding!!.root
        }
        // Passing true attaches the inflated root to parent straight away.
        val binding = PageEditSecondLevelMenuPortraitPresetBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        this.binding = binding

        // Setup RecyclerView
        binding.rvModeParams.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL).also {
            beautyModeLayoutManager = it
        }
        beautyModeAdapter = BeautyModeAdapter(BeautyModeDiffCallback())
        binding.rvModeParams.adapter = beautyModeAdapter

        // The listener is handed the panel so it can reach the adapter, layout manager and editor.
        binding.rvModeParams.addOnScrollListener(BeautyPresetScrollListener(this))

        // The mode stored in the preset model gets its saved values, all others get defaults
        val editor = editor
        // Runs on every fresh inflate, so levels held in editor.modes for modes other than the
        // stored one are overwritten each time; e.g. if the model's mode is 3, mode 3 gets the
        // saved four values and every other mode gets lut 80 and skin, shape and makeup 50.
        for (mode in editor.modes) {
            if (mode.mode == editor.adjustValues.beautyPresetModel.mode) {
                mode.lut = editor.adjustValues.beautyPresetModel.lut
                mode.skin = editor.adjustValues.beautyPresetModel.skin
                mode.makeup = editor.adjustValues.beautyPresetModel.makeup
                mode.shape = editor.adjustValues.beautyPresetModel.shape
            } else {
                mode.lut = 80
                mode.skin = 50
                mode.shape = 50
                mode.makeup = 50
            }
        }

        // Setup category tab bar
        categoryAdapter = CategoryTabAdapter(CategorySelectAction(this))
        binding.rvCategoryTab.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCategoryTab.adapter = categoryAdapter
        categoryAdapter?.let { adapter ->
            val categories = BeautyPresetCatalog.getCategories(editor.fullOrder)
            val selectedId = editor.selectedCategoryId
            adapter.categories = categories
            // With no selected category in the editor, the adapter keeps its own default
            // selection.
            selectedId?.let { adapter.selectedCategoryId = it }
            adapter.notifyDataSetChanged()
        }

        // Setup beauty level ruler
        binding.ruleBeauty.apply {
            setCursorLineHeight(ScreenUtil.dpToPx(22f))
            setShortLineHeight(ScreenUtil.dpToPx(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(ScreenUtil.dpToPx(14f))
            setLineValueBase(0)
            setDrawStartPoint(true)
            setLongLineScaleInterval(10)
            // Ruler changes are routed through the panel to the editor by this callback.
            setCallback(PortraitPresetRuleListener(this@BeautyPresetPanel))
        }

        // Setup click listeners
        binding.ivCancel.setOnClickListener(PromotionClickHandler(this, 25))
        binding.ivDone.setOnClickListener(ZebraClickListener(this, 16))
        binding.tvReset.setOnClickListener(ViewClickDispatcher(this, 15))
        binding.clSkin.setOnClickListener(ViewClickListener(this, 14))
        binding.clShape.setOnClickListener(PurchaseClickListener(this, 20))
        binding.clMakeup.setOnClickListener(ClickDispatcher(this, 15))
        binding.clTune.setOnClickListener(app.clicklistener.ClickDispatcher(this, 20))
        binding.ivNone.setOnClickListener(CameraAlbumClickListener(this, 18))

        // Post a task to run once the root view is laid out
        binding.root.post(UiActionTask(this, 24))

        return binding.root
    }

    /**
     * Called with the editor's current state; every visible part of the panel is recomputed from
     * that state here rather than patched.
     */
    override fun handleEvent(event: Event?, state: PortraitPresetEditor) {
        binding?.let { binding ->
            binding.ivVipIcon.let {
                // The VIP icon is hidden on every event, and the visibility is written only when
                // it changes.
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }

            // Update beauty number for current preset type
            val value = when (state.presetType) {
                PortraitPresetEditor.PresetType.SHAPE -> state.adjustValues.beautyPresetModel.shape
                PortraitPresetEditor.PresetType.SKIN -> state.adjustValues.beautyPresetModel.skin
                PortraitPresetEditor.PresetType.MAKEUP -> state.adjustValues.beautyPresetModel.makeup
                else -> state.adjustValues.beautyPresetModel.lut
            }
            binding.tvBeautyNumber.text = value.toString()
            // Hide the beauty level bar when no mode (mode=0) is selected
            binding.rlBeautyLevel.visibility = if (state.currentMode == 0) View.INVISIBLE else View.VISIBLE

            // Rebuild the adapter list: the modes of each non-empty category,
            // with a separator entry between consecutive categories.
            val fullOrder = state.fullOrder
            val categories = BeautyPresetCatalog.getCategories(fullOrder)
            val entries = mutableListOf<PresetEntry>()
            // Holds the id of the last category that added a mode; it stays null until the first
            // non-empty category, so no separator precedes the first section.
            var lastEmptyPrevCategoryId: String? = null
            for (cat in categories) {
                val catPresets = BeautyPresetCatalog.filterPresets(
                    cat.id, state.modes, fullOrder
                )
                if (catPresets.isEmpty()) continue
                val prevId = cat.id
                // e.g. categories A (2 modes), B (none) and C (1 mode) give [A1, A2, Empty(A,C),
                // C1]: B is skipped and one separator joins A and C.
                if (lastEmptyPrevCategoryId != null) {
                    entries.add(
                        PresetEntry.EmptyModeEntry(
                            prevCategoryId = lastEmptyPrevCategoryId!!,
                            categoryId = prevId
                        )
                    )
                }
                for (preset in catPresets) {
                    // Flags below are set on the object returned by copyOf, not on the catalog
                    // preset itself.
                    val mode = PortraitPresetEditor.BeautyMode.copyOf(preset)
                    mode.isSelected = state.currentMode == mode.mode
                    // Because isLutReady is set true here, the bind step hides ivIconDownload for
                    // every mode built by this loop.
                    mode.isLutReady = true
                    val pribeNo = BeautyPresetRegistry.getLutFileName(mode.mode)
                    // A mode counts as downloading while the key of its LUT file is in
                    // LutLoader.resourceSet.
                    mode.isDownloading = LutLoader.resourceSet.contains(LutLoader.getLutZipName(pribeNo))
                    // The VIP badge shows only when no camera benefit is active, there is no valid
                    // "vip" pay record, and the mode itself is marked VIP.
                    mode.isVip = !NewUserBenefitManager.isCameraBenefitActive()
                            && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                            && mode.isVip
                    entries.add(
                        PresetEntry.BeautyModeEntry(
                            mode = mode,
                            categoryId = prevId
                        )
                    )
                    // Updated after every added mode, so a category becomes the previous one only
                    // when it has at least one mode.
                    lastEmptyPrevCategoryId = prevId
                }
            }

            // ListAdapter computes the diff on a background thread and replaces currentList when
            // it finishes; the scroll lookups below read currentList.
            beautyModeAdapter.submitList(entries)

            // Reset/Default button state
            this.binding?.tvReset?.let {
                // When all adjustments are at default values, the button gets the stroked
                // background and the default label; otherwise the plain background and the reset
                // label.
                it.setBackgroundResource(
                    if (editor.adjustValues.isAdjustDefaultValue()) R.drawable.shape_efeff_stroke_fffd6862_round25
                    else R.drawable.shape_efeff_round25
                )
                it.setText(
                    if (editor.adjustValues.isAdjustDefaultValue()) R.string.common_default
                    else R.string.common_reset
                )
            }

            // Post beauty ruler update
            this.binding?.ruleBeauty?.let { it.post(RunnableDispatcher(23, it, this)) }

            // Update tab selection states
            GeometryUtils.setVisibleOrInvisible(binding.llTab, state.currentMode != 0)
            // At most one of these four tabs is highlighted, the one matching presetType; a type
            // not listed highlights none.
            GeometryUtils.updateSelected(binding.clSkin, state.presetType == PortraitPresetEditor.PresetType.SKIN)
            GeometryUtils.updateSelected(binding.clShape, state.presetType == PortraitPresetEditor.PresetType.SHAPE)
            GeometryUtils.updateSelected(binding.clMakeup, state.presetType == PortraitPresetEditor.PresetType.MAKEUP)
            GeometryUtils.updateSelected(binding.clTune, state.presetType == PortraitPresetEditor.PresetType.LUT)

            // Update category tab selection
            categoryAdapter?.apply {
                // A null category leaves the tab adapter's previous selection in place.
                state.selectedCategoryId?.let { setSelectedCategory(it) }
            }

            // Update None selection state
            binding.ivNone.isSelected = state.currentMode == 0

            // Scroll to selected mode
            if (state.needsScroll) {
                state.needsScroll = false
                scrollToSelectedMode()
            }
            // Scroll to the first mode of the pending category
            val pendingCatId = state.pendingCategoryId
            if (pendingCatId != null) {
                state.pendingCategoryId = null
                // Find first BeautyModeEntry with this categoryId in the current list
                val entries = beautyModeAdapter.currentList
                val pos = entries.indexOfFirst {
                    when (it) {
                        is PresetEntry.BeautyModeEntry -> it.categoryId == pendingCatId
                        else -> false
                    }
                }
                if (pos >= 0 && pos < beautyModeAdapter.currentList.size) {
                    // When the view is gone this returns from handleEvent without scrolling, and
                    // the request stays cleared.
                    val bindingRef = this.binding ?: return
                    pendingScroll = true
                    val context = bindingRef.rvModeParams.context
                    // A BeautyPresetLayoutManager instance serves as the smooth scroller here,
                    // started through the mode list's own layout manager.
                    val scroller = BeautyPresetLayoutManager(context)
                    scroller.targetPosition = pos
                    beautyModeLayoutManager.startSmoothScroll(scroller)
                }
            }
        }
    }

    /**
     * Only stops the ruler's scrolling; the binding and adapters are kept.
     */
    override fun release() {
        binding?.ruleBeauty?.stopScrolling()
    }

    /**
     * Scrolls to the row of editor.currentMode, preferring the copy in the selected category; e.g.
     * with mode 5 listed under both A and B and B selected, it targets B's row, and with no
     * selected category or no match in B it falls back to A's row.
     */
    fun scrollToSelectedMode() {
        val editor = editor
        val currentMode = editor.currentMode
        val selectedCat = editor.selectedCategoryId
        val adapterList = beautyModeAdapter.currentList
        // Find the BeautyModeEntry that matches currentMode AND selectedCategoryId
        var pos = adapterList.indexOfFirst {
            when (it) {
                is PresetEntry.BeautyModeEntry ->
                    it.mode.mode == currentMode && it.categoryId == selectedCat
                else -> false
            }
        }
        // Fallback: if category-specific match not found, use any mode with matching ID
        if (pos < 0) {
            pos = adapterList.indexOfFirst {
                when (it) {
                    is PresetEntry.BeautyModeEntry -> it.mode.mode == currentMode
                    else -> false
                }
            }
        }
        // When no row matches, nothing is scrolled and pendingScroll is left unchanged.
        if (pos >= 0 && pos < beautyModeAdapter.currentList.size) {
            val bindingRef = binding ?: return
            pendingScroll = true
            val lm = beautyModeLayoutManager
            val rvModeParams = bindingRef.rvModeParams
            // Any exception from creating or starting the scroller is logged and swallowed;
            // pendingScroll has already been set true by then.
            try {
                val scroller = lm.CenterSmoothScroller(rvModeParams.context)
                scroller.targetPosition = pos
                lm.startSmoothScroll(scroller)
            } catch (e: Exception) {
                Log.e("CenterLayout", "", e)
            }
        }
    }

    /**
     * Shows mode entries as tiles and separators as empty spacer items, with rows compared by
     * BeautyModeDiffCallback.
     */
    inner class BeautyModeAdapter(
        diffCallback: BeautyModeDiffCallback
    ) : ListAdapter<PresetEntry, RecyclerView.ViewHolder>(diffCallback) {

        val noneViewType = 1

        override fun getItemViewType(position: Int): Int {
            // The when has no else branch, so PresetEntry's sealed subtypes are exactly these two.
            return when (getItem(position)) {
                is PresetEntry.BeautyModeEntry -> VIEW_TYPE_ITEM
                is PresetEntry.EmptyModeEntry -> noneViewType
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == noneViewType) {
                // Separator items use a plain layout and are never bound.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycle_item_camera_empty, parent, false)
                return NoneItemViewHolder(view)
            }
            val binding = RecycleItemEditBeautyModeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // Sizes each tile to about 5.5 per screen width minus 10dp; e.g. a 1080 px screen at
            // density 3 gives 1080/5.5 ≈ 196.4 − 30 = 166.4, stored as 166 px.
            val width = ScreenUtil.getScreenWidth() / 5.5f - ScreenUtil.dpToPx(10f)
            binding.root.layoutParams.width = width.toInt()
            return ModeItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ModeItemViewHolder) {
                // The holder's layoutPosition is used instead of the position argument, and
                // binding stops when it is unset or beyond currentList.
                val adapterPosition = holder.layoutPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return
                if (adapterPosition >= currentList.size) return
                when (val entry = getItem(adapterPosition)) {
                    is PresetEntry.BeautyModeEntry -> {
                        val mode = entry.mode
                        val binding = holder.binding
                        binding.ivNone.visibility = View.GONE
                        binding.ivImage.visibility = View.VISIBLE
                        binding.iconMode.visibility = View.VISIBLE
                        binding.ivImage.setImageResource(mode.imageRes)
                        binding.tvTitle.text = mode.title
                        // The download icon shows only for a mode that is neither ready nor
                        // downloading, and the downloading icon shows while a download is in
                        // progress.
                        binding.ivIconDownload.visibility = if (mode.isLutReady || mode.isDownloading) View.GONE else View.VISIBLE
                        binding.ivIconDownloading.visibility = if (mode.isDownloading) View.VISIBLE else View.GONE
                        binding.root.isSelected = mode.isSelected
                        binding.ivSelected.visibility = if (mode.isSelected) View.VISIBLE else View.GONE
                        binding.ivVip.visibility = if (mode.isVip) View.VISIBLE else View.GONE
                    }
                    else -> Unit
                }
            }
        }

        inner class NoneItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class ModeItemViewHolder(v: RecycleItemEditBeautyModeBinding) : RecyclerView.ViewHolder(v.root) {
            val binding: RecycleItemEditBeautyModeBinding

            init {
                // The click listener is attached once, when the holder is created, not on each
                // bind; it is given the holder, the adapter and the panel.
                itemView.setOnClickListener(PortraitClickListener(this, 1, this@BeautyModeAdapter, this@BeautyPresetPanel))
                binding = v
            }
        }
    }
}
