/*
 * Sets the column span for each position of the imported LUT grid by reading the view type from
 * the panel's importedLutAdapter every time.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.GridLayoutManager

class LutSpanSizeLookup(
    private val context: BraviNorPanel,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Throws if importedLutAdapter is null when the grid measures.
     */
    override fun getSpanSize(position: Int): Int {
        // Delete items take the whole row.
        return if (
            context.importedLutAdapter!!.getItemViewType(position) == context.importedLutAdapter!!.TYPE_DELETE
        ) layoutManager.spanCount else 1
    }
}
