/*
 * Tells a grid how many columns each item spans, asking the panel's recipeAdapter for the item's
 * view type on every call.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.GridLayoutManager

class FilterSpanSizeLookup(
    private val context: BraviNorPanel,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * recipeAdapter!! throws if the adapter is not set before the grid lays out.
     */
    override fun getSpanSize(position: Int): Int {
        // Items of type 3 take the whole row.
        return if (context.recipeAdapter!!.getItemViewType(position) == 3) layoutManager.spanCount else 1
    }
}
