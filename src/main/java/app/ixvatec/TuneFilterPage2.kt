/*
 * Builds and refreshes a second-level tune filter panel: a category strip, three alternative lists
 * (collected filters, built-in filters, imported LUTs) and an intensity ruler. createView inflates
 * the binding once and wires every adapter and click listener. handleEvent reads the
 * TuneFilterPage panel state, pushes its data into the adapters, shows the list that matches the
 * selected category, and syncs the ruler, reset label and highlights. handleClick maps taps on the
 * panel's buttons to operations on that state. The adapters are lateinit, so createView must run
 * before handleEvent, the refresh methods or handleClick.
 */
package app.ixvatec

import app.beauty.presets.TuneFilterParamsLoader
import app.base.PageNavigator
import app.camera.download.MenuCallbackDispatcher
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.depth.mibetro.RunDispatcher
import app.dispatch.DispatchRunnable
import app.dispatch6.CallbackAdapter
import app.dispatch6.ContextBoundHandler
import app.filter.cache.CacheFillTask
import app.glue.DispatchingListener
import adapter.BaseListAdapter
import app.lut.FilterCategoryAdapter
import app.lut.FilterTabAdapter
import app.camera.filter.ImportedLutAdapter
import app.lut.TuneFilterAdapter
import app.listener2.ViewClickDispatcher
import app.listener2.ViewClickListener
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import tracking.PageInfo

import analytics2.Analytics

import textspan.RecyclerScrollUtil

import zebra.ZebraClickListener

import tallator.SwitchClickListener

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneFilterBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager

import java.util.ArrayList

class TuneFilterPage2 : BaseDrateTecView<PanelState>() {
    /**
     * Null until createView inflates the layout and set back to null by attachTo; code that reads
     * it with !! throws while no view exists.
     */
    @JvmField var binding: PageEditSecondLevelMenuTuneFilterBinding? = null

    /**
     * Each of the four lists has its own adapter and horizontal CenterLayoutManager, all assigned
     * in createView; reading one earlier throws because they are lateinit.
     */
    lateinit var categoryLayoutManager: CenterLayoutManager
    lateinit var categoryAdapter: FilterCategoryAdapter
    lateinit var filterAdapter: TuneFilterAdapter
    lateinit var filterLayoutManager: CenterLayoutManager
    lateinit var collectAdapter: FilterTabAdapter
    lateinit var collectLayoutManager: CenterLayoutManager
    lateinit var lutAdapter: ImportedLutAdapter
    lateinit var lutLayoutManager: CenterLayoutManager
    @JvmField var hasPendingScroll = false

    /**
     * Does nothing when no view exists; otherwise removes the root from container and clears
     * binding, so createView's early return no longer applies and the next call inflates a fresh
     * layout.
     */
    override fun attachTo(container: ViewGroup) {
        val binding = this.binding ?: return
        container.removeView(binding.root)
        this.binding = null
    }

