/*
 * When enabled, marks the view as pending restart and requests the bottom menu event. When
 * disabled, it does nothing; CameraMediaRunnable clears this same flag.
 */
package app.camera.tasks

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class EnableFlagRunnable(
    val view: CameraAreaView2,
    val enabled: Boolean
) : Runnable {
    override fun run() {
        val target = view
        if (enabled) {
            target.pendingRestart = true
            target.pageContext.recentMediaController.bottomMenuEvent()
        }
    }
}
