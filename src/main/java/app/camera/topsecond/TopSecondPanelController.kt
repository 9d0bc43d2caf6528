/*
 * Controller for one sub-panel of the camera's second top row. It keeps a shown flag and, on any
 * change, has the shared TopSecondPanelState dispatch its event. It is open so subclasses can
 * override hide().
 */
package app.camera.topsecond

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

open class TopSecondPanelController(val state: TopSecondPanelState) {

    val cameraAreaView: CameraAreaView2 = state.menuState.pageContext.cameraAreaController

    var enabled: Boolean = false

    open fun hide() {
        if (!this.isEnabled()) {
            return
        }

        // The flag is cleared before the event is sent, so any listener that reads isEnabled()
        // while handling it sees the panel as hidden.
        this.enabled = false
        this.state.sendEvent()
    }

    // The panel never counts as shown while continuous shooting is running
    fun isEnabled(): Boolean {
        if (this.state.menuState.pageContext.cameraAreaController.continuousShooting) {
            return false
        }
        return this.enabled
    }

    fun notifyState() {
        this.state.sendEvent()
    }
}
