/*
 * Relays gestures from the white balance gradient slider to the menu's page. While dragging, each
 * step is applied and the parameter list rows are refreshed with a progress payload. On release,
 * the final progress is stored as the current parameter's value, the pending edit is applied and
 * both previews are refreshed. Each callback leaves the page untouched when the menu has none.
 */
package app.edit.whiteBalance

import app.page.panel.PanelState
import app.tune2.TuneParamAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import preview2.PreviewSurfaceView

class WhiteBalanceSeekListener(val menu: WhiteBalanceMenu) : GradientSeekBarCallback {
    override fun onSeeking(progress: Int) {
        val page = menu.page
        if (page != null) {
            page.applyParamStep(progress)
        }
        val paletteAdapter = menu.adapter
        if (paletteAdapter != null) {
            // Notifies rows 0 through getParamCount() - 1 with the progress payload, which
            // RecyclerView hands to the adapter's bind call for those rows.
            paletteAdapter.notifyItemRangeChanged(
                0,
                paletteAdapter.tuneMenu.getParamCount(),
                TuneParamAdapter.PAYLOAD_PROGRESS
            )
        }
    }

    override fun onSeekStart() {
        val page = menu.page
        if (page != null) {
            page.startParamDrag()
        }
    }

    override fun onSeekEnd(progress: Int) {
        val page = menu.page
        if (page != null) {
            // The drag flag is cleared before the value is stored and the edit is applied.
            page.dragging = false
            // The raw progress is stored as the value; storeParam throws if the current key is
            // neither Temp nor Tint.
            page.setParamValue(page.getCurrentParamKey(), progress.toDouble())
            PanelState.refreshPreview()
            page.applyPendingEdit()
            PreviewSurfaceView.refreshPreview(page.pageContext)
        }
    }
}