    override fun createView(contentContainer: FrameLayout): View {
        // An already inflated view is returned as is, without re-creating adapters or re-attaching
        // listeners.
        binding?.let { return it.root }
        val created =
            PageEditSecondLevelMenuTuneFilterBinding.inflate(LayoutInflater.from(contentContainer.context), contentContainer, true)
        binding = created

        with(created) {
            ruleView.apply {
                setLineValueBase(0)
                setLongLineScaleInterval(10)
                setShortLineHeight(ScreenUtil.dpToPx(14.0f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(ScreenUtil.dpToPx(14.0f))
                setCursorLineHeight(ScreenUtil.dpToPx(18.0f))
                // The ruler covers 0 to 100, the same scale handleEvent writes with setValue and
                // shows in tvRuleValue; a long line falls every 10 units.
                setRange(0, 100, 2.0f, RuleViewListener(this@TuneFilterPage2))
            }
        }

        categoryAdapter = FilterCategoryAdapter()
        categoryLayoutManager = CenterLayoutManager(1)

        // Each listener object receives this page and an integer selector, which is passed through
        // unchanged.
        categoryAdapter.onItemClickListener = ContextBoundHandler(this, 6)
        created.rvCategory.adapter = categoryAdapter
        categoryLayoutManager.setOrientation(0)
        created.rvCategory.layoutManager = categoryLayoutManager

        // No category chosen yet: start on the LUT tab
        if ((state as TuneFilterPage).selectedPosition == -1) {
            // Only the adapter highlight moves to position 1; the panel state's selectedPosition
            // stays -1 in this branch.
            categoryAdapter.selectedPosition = 1
            categoryAdapter.notifyItemChanged(1, Any())
        } else {
            val page = state as TuneFilterPage
            // Otherwise the category is derived from the current filter id, written back to the
            // state, highlighted and centred in the strip.
            val position = page.findCategoryPosition(page.tuneModel.filterId)
            page.selectedPosition = position
            categoryAdapter.selectedPosition = position
            categoryAdapter.notifyItemChanged(position, Any())
            binding?.let { RecyclerScrollUtil.scrollToCenter(it.rvCategory, position) }
        }

        filterAdapter = TuneFilterAdapter()
        filterLayoutManager = CenterLayoutManager(1)

        filterLayoutManager.setOrientation(0)
        filterAdapter.clickListener = DispatchingListener(this, 7)
        filterAdapter.actionCallback = CallbackAdapter(this)

        created.rvFilter.adapter = filterAdapter
        created.rvFilter.layoutManager = filterLayoutManager
        created.rvFilter.addOnScrollListener(LutScrollListener(this))

        collectAdapter = FilterTabAdapter()
        collectLayoutManager = CenterLayoutManager(1)
        collectLayoutManager.setOrientation(0)
        collectAdapter.clickListener = app.dispatch7.CallbackAdapter(this, 4)
        // The cast gives MenuCallbackDispatcher the typed listener interface that the long-click
        // slot expects.
        collectAdapter.longClickListener = MenuCallbackDispatcher(this, 5) as BaseListAdapter.FilterViewListener<_2ndLMenuTuneFilterParamsConfigModel>
        created.rvFilterCollect.adapter = collectAdapter
        created.rvFilterCollect.layoutManager = collectLayoutManager

        // The diff callback lets submitList work out item changes between the old and new LUT
        // lists.
        lutAdapter = ImportedLutAdapter(LutModelDiffCallback())
        lutLayoutManager = CenterLayoutManager(1)
        lutLayoutManager.setOrientation(0)
        lutAdapter.clickListener = TuneLutItemHandler(this)
        created.rvLut.adapter = lutAdapter
        created.rvLut.layoutManager = lutLayoutManager

        with(created) {
            ivFilterNone.setOnClickListener(ClickDispatcher(this@TuneFilterPage2, 0))
            llStore.setOnClickListener(DispatchingClickListener(this@TuneFilterPage2, 26))
            tvReset.setOnClickListener(SwitchClickListener(this@TuneFilterPage2, 1))
            ivCancel.setOnClickListener(ZebraClickListener(this@TuneFilterPage2, 22))
            ivDone.setOnClickListener(ViewClickDispatcher(this@TuneFilterPage2, 20))
            clImportLut.setOnClickListener(ViewClickListener(this@TuneFilterPage2, 17))
        }

        return created.root
    }

    /**
     * Run with the panel state on each event; it returns early when no view is bound, and
     * panelState is also cast to TuneFilterPage.
     */
    override fun handleEvent(event: Event, panelState: PanelState) {
        val page = panelState as TuneFilterPage
        val binding = this.binding ?: return

        // An event carrying the EVENT_COLLECT_FILTER_TIP extra ends processing before any adapter
        // or view is touched.
        if (event.getExtraInfoAs(Any::class.java, "EVENT_COLLECT_FILTER_TIP") != null) {
            return
        }

        // The adapters are pointed at the page state first, then fed its filter models, the
        // collect list and the imported LUTs.
        filterAdapter.filterHost = page
        collectAdapter.controller = page
        filterAdapter.setData(page.paramsModels)
        collectAdapter.setData(FilterCollectManager.getInstance().collectList)
        lutAdapter.submitList(ImportedLutManager.getImportedLuts())
        selectCategory(page.selectedPosition)

        // Category 0 shows the collect list, 1 the LUT panel, and any other value the built-in
        // filter list.
        if (page.selectedPosition == 0) {
            binding.rvFilter.visibility = View.GONE
            binding.llLut.visibility = View.GONE
            binding.rvFilterCollect.visibility = View.VISIBLE

            val selectedModel = (state as TuneFilterPage?)?.tuneModel
            if (selectedModel != null) {
                if (selectedModel.filterId != -1) {
                    val targetModel = FilterCollectManager.getInstance().findById(selectedModel.filterId)
                    // A filter missing from the collect manager maps to position 0. For example,
                    // moving from 3 to 5 notifies rows 3 and 5 with PAYLOAD_SELECTION and then
                    // centres row 5.
                    val targetPosition =
                        if (targetModel == null) 0 else collectAdapter.items.indexOf(targetModel)
                    val oldPosition = collectAdapter.selectedPosition
                    if (oldPosition != targetPosition) {
                        collectAdapter.selectedPosition = targetPosition
                        collectAdapter.notifyItemChanged(oldPosition, FilterTabAdapter.PAYLOAD_SELECTION)
                        collectAdapter.notifyItemChanged(targetPosition, FilterTabAdapter.PAYLOAD_SELECTION)
                    }
                    if (targetPosition != oldPosition) {
                        RecyclerScrollUtil.scrollToCenter(binding.rvFilterCollect, targetPosition)
                    }
                }

                // The "none" button is lit only when no filter is applied, that is, when the
                // filter id is -1.
                binding.ivFilterNone.setSelected(selectedModel.filterId == -1)
            }
        } else if (page.selectedPosition == 1) {
            binding.rvFilter.visibility = View.GONE
            binding.llLut.visibility = View.VISIBLE
            binding.rvFilterCollect.visibility = View.GONE
            // The VIP badge on the LUT panel is hidden for users with premium access.
            binding.ivVipLut.visibility = if (TuneFilterPage.hasPremiumAccess()) View.GONE else View.VISIBLE
        } else {
            binding.rvFilter.visibility = View.VISIBLE
            binding.llLut.visibility = View.GONE
            binding.rvFilterCollect.visibility = View.GONE
            binding.rlNoCollectTip.visibility = View.GONE

            val selectedPanel = state as TuneFilterPage?
            if (selectedPanel != null) {
                val selectedModel = selectedPanel.tuneModel
                if (selectedModel.filterId == -1) {
                    binding.ivFilterNone.setSelected(true)
                    // With no filter applied, a CacheFillTask runs 50 ms later with this view and
                    // the state.
                    ThreadUtil.postDelayed(50L, CacheFillTask(14, this, selectedPanel))
                } else {
                    val targetModel = TuneFilterParamsLoader.instance.getModel(selectedModel.filterId)
                    // The same selection sync as the collect branch, here against the built-in
                    // filter list and its loader.
                    val targetPosition =
                        if (targetModel == null) 0 else filterAdapter.items.indexOf(targetModel)
                    val oldPosition = filterAdapter.selectedPosition
                    if (oldPosition != targetPosition) {
                        filterAdapter.selectedPosition = targetPosition
                        filterAdapter.notifyItemChanged(oldPosition, TuneFilterAdapter.PAYLOAD_SELECTION)
                        filterAdapter.notifyItemChanged(targetPosition, TuneFilterAdapter.PAYLOAD_SELECTION)
                    }
                    if (targetPosition != oldPosition) {
                        RecyclerScrollUtil.scrollToCenter(binding.rvFilter, targetPosition)
                    }
                    // While filterChanging is set, the category is not recomputed from the filter
                    // id; selectCategory then highlights whatever the state holds.
                    if (!selectedPanel.filterChanging) {
                        val categoryPosition = selectedPanel.findCategoryPosition(selectedModel.filterId)
                        if (categoryPosition != selectedPanel.selectedPosition) {
                            selectedPanel.selectedPosition = categoryPosition
                        }
                    }
                    selectCategory(selectedPanel.selectedPosition)
                    binding.ivFilterNone.setSelected(false)
                }
            }
        }

        // After the branch, every row of all three lists is refreshed, whichever list is visible.
        refreshFilterItems()
        collectAdapter.notifyDataSetChanged()
        refreshLutItems()
        categoryAdapter.setData(page.categoryModels)

        val selectedPanel = state as TuneFilterPage?
        if (selectedPanel != null) {
            val selectedModel = selectedPanel.tuneModel
            if (selectedModel.filterId != -1) {
                // With no filter, the ruler bar is INVISIBLE, so it keeps its space in the layout.
                binding.clRuleBar.visibility = View.VISIBLE
                val importedLut = TuneFilterModel.isImportedLut(selectedModel.filterId)
                // Imported LUTs default to full intensity when no value was stored
                val intensity = if (selectedPanel.getIntensityMap().get(selectedModel.filterId) == null) {
                    // With no stored value, a built-in filter whose model intensity is 70 shows
                    // 70, and an imported LUT shows 100.
                    if (importedLut) 100 else selectedModel.intensity
                } else {
                    // A stored value wins: if the map holds 40 for the current id, ruler and label
                    // show 40 whatever the model says.
                    selectedPanel.getIntensityMap().get(selectedModel.filterId) as Int
                }
                binding.ruleView.setValue(intensity)
                binding.ruleView.setDrawStartPoint(true)
                // The start-point marker sits at the default intensity: getDefIntensity for
                // built-in filters, 100 for imported LUTs.
                binding.ruleView.setStartPointValue(
                    if (!TuneFilterModel.isImportedLut(selectedModel.filterId)) {
                        TuneFilterModel.getDefIntensity(selectedModel.filterId)
                    } else {
                        100
                    },
                )
                binding.tvRuleValue.text = intensity.toString()
            } else {
                binding.clRuleBar.visibility = View.INVISIBLE
            }
        }

        (state as TuneFilterPage?)?.tuneModel?.let { resetModel ->
            val context = binding.root.context
            // "Reset" with no background appears when no filter is applied or the intensity
            // already equals the default; any other intensity shows "Revert" on a background.
            if (resetModel.filterId == -1 || TuneFilterModel.getDefIntensity(resetModel.filterId) == resetModel.intensity) {
                binding.tvReset.setBackground(null)
                binding.tvReset.text = context.getString(R.string.Reset)
            } else {
                binding.tvReset.setBackgroundResource(R.drawable.shape_enhance_disable_transparent_bg)
                binding.tvReset.text = context.getString(R.string.Revert)
            }
        }

        // The VIP icon is hidden on every event; its visibility is written only when it is not
        // already GONE.
        binding.ivVipIcon.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }

        // Any value for SCROLL_LUT_TO_FIRST triggers this; posting to rvLut defers the runnable
        // until after the view's pending work.
        if (event.getExtraInfoAs(Boolean::class.java, "SCROLL_LUT_TO_FIRST") != null) {
            binding.rvLut.post(DispatchRunnable(this, 1))
        }

        // The store mask shows only when the first fully visible filter row is past position 0, so
        // it stays hidden at the list's start.
        binding.vStoreMask.visibility = if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) View.VISIBLE else View.GONE
    }

