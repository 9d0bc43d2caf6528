/*
 * First-level face menu: a horizontal, centred RecyclerView listing the PortraitMenu page's
 * paramsList. createView builds the list once. handleEvent rebinds the visible rows with the
 * latest menu state and, when the event asks for it, smooth-scrolls the selected item to the
 * centre.
 */
package page.edit.portrait

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.page.panel.PanelState
import app.editor.PortraitParamsAdapter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuFaceBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import pagetool.DragToolBase
import pagetool.PageToolBase

class PortraitFaceMenuView : DragToolBase<PageToolBase>() {
    var binding: PageEditFirstLevelMenuFaceBinding? = null
    var layoutManager: CenterLayoutManager? = null
    var adapter: PortraitParamsAdapter? = null

    /**
     * Removes the inflated root from its parent and drops the binding, so the next createView
     * inflates a new layout.
     */
    override fun attachTo(parent: ViewGroup) {
        binding ?: return
        parent.removeView(binding!!.root)
        binding = null
    }

    /**
     * Inflates only once. The 10dp start padding, with clipToPadding off, insets the first item
     * while still letting rows scroll through the padded edge.
     */
    override fun createView(targetParent: FrameLayout): View {
        if (binding != null) {
            return binding!!.root
        }
        binding =
            PageEditFirstLevelMenuFaceBinding.inflate(LayoutInflater.from(targetParent.context), targetParent, true)

        adapter = PortraitParamsAdapter()
        layoutManager = CenterLayoutManager()
        layoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
        binding!!.rvTuneParam.setLayoutManager(layoutManager)
        binding!!.rvTuneParam.adapter = adapter
        binding!!.rvTuneParam.setPadding(ScreenUtil.dpToPx(10f), 0, 0, 0)
        binding!!.rvTuneParam.setClipToPadding(false)
        adapter!!.setData((page as PortraitMenu).paramsList)

        return binding!!.root
    }

    override fun handleEvent(channelModel: Event, currentState: PageToolBase) {
        val portraitMenu = currentState as PortraitMenu
        binding ?: return
        // The state is set before notifying so that rebound rows read the new menu. Only the rows
        // currently visible through the layout manager are refreshed.
        adapter?.apply {
            this.state = portraitMenu
            this.notifyVisibleItemsChanged(layoutManager!!)
        }

        // Scrolling happens only when the event carries an EVENT_REFRESH_POSITION extra and an
        // item is selected. Any failure while starting the scroll is logged rather than thrown.
        if (channelModel.getExtraInfoAs(Any::class.java, "EVENT_REFRESH_POSITION") != null &&
            layoutManager != null && portraitMenu.findSelectedIndex() != -1) {
            val recyclerView: RecyclerView = binding!!.rvTuneParam
            val position = portraitMenu.findSelectedIndex()
            try {
                val scroller = layoutManager!!.CenterSmoothScroller(recyclerView.context)
                scroller.targetPosition = position
                layoutManager!!.startSmoothScroll(scroller)
            } catch (e: Exception) {
                Log.e("CenterLayout", "", e)
            }
        }
    }
}
