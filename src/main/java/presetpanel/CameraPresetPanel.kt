package presetpanel

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.DslrColorPanel

/**
 * The old camera page's panel for the page state's presetPanelState (OverlayFeatureView binds it
 * and updates it on every event). Nothing opens that page, and no layout or view of it is left,
 * so it keeps the state and adds no view.
 */
class CameraPresetPanel {
    var state: DslrColorPanel? = null

    fun bindState(state: DslrColorPanel) {
        this.state = state
    }

    fun update(root: ViewGroup) {
        // Old page: no view to draw (see the class comment).
    }
}
