/*
 * Ends a capture on the view unless the page is finishing. Unless immediate is set, it also stops
 * the shoot timer and continuous shooting, clears the capture config's active flag, posts the
 * recent-media and update events, refreshes the overlay and locks the grid.
 */
package app.camera.tasks

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class CameraResetRunnable(
    val view: CameraAreaView2,
    val immediate: Boolean
) : Runnable {
    override fun run() {
        val v = view
        if (v.isPageFinishing()) {
            return
        }
        v.finishCapture()
        // With immediate set, only finishCapture runs, and timers, flags and events stay as they
        // were.
        if (immediate) {
            return
        }
        if (v.shootTimer != null) {
            v.shootTimer?.cancel()
        }
        v.continuousShooting = false
        v.pageContext.sensorController.captureState.config.active = false
        v.postEvent(v.pageContext.recentMediaController.continuousEvent)
        v.postEvent(v.pageContext.recentMediaController.shootCountEvent)
        val updateController = v.pageContext.updateController
        v.postEvent(updateController.event)
        v.pageContext.shootModeController.sendOverlayEvent()
        // The tip index must be set before lock() so that the refresh sees it.
        updateController.gridController.index = 2131886431
        updateController.gridController.lock()
    }
}
