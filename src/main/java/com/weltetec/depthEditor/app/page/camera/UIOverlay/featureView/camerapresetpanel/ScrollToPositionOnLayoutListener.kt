/*
 * One-shot global-layout listener that aligns a grid item's top with the top of the list once
 * layout has run.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager

class ScrollToPositionOnLayoutListener(
    private val recyclerView: BraviNorPanelRecyclerView,
    private val position: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val offset = 0

    override fun onGlobalLayout() {
        // Removed first so the callback runs only once, even though each later layout would call
        // it again.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val view = manager.findViewByPosition(position)
        if (view != null) {
            recyclerView.smoothScrollBy(0, view.top - offset)
        } else {
            // item not laid out yet: bring it into range, then align it on the next frame
            recyclerView.scrollToPosition(position)
            // After scrollToPosition has laid the item out, the posted runnable looks it up again
            // and scrolls by its top, for example 240 px when the top is 240.
            recyclerView.post(
                DeferredActionRunnable(
                    layoutManager = manager,
                    position = position,
                    recyclerView = recyclerView,
                    offset = offset
                )
            )
        }
    }
}
