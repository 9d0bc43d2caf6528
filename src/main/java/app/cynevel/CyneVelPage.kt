/*
 * Builds and refreshes a menu panel where an overlay is picked from a category list and an overlay
 * list, and its intensity is set on a ruler. createView inflates the binding once and wires the
 * adapters, the ruler listener and the click listeners, then restores the category selection from
 * the OverlayTunePage state. handleEvent rereads that state on each event to sync list selection,
 * ruler value, the reset label and view visibility. Clicks and ruler gestures change
 * OverlayTunePage.cyneVelModel through beginEdit, EVENT_PAGE_STATE_UPD and applyPendingEdit.
 * attachTo drops the binding, so the next createView inflates a fresh view.
 */
package app.cynevel

import app.recycler.RecyclerScroller
import app.adapters.FilterCategoryAdapter
import app.adapters.OverlayTabAdapter
import app.beauty.presets.OverlayCache
import app.camera.download.MenuCallbackDispatcher
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.depth.mibetro.ClickDispatcher
import app.depth.mibetro.ViewActionClickListener
import app.filter.cache.CacheFillTask
import app.dispatch7.CallbackAdapter
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuCyneVelBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import com.prilaren.kolorofilter.entity.FilterPackage
import com.prilaren.kolorofilter.entity.Overlay

class CyneVelPage : BaseDrateTecView<PanelState>() {

    /**
     * Null until createView runs and again after attachTo; several methods dereference it with !!,
     * so they must only run while the view exists.
     */
    var binding: PageEditSecondLevelMenuCyneVelBinding? = null
    var categoryAdapter: FilterCategoryAdapter? = null
    var categoryLayoutManager: CenterLayoutManager? = null
    var overlayAdapter: OverlayTabAdapter? = null
    var overlayLayoutManager: CenterLayoutManager? = null
    var pending = false

