/*
 * Builds and updates the portrait menu's horizontal list. createView inflates the layout once and
 * wires a horizontal CenterLayoutManager and a PortraitParamsAdapter, filled with the
 * PortraitMenuState items. Later events refresh the visible rows and can smooth-scroll the
 * selected item. attachTo detaches the root and clears the binding, so the next createView
 * inflates again.
 */
package app.editor

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuPortraitBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import pagetool.DragToolBase
import pagetool.PageToolBase

/**
 * Portrait first-level menu UI.
 * Shows a horizontal scrolling list of portrait tool entries.
 */
class PortraitMenuView : DragToolBase<PageToolBase>() {

    var binding: PageEditFirstLevelMenuPortraitBinding? = null
    var adapter: PortraitParamsAdapter? = null
    var layoutManager: CenterLayoutManager? = null

    override fun createView(parent: FrameLayout): View {
        // A kept binding means the view is already built, so its root is returned without
        // inflating again.
        val existing = binding
        if (existing != null) {
            return existing.root
        }
        val binding = PageEditFirstLevelMenuPortraitBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        this.binding = binding
        val adapter = PortraitParamsAdapter()
        this.adapter = adapter
        val layoutManager = CenterLayoutManager()
        this.layoutManager = layoutManager
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        binding.rvTuneParam.layoutManager = layoutManager
        binding.rvTuneParam.adapter = adapter
        // This 10dp start padding is the same padding that getCurrentState subtracts;
        // clipToPadding false lets items scroll into it.
        binding.rvTuneParam.setPadding(ScreenUtil.dpToPx(10f), 0, 0, 0)
        binding.rvTuneParam.clipToPadding = false

        // Populate the list
        adapter.setData((page as PortraitMenuState).items)

        return binding.root
    }

    override fun attachTo(parent: ViewGroup) {
        val binding = binding ?: return
        parent.removeView(binding.root)
        this.binding = null
    }

    override fun handleEvent(event: Event, page: PageToolBase) {
        val menuState = page as PortraitMenuState
        val binding = binding ?: return

        // Pass the state and refresh the visible items
        val adapter = adapter
        if (adapter != null) {
            // The state is set on every event before refreshing, because binding a row reads it
            // for spacing and the tune models.
            adapter.state = menuState
            adapter.notifyVisibleItemsChanged(layoutManager!!)
        }

        // Scroll to a specific position
        val layoutManager = layoutManager
        // Scrolling happens only when the event carries an EVENT_REFRESH_POSITION extra and the
        // selected id is found in the list. A failing smooth scroll is logged and ignored.
        if (event.getExtraInfoAs(
                Any::class.java,
                "EVENT_REFRESH_POSITION"
            ) != null && layoutManager != null
        ) {
            val position = menuState.findSelectedIndex()
            if (position != -1) {
                try {
                    val scroller: RecyclerView.SmoothScroller =
                        layoutManager.CenterSmoothScroller(binding.rvTuneParam.context)
                    scroller.targetPosition = position
                    layoutManager.startSmoothScroll(scroller)
                } catch (e: Exception) {
                    Log.e("CenterLayout", "", e)
                }
            }
        }
    }
}
