/*
 * Builds and refreshes a tuning panel made of a row of category tabs and a horizontal list of
 * parameters for the current category. createView inflates the layout once, wires the tab click
 * handlers and fills the adapter from the controller held in page. handleEvent then pushes each
 * new controller state into the adapter, rebinds the visible rows, updates tab selection and dots,
 * and can smooth-scroll to a parameter. attachTo removes the view and drops the binding, so
 * createView must run again before events have any visible effect.
 */
package app.page.tune

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.listeners3.ClickDispatcher
import app.depth.mibetro.ViewActionClickListener
import app.page.panel.PanelState
import app.preference.PreferenceStore
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuTuneBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import pagetool.DragToolBase
import pagetool.PageToolBase
import app.context.ViewUtil

class FirstLevelMenuTunePage : DragToolBase<PageToolBase>() {
    /**
     * Null while no view exists; handleEvent and attachTo return early in that case.
     */
    var binding: PageEditFirstLevelMenuTuneBinding? = null
    /**
     * Assigned only in createView, so it is accessed only after a binding exists.
     */
    lateinit var adapter: TuneParamsAdapter
    lateinit var layoutManager: CenterLayoutManager

    override fun createView(parent: FrameLayout): View {
        // Reuses an existing view, so the callback and listeners are installed once per inflation.
        binding?.let { return it.root }

        callback = TuneTabListener(this)

        val binding = PageEditFirstLevelMenuTuneBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding

        binding.ivAllTools.setOnClickListener(CameraAlbumActionClickListener(this, 10))
        binding.llAll.setOnClickListener(ClickDispatcher(this, 6))
        binding.llAiEnhance.setOnClickListener(EditClickListener(this, 12))
        binding.llColor.setOnClickListener(ViewActionClickListener(this, 7))
        binding.llFilter.setOnClickListener(ClickDispatcher(this, 12))
        binding.llEffect.setOnClickListener(DispatchingClickListener(this, 12))

        if (PreferenceStore.InstanceHolder.FeatureFlags.shouldHideAiEnhance()) {
            binding.llAiEnhance.visibility = View.GONE
        } else {
            binding.llAiEnhance.visibility = View.VISIBLE
        }

        adapter = TuneParamsAdapter()
        layoutManager = CenterLayoutManager()
        // 0 is LinearLayoutManager's horizontal orientation.
        layoutManager.setOrientation(0)
        binding.rvTuneParam.layoutManager = layoutManager
        binding.rvTuneParam.adapter = adapter
        // The 10dp start padding, combined with clipToPadding false, insets the first item while
        // letting items scroll through the padded area.
        binding.rvTuneParam.setPadding(ScreenUtil.dpToPx(10f), 0, 0, 0)
        binding.rvTuneParam.clipToPadding = false

        // The map lookup yields null when the category has no entry.
        adapter.setData((page as TuneTabController).paramsByCategory[(page as TuneTabController).category])
        return binding.root
    }

    override fun handleEvent(event: Event?, newState: PageToolBase?) {
        newState as TuneTabController
        val binding = binding ?: return

        adapter.state = newState
        if (newState.categoryChanged) {
            // Data is replaced only on a category switch; otherwise the same items are rebound
            // with the new state.
            adapter.setData(newState.paramsByCategory[newState.category])
        }
        // Refresh the items currently visible in the list
        val lm: LinearLayoutManager = layoutManager
        if (adapter.itemCount != 0) {
            // These return -1 when no item is fully visible; the clamps below then give an empty
            // range such as 0..-1. With first=1 and last=3, items 1, 2 and 3 are rebound.
            val first = lm.findFirstCompletelyVisibleItemPosition()
            val last = lm.findLastCompletelyVisibleItemPosition()
            for (position in maxOf(0, first)..minOf(adapter.itemCount - 1, last)) {
                // The payload lets the adapter apply a partial update instead of a full rebind.
                adapter.notifyItemChanged(position, PayloadMarker.payloadMarker)
            }
        }

        (page as TuneTabController).run {
            binding.llAll.isSelected = category == "all"
            binding.llColor.isSelected = category == "color"
            binding.llAiEnhance.isSelected = category == "ai_enhance"
            binding.llEffect.isSelected = category == "effect"
            ViewUtil.setVisibleOrInvisible(category == "all", binding.ivAllDot)
            ViewUtil.setVisibleOrInvisible(category == "color", binding.ivColorDot)
            ViewUtil.setVisibleOrInvisible(category == "ai_enhance", binding.ivAiEnhanceDot)
            ViewUtil.setVisibleOrInvisible(category == "effect", binding.ivEffectDot)
        }

        // 如果外部额外指定了滚动位置，在这里控制
        if (null != event!!.getExtraInfoAs(Any::class.java, "EVENT_REFRESH_POSITION") && ::layoutManager.isInitialized) {
            if (newState.findParamIndex() != -1) {
                val centerLayoutManager = layoutManager
                val rvTuneParam: View = binding.rvTuneParam
                val position = newState.findParamIndex()
                try {
                    val smoothScroller: RecyclerView.SmoothScroller =
                        centerLayoutManager.CenterSmoothScroller(rvTuneParam.context)
                    smoothScroller.targetPosition = position
                    centerLayoutManager.startSmoothScroll(smoothScroller)
                } catch (e: Exception) {
                    // Scroll failures are logged and swallowed, so the state update above still
                    // stands.
                    Log.e("CenterLayout", "", e)
                }
            }
        }
    }

    override fun attachTo(group: ViewGroup) {
        val binding = binding ?: return
        group.removeView(binding.root)
        // Clearing the binding makes the next createView inflate a fresh layout.
        this.binding = null
    }

}
