package lanvavo

import android.view.View

/**
 * The region-fix page's canvas: its panel view and the page's touch controller. Touches on the
 * panel go to the controller's gesture listener; a panel size change posts a state update.
 */
class LanvaVoCanvasHolder(val state: LanvaVoTouchController) {
    var ownerPanel: View? = null
}
