/*
 * Shows the portrait parameter list as a horizontal recycler view inside a drag tool and keeps it
 * in step with PortraitMenuState. createView inflates the layout into the given root once, creates
 * a new PortraitParamsAdapter and CenterLayoutManager, and loads the state's paramsList. Later
 * calls return the same root until attachTo removes it and clears the binding. handleEvent passes
 * the latest state to the adapter and rebinds the visible rows. When the event carries the
 * refresh-position extra, it also smooth-scrolls to the selected item.
 */
package app.dispatch4

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.editor.PortraitParamsAdapter
import app.page.panel.PanelState
import pagetool.DragToolBase
import pagetool.PageToolBase
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuBodyBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

class PortraitMenuBody : DragToolBase<PageToolBase>() {
    var binding: PageEditFirstLevelMenuBodyBinding? = null
    var adapter: PortraitParamsAdapter? = null
    var layoutManager: CenterLayoutManager? = null

    override fun handleEvent(event: Event, state: PageToolBase) {
        // This is a no-op until createView has run, and again after attachTo clears the
        // binding.
        val binding = this.binding ?: return
        val pm = state as PortraitMenuState
        adapter?.state = pm
        // layoutManager is set in the same createView call that sets binding, so it is non-null
        // once the guard above has passed.
        adapter?.notifyVisibleItemsChanged(layoutManager!!)
        val layoutManager = this.layoutManager
        if (event.getExtraInfoAs(Any::class.java, "EVENT_REFRESH_POSITION") != null && layoutManager != null) {
            val position = pm.findSelectedIndex()
            // findSelectedIndex gives -1 when no item matches, and then no scroll is started.
            if (position != -1) {
                val rv: View = binding.rvTuneParam
                try {
                    val smoothScroller = layoutManager.CenterSmoothScroller(rv.context)
                    smoothScroller.targetPosition = position
                    layoutManager.startSmoothScroll(smoothScroller)
                } catch (e: Exception) {
                    Log.e("CenterLayout", "", e)
                }
            }
        }
    }

    override fun createView(root: FrameLayout): View {
        val binding = this.binding
        if (binding != null) {
            return binding.root
        }
        val newBinding = PageEditFirstLevelMenuBodyBinding.inflate(
            LayoutInflater.from(root.context),
            root, true
        )
        this.binding = newBinding
        adapter = PortraitParamsAdapter()
        layoutManager = CenterLayoutManager().also {
            it.setOrientation(0)
        }
        newBinding.rvTuneParam.layoutManager = layoutManager
        newBinding.rvTuneParam.adapter = adapter
        newBinding.rvTuneParam.setPadding(0, 0, 0, 0)
        newBinding.rvTuneParam.clipToPadding = false
        val pm = page as PortraitMenuState
        adapter?.setData(pm.paramsList)
        return newBinding.root
    }

    override fun attachTo(group: ViewGroup) {
        val binding = this.binding ?: return
        group.removeView(binding.root)
        // Clearing the binding makes the next createView inflate a fresh view. The adapter and
        // layoutManager are kept until then.
        this.binding = null
    }
}
