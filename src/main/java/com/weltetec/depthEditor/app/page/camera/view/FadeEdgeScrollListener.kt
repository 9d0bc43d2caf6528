/*
 * Forwards every scroll event to the given FadeEdgeRecyclerView so it recalculates its items'
 * alpha.
 */
package com.weltetec.depthEditor.app.page.camera.view

import androidx.recyclerview.widget.RecyclerView

class FadeEdgeScrollListener(val fadeEdgeRecyclerView: FadeEdgeRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fadeEdgeRecyclerView.updateItemAlpha()
    }
}