    override fun createView(parent: FrameLayout): View {
        // Returning the existing root makes repeated createView calls cheap: nothing is
        // re-inflated and no listener is registered twice.
        binding?.let { return it.root }
        binding = PageEditSecondLevelMenuCyneVelBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        binding?.ruleView?.apply {
            setLineValueBase(0)
            setLongLineScaleInterval(10)
            setShortLineHeight(ScreenUtil.dpToPx(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(ScreenUtil.dpToPx(14f))
            setCursorLineHeight(ScreenUtil.dpToPx(18f))
            // The ruler spans 0 to 100 and reports touches and value changes to TuneRuleListener,
            // which writes them into the page state.
            setRange(0, 100, 2f, TuneRuleListener(this@CyneVelPage))
        }

        // Category adapter
        categoryAdapter = FilterCategoryAdapter()
        categoryLayoutManager = CenterLayoutManager(1)
        categoryAdapter!!.listener = CallbackAdapter(this, 5)
        binding!!.rvCategory.adapter = categoryAdapter
        categoryLayoutManager!!.setOrientation(0)
        binding!!.rvCategory.layoutManager = categoryLayoutManager

        // Restore category index
        val p = state as OverlayTunePage?
        if (p != null && p.currentIndex != -1) {
            // Finds the overlay whose layerId equals the model's overlayId, then the category
            // whose packageId equals that overlay's packId. If either lookup fails, targetIdx
            // stays 0. The outer loop does not stop at a match, so a later overlay with the same
            // id wins. Example: an overlay in pack 3, with category packageIds [1, 3, 5], gives
            // targetIdx 1.
            var targetIdx = 0
            val overlayId = p.cyneVelModel.overlayId
            val models = p.unusedListP as List<Overlay>
            for (m in models) {
                val id = m.layerId
                if (id == null) continue
                if (id == overlayId) {
                    val packId = m.packId
                    val cats = p.unusedListQ as List<*>
                    for (ci in cats.indices) {
                        if (packId == (cats[ci] as FilterPackage).packageId) {
                            targetIdx = ci
                            break
                        }
                    }
                }
            }
            (state as OverlayTunePage).currentIndex = targetIdx
            // The restored index is written back into the state and mirrored in the adapter.
            // notifyItemChanged with a payload lets RecyclerView do a partial rebind of that
            // single row.
            categoryAdapter!!.selectedIndex = targetIdx
            categoryAdapter!!.notifyItemChanged(targetIdx, Any())
            binding?.let { RecyclerScroller.scrollToCenter(it.rvCategory, targetIdx) }
        } else {
            // With no state, or with currentIndex at -1, category 1 is preselected, not 0.
            categoryAdapter!!.selectedIndex = 1
            categoryAdapter!!.notifyItemChanged(1, Any())
        }

        // Overlay adapter
        overlayAdapter = OverlayTabAdapter()
        overlayLayoutManager = CenterLayoutManager(1)
        overlayLayoutManager!!.setOrientation(0)
        overlayAdapter!!.listener = MenuCallbackDispatcher(this, 6)
        binding?.let { b ->
            b.rvOverlay?.let { rv ->
                rv.adapter = overlayAdapter
                rv.layoutManager = overlayLayoutManager
                // The scroll listener is only attached when rvOverlay exists on the binding.
                rv.addOnScrollListener(OverlayScrollListener(this))
            }
        }

        // Listeners
        binding?.let { b ->
            b.ivFilterNone.setOnClickListener(CameraAlbumActionClickListener(this, 25))
            b.tvReset.setOnClickListener(ClickDispatcher(this, 23))
            b.ivCancel.setOnClickListener(EditClickListener(this, 26))
            b.ivDone.setOnClickListener(ViewActionClickListener(this, 19))
        }

        return binding!!.root
    }

    /**
     * Rebuilds the panel from state on every event: it loads the overlays into the overlay
     * adapter, syncs the category selection, and shows the overlay list while hiding the collect
     * list and its tip. It then aligns overlay selection, ruler and reset label with cyneVelModel,
     * read through this.page rather than the state argument.
     */
    override fun handleEvent(event: Event, state: PanelState) {
        val p = state as OverlayTunePage
        overlayAdapter?.tuneState = p
        overlayAdapter?.setData(p.unusedListP as List<Overlay>)
        selectCategory(p.currentIndex)
        binding!!.rvOverlay.visibility = View.VISIBLE
        binding!!.rvFilterCollect.visibility = View.GONE
        binding!!.rlNoCollectTip.visibility = View.GONE

        val p2 = this.page as OverlayTunePage?
        if (p2 != null) {
            val m = p2.cyneVelModel
            val overlayId = m.overlayId
            if (overlayId != -1L) {
                val adapter = overlayAdapter
                // targetPos falls back to 0 when the overlay is not cached; indexOf gives -1 when
                // the cached overlay is not among the adapter items.
                val overlay = if (adapter != null) OverlayCache.instance.getOverlay(overlayId) else null
                val targetPos = if (adapter != null && overlay != null) adapter.items.indexOf(overlay) else 0
                val adapter2 = overlayAdapter
                // selectedPos captures the selection before it is changed, so the list only
                // scrolls when the selected position actually moves.
                val selectedPos = adapter2?.selectedPosition ?: 0
                if (adapter2 != null && adapter2.selectedPosition != targetPos) {
                    val old = adapter2.selectedPosition
                    adapter2.selectedPosition = targetPos
                    adapter2.notifyItemChanged(targetPos, 1)
                    // Both the new and the old rows are notified with payload 1, so each redraws
                    // its selection state.
                    adapter2.notifyItemChanged(old, 1)
                }
                if (targetPos != selectedPos) {
                    RecyclerScroller.scrollToCenter(binding!!.rvOverlay, targetPos)
                }
                // The category follows the selected overlay's pack, falling back to 0 when there
                // is no category adapter.
                val autoOverlay = OverlayCache.instance.getOverlay(m.overlayId)
                if (autoOverlay != null) {
                    (this.page as OverlayTunePage).currentIndex =
                        categoryAdapter?.indexOfPackageId(autoOverlay.packId) ?: 0
                }
                selectCategory(p2.currentIndex)
                binding!!.ivFilterNone.isSelected = false
            } else {
                binding!!.ivFilterNone.isSelected = true
                // With no overlay selected, work is deferred 50 ms through CacheFillTask.
                ThreadUtil.postDelayed(50L, CacheFillTask(15, this, p2))
            }
        }

        // Overlay rows are refreshed before the category list is reloaded with unusedListQ.
        refreshOverlays()
        categoryAdapter?.setData(p.unusedListQ as List<FilterPackage>)

        if (this.page as OverlayTunePage? != null) {
            val m = (this.page as OverlayTunePage).cyneVelModel
            if (m.overlayId != -1L) {
                binding?.clRuleBar?.visibility = View.VISIBLE
                val overlay = OverlayCache.instance.getOverlay(m.overlayId)
                if (overlay != null) {
                    val intensity = (this.page as OverlayTunePage).cyneVelModel.intensity
                    // The ruler shows the model's intensity. Its start point marks the overlay's
                    // cached opacity, or 100 when the overlay cannot be found; reset restores that
                    // same value.
                    binding?.ruleView?.setValue(intensity)
                    binding?.ruleView?.setDrawStartPoint(true)
                    binding?.ruleView?.setStartPointValue(
                        OverlayCache.instance.getOverlay(
                            (this.page as OverlayTunePage).cyneVelModel.overlayId
                        )?.opacity ?: 100
                    )
                    binding?.tvRuleValue?.text = intensity.toString()
                }
            } else {
                // INVISIBLE keeps the ruler bar's space in the layout, whereas GONE would remove
                // it.
                binding?.clRuleBar?.visibility = View.INVISIBLE
            }
        }

        if (this.page as OverlayTunePage? != null) {
            val ctx = binding!!.root.context
            val tvReset = binding!!.tvReset
            val m = (this.page as OverlayTunePage).cyneVelModel
            if (m.overlayId == -1L) {
                tvReset.background = null
                tvReset.text = ctx.getString(R.string.PFCLLI)
            } else {
                // The reset label stays inactive only when nothing differs from the overlay
                // defaults: no flips, onlyBg off, vertices equal in content to getOverlayVertices,
                // and intensity equal to the cached opacity (100 if missing). Any single
                // difference, such as flipH being true, switches it to the active text with the
                // cross background.
                if (!m.flipV && !m.flipH && !m.onlyBg &&
                    (this.page as OverlayTunePage).getOverlayVertices(m.overlayId).contentEquals(m.overlayVertex) &&
                    OverlayCache.instance.getOverlay(m.overlayId)?.opacity ?: 100 == m.intensity
                ) {
                    tvReset.background = null
                    tvReset.text = ctx.getString(R.string.PFCLLI)
                } else {
                    tvReset.setBackgroundResource(R.drawable.help_cross)
                    tvReset.text = ctx.getString(R.string.PFCLBUT)
                }
            }
        }

        if (binding!!.ivVipIcon.visibility != View.GONE) {
            binding!!.ivVipIcon.visibility = View.GONE
        }
    }

    /**
     * Dispatches on the clicked view and does nothing without an OverlayTunePage state. Each edit
     * runs its changes between beginEdit and applyPendingEdit, with a state update dispatched in
     * between.
     */
    fun onClick(v: View?) {
        val p = state as OverlayTunePage? ?: return
        if (v == binding!!.ivFilterNone) {
            // Choosing none sets currentIndex to initialIndex unless it is already 0. It then sets
            // overlayId to -1, which handleEvent treats as no overlay.
            if (p.currentIndex != 0) {
                p.currentIndex = p.initialIndex
            }
            p.beginEdit(R.string.happen_type_FFGwhe)
            p.cyneVelModel.overlayId = -1
            p.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            p.applyPendingEdit()
            p.updateSaveEnabled()
        } else if (v == binding!!.tvReset) {
            p.beginEdit(R.string.happen_type_photostickercl)
            // Reset restores the cached defaults: opacity as intensity, flips and onlyBg cleared,
            // and vertices from getOverlayVertices. If the overlay is not cached, only beginEdit
            // runs. Here the intensity map is keyed by layerId.
            val overlay = OverlayCache.instance.getOverlay(p.cyneVelModel.overlayId)
            if (overlay != null) {
                p.cyneVelModel.intensity = overlay.opacity
                p.cyneVelModel.flipV = false
                p.cyneVelModel.flipH = false
                p.cyneVelModel.onlyBg = false
                p.overlayIntensities[overlay.layerId] = overlay.opacity
                p.cyneVelModel.overlayVertex = p.getOverlayVertices(p.cyneVelModel.overlayId)
                p.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                p.applyPendingEdit()
            }
        } else if (v == binding!!.ivCancel) {
            p.commitEdit()
        } else if (v == binding!!.ivDone) {
            p.commitRegionOp()
        }
    }

    /**
     * Moves the category list to the category holding packageId, with index 0 when it is not
     * found. Nothing happens when that category is already selected. The scroll starts at once,
     * while OverlayRefreshTask, given the target and old indices, runs 50 ms later.
     */
    fun scrollToOverlay(packageId: Long) {
        val targetIdx = categoryAdapter?.indexOfPackageId(packageId) ?: 0
        val selIdx = categoryAdapter?.selectedIndex ?: 0
        if (targetIdx != selIdx) {
            ThreadUtil.postDelayed(50L, OverlayRefreshTask(this, targetIdx, selIdx))
            RecyclerScroller.scrollToCenter(binding!!.rvCategory, targetIdx)
        }
    }

    /**
     * Does nothing when idx is already selected; otherwise it notifies the new and old rows and
     * centers the new one.
     */
    fun selectCategory(idx: Int) {
        categoryAdapter?.let { adapter ->
            val old = adapter.selectedIndex
            if (old != idx) {
                adapter.selectedIndex = idx
                adapter.notifyItemChanged(idx, Any())
                adapter.notifyItemChanged(old, Any())
                binding?.let { RecyclerScroller.scrollToCenter(it.rvCategory, idx) }
            }
        }
    }

    /**
     * Notifies every overlay row five times, with payloads 2, 1, 3, 4 and 5 in that order. It
     * returns quietly before the adapter exists.
     */
    fun refreshOverlays() {
        val adapter = overlayAdapter ?: return
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 2)
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1)
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 3)
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 4)
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 5)
    }

    /**
     * Removes the root view from parent and clears binding, so the next createView inflates again;
     * does nothing when there is no binding.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }
}
