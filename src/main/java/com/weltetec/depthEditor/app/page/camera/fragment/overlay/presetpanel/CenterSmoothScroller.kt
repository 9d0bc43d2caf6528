/*
 * Smooth scroller that, when scrolling vertically, stops with the target item centred in the
 * recycler view it was built with; horizontal distance is left to the base class.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelRecyclerView

class CenterSmoothScroller(view: BraviNorPanelRecyclerView, context: Context?) :
    LinearSmoothScroller(context) {
    private var offset: kotlin.Int = 0
    private var recyclerView: RecyclerView? = null

    init {
        recyclerView = view
    }

    /**
     * -1 is SNAP_TO_START, but the overridden calculateDyToMakeVisible below ignores the
     * preference it is passed.
     */
    override fun getVerticalSnapPreference(): Int {
        return -1
    }

    override fun calculateDxToMakeVisible(view: View, dx: kotlin.Int): Int {
        return super.calculateDxToMakeVisible(view, dx)
    }

    override fun calculateDyToMakeVisible(view: View, dy: kotlin.Int): Int {
        // Example: a list 600 high and an item 100 high with top 400 give (600-100)/2 - 400 =
        // -150, which moves the item up so its top sits at 250.
        val top = view.top
        // Moves the item to the vertical centre of the list.
        return (recyclerView!!.height - view.height) / 2 - top - offset
    }
}
