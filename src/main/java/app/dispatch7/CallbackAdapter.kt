/*
 * Routes callbacks from several listener interfaces into one object that holds an untyped target
 * and an integer kind. Each override casts target to the one type it needs, so an instance works
 * only for the interface whose target type matches, and a mismatch throws ClassCastException. Only
 * onItemClick reads kind, choosing between the filter page and the overlay page.
 */
package app.dispatch7

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuCyneVelBinding
import com.prilaren.kolorofilter.entity.FilterPackage
import com.prilaren.kolorofilter.entity.Overlay
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.render.graph.TaskExecutor
import app.surface.SizeHolder
import app.tune2.BaseTuneMenu
import app.page.panel.PanelState
import app.toast.ToastUtils
import app.ixvatec.TuneFilterPage2
import app.cynevel.CyneVelPage
import app.cynevel.OverlayTunePage
import app.adapters.OverlayTabAdapter
import adapter.BaseListAdapter
import app.zendatia.ZendaTiaAnimator
import app.focus.Callback2
import app.func.BitmapPairConsumer
import recyclerutil.RecyclerScroller
import java.util.LinkedList

class CallbackAdapter<T>(
    val target: Any?,
    val kind: Int
) : Dispatchers.TaskHost.TaskListener,
    ZendaTiaAnimator.FileLocationListener,
    BaseListAdapter.FilterViewListener<T>,
    Callback2,
    BitmapPairConsumer<Any?, Any?> {

    override fun isCancelled(): Boolean {
        val processorFragment = target as TaskExecutor
        // The render counts as cancelled while the executor has an abort requested.
        return processorFragment.isAbortRequested()
    }

    // Adds the size of the list to the running count
    override fun accept(key: Any?, value: Any?) {
        // counts is a one-element accumulator: only index 0 is read and written, so repeated calls
        // sum the sizes of the non-null lists. For example, a count of 3 plus a list of 2 gives 5.
        // A null value leaves the count unchanged.
        val counts = target as IntArray
        val list = value as LinkedList<*>?
        if (list != null) {
            counts[0] = list.size + counts[0]
        }
    }

    override fun updateSize(sizeInfo: Dispatchers.SizeInfo) {
        val textureView = target as SizeHolder
        // Below API 26 the holder is not touched. Height and width are each written in their own
        // synchronized block on the holder's lock, so a reader that takes the lock between the two
        // blocks sees the new height with the old width.
        if (Build.VERSION.SDK_INT >= 26) {
            val height = sizeInfo.height
            synchronized(textureView.lock) {
                textureView.height = height
            }
            val width = sizeInfo.width
            synchronized(textureView.lock) {
                textureView.width = width
            }
        }
    }

    override fun onLocationReady(location: FileLocation?) {
        val selector = target as BaseTuneMenu
        // A ready location switches the menu to region type 3 and syncs the mask selection before
        // the preview refresh. A null location only refreshes the preview.
        if (location != null) {
            selector.setRegionType(3)
            selector.syncMaskSelection()
            PanelState.refreshPreview()
        } else {
            val maxWidth = ToastUtils.maxWidth
            PanelState.refreshPreview()
        }
    }

    override fun onItemClick(position: Int, item: T) {
        when (kind) {
            // Kind 4 only scrolls the filter collection list to the clicked position.
            4 -> {
                val filterPage = target as TuneFilterPage2
                val model = item as _2ndLMenuTuneFilterParamsConfigModel
                RecyclerScroller.scrollToPosition(filterPage.binding!!.rvFilterCollect, position)
                return
            }
            else -> {
                val overlayPage = target as CyneVelPage
                val fp = item as FilterPackage
                val adapter: OverlayTabAdapter? = overlayPage.overlayAdapter
                // The overlays are reloaded, then the empty tip is hidden and the list is
                // shown.
                if (adapter != null) {
                    val model = overlayPage.state as OverlayTunePage?
                    adapter.setData(model?.unusedListP as List<Overlay>)
                }
                val binding: PageEditSecondLevelMenuCyneVelBinding = overlayPage.binding!!
                binding.rlNoCollectTip.visibility = View.GONE
                val binding1: PageEditSecondLevelMenuCyneVelBinding = overlayPage.binding!!
                binding1.rvOverlay.visibility = View.VISIBLE
                val tabAdapter: OverlayTabAdapter? = overlayPage.overlayAdapter
                // The overlay position is looked up by the clicked package's id. With no adapter
                // it falls back to 0.
                val index = if (tabAdapter != null) tabAdapter.indexOfOverlayId(fp.packageId) else 0
                val layoutManager: LinearLayoutManager? = overlayPage.overlayLayoutManager
                if (layoutManager != null) {
                    // An offset of 0 places that overlay at the list's leading edge.
                    layoutManager.scrollToPositionWithOffset(index, 0)
                }
                overlayPage.refreshOverlays()
                // The clicked position is applied as the category and then stored as the state's
                // currentIndex. With no state, the index is not recorded.
                overlayPage.selectCategory(position)
                val model = overlayPage.state as OverlayTunePage?
                if (model != null) {
                    model.currentIndex = position
                }
                return
            }
        }
    }
}
