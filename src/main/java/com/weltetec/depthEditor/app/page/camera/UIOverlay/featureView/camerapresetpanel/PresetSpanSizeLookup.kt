/*
 * Span sizes for the recipe grid: type-3 items fill a whole row and all others take one span. For
 * example, spanCount 4 gives four items per row.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import androidx.recyclerview.widget.GridLayoutManager

class PresetSpanSizeLookup(
    private val panel: BraviNorPanel,
    private val layoutManager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // recipeAdapter must be set before layout, because the !! throws otherwise.
        val type = panel.recipeAdapter!!.getItemViewType(position)
        // items of type 3 take the whole row
        return if (type == 3) {
            layoutManager.spanCount
        } else {
            1
        }
    }
}
