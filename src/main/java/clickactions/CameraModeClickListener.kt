package clickactions

import android.view.View
import app.camera.control.ContinuousShootController

/**
 * Click of the camera bottom menu's camera mode icon (kind 3): opens the shoot mode list, as the
 * mode guide's icon does (ActionClickListener kind 20). OverlayFeatureView adds the list while the
 * shoot mode controller's pendingReset is set.
 */
class CameraModeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val modes = (target as ContinuousShootController).pageContext.shootModeController.trackingController
                if (!modes.pendingReset && !modes.paused) {
                    modes.pendingReset = true
                    modes.context.sendOverlayEvent()
                }
            }
        }
    }
}