    /**
     * Maps a raw position through getCategoryPosition and does nothing if that category is already
     * highlighted.
     */
    fun scrollToCategory(position: Int) {
        val adjustedPosition = categoryAdapter.getCategoryPosition(position)
        if (adjustedPosition == categoryAdapter.selectedPosition) {
            return
        }
        // The highlight change is deferred 50 ms through RunDispatcher while the strip starts
        // scrolling at once; binding!! needs a created view.
        ThreadUtil.postDelayed(50L, RunDispatcher(adjustedPosition, 1, this))
        RecyclerScrollUtil.scrollToCenter(binding!!.rvCategory, adjustedPosition)
    }

    /**
     * Moves the highlight from the adapter's current category to position and centres it; the same
     * position does nothing.
     */
    fun selectCategory(position: Int) {
        val previousPosition = categoryAdapter.selectedPosition
        if (previousPosition != position) {
            categoryAdapter.selectedPosition = position
            // Both rows are notified, so the old one loses its highlight and the new one gains it.
            categoryAdapter.notifyItemChanged(position, Any())
            categoryAdapter.notifyItemChanged(previousPosition, Any())
            binding?.let { RecyclerScrollUtil.scrollToCenter(it.rvCategory, position) }
        }
    }

    /**
     * Four passes over every row, one per payload, so bound rows get partial updates for download,
     * selection, VIP and collect state without a full rebind.
     */
    fun refreshFilterItems() {
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount, TuneFilterAdapter.PAYLOAD_DOWNLOAD)
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount, TuneFilterAdapter.PAYLOAD_SELECTION)
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount, TuneFilterAdapter.PAYLOAD_VIP)
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount, TuneFilterAdapter.PAYLOAD_COLLECT)
    }

    fun refreshLutItems() {
        // Delete mode on the imported LUT list follows the page's pendingUpdate flag, item by item.
        ImportedLutManager.getImportedLuts().forEach { it.showDeleteMode = (state as TuneFilterPage).pendingUpdate }
        // Five integer payload passes over the whole list, run before the new list is submitted.
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.itemCount, 4)
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.itemCount, 1)
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.itemCount, 2)
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.itemCount, 5)
        lutAdapter.notifyItemRangeChanged(0, lutAdapter.itemCount, 6)
        // Submit a copy so the list differ sees a new list instance
        lutAdapter.submitList(ArrayList(ImportedLutManager.getImportedLuts()))
    }

    companion object {
        @JvmStatic
        fun handleClick(page: TuneFilterPage2, view: View) {
            // With no panel state the tap is ignored; binding!! throws if the view has not been
            // created.
            val panelState = page.state as TuneFilterPage? ?: return
            val binding = page.binding!!
            if (view == binding.ivFilterNone) {
                binding.ivFilterNone.setSelected(false)
                panelState.clearFilter()
                // Logs a tracking event after clearing the filter.
                Analytics.track("\u8c03\u8272_\u6ee4\u955c_none_\u70b9\u51fb")
                return
            }
            if (view == binding.llStore) {
                // Clearing pendingUpdate means the next refreshLutItems turns delete mode off on
                // every imported LUT.
                panelState.pendingUpdate = false
                panelState.pageContext.layerManager.filterShopBinder.enter()
                return
            }
            if (view == binding.tvReset) {
                // beginEdit runs before the model changes, and the render request and
                // applyPendingEdit run after the intensity is reset.
                panelState.beginEdit(R.string.op_filter_reset)
                val targetModel = panelState.tuneModel
                val defaultIntensity = TuneFilterModel.getDefIntensity(targetModel.filterId)
                targetModel.intensity = defaultIntensity
                // The default is also stored under the filter id in the state's intensities map.
                panelState.intensities.put(targetModel.filterId, defaultIntensity)
                panelState.requestRender()
                panelState.applyPendingEdit()
                return
            }
            if (view == binding.ivCancel) {
                panelState.commitEdit()
                return
            }
            if (view == binding.ivDone) {
                panelState.commitRegionOp()
                return
            }
            if (view == binding.clImportLut) {
                // pendingUpdate is cleared on both paths, before the purchase check.
                panelState.pendingUpdate = false
                Analytics.track("\u7f16\u8f91\u9875_\u8c03\u8272_\u6ee4\u955c_LUT_\u5bfc\u5165")
                if (!TuneFilterPage.hasPremiumAccess()) {
                    // Without premium access, the purchase page opens instead of the file picker.
                    PurchasePageContext(
                        PageNavigator.Holder.instance,
                        PageInfo("\u7f16\u8f91\u9875_\u8c03\u8272_\u6ee4\u955c_LUT"),
                    ).showThisPage()
                } else {
                    // Opens the system document picker for any file type, with multiple selection
                    // and only openable items, through the state's intentLauncher.
                    Intent("android.intent.action.OPEN_DOCUMENT").apply {
                        setType("*/*")
                        putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                        addCategory("android.intent.category.OPENABLE")
                        panelState.intentLauncher.launch(this)
                    }
                }
            }
        }
    }
}
