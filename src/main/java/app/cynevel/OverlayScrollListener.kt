/*
 * While a scroll that began with a drag is in progress, keeps the owner's pending flag set and
 * follows the scroll by moving to the pack of the middle visible overlay.
 */
package app.cynevel

import androidx.recyclerview.widget.RecyclerView
import com.prilaren.kolorofilter.entity.Overlay

class OverlayScrollListener(
    val owner: CyneVelPage,
) : RecyclerView.OnScrollListener() {

    var lastScrollState = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (lastScrollState < 0) {
            lastScrollState = newState
        }
        val o = owner
        // lastScrollState keeps the first state seen after idle, so a fling that started as a drag
        // (1) stays pending; idle (0) clears the flag and resets it.
        o.pending = lastScrollState == 1
        if (newState == 0) {
            o.pending = false
            lastScrollState = -1
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val o = owner
        val adapter = o.overlayAdapter
        if (adapter != null && adapter.itemCount > 0) {
            if (!o.pending) return
            val first = o.overlayLayoutManager!!.findFirstVisibleItemPosition()
            val last = o.overlayLayoutManager!!.findLastVisibleItemPosition()
            // Middle item example: first 3 and last 8 give index 5.
            val overlay = adapter.items[(last + first) / 2]
            if (overlay != null) {
                o.scrollToOverlay(overlay.packId)
            }
        }
    }
}
