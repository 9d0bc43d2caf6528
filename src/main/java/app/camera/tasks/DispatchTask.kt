/*
 * Posted work that, chosen by type, either updates the camera page after a shot was registered or
 * applies a mask model to a ValvoVelNode. For type 0 it counts the shot, restarts the recent-media
 * capture timer, stores the new media and points the preset panel at its path with two timers. For
 * any other type it sets the node's mask flag from flag and hands the model to the node's own
 * model.
 */
package app.camera.tasks

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ResetPendingTimerTask
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ResetRefreshTimerTask
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import app.selneTro.ValvoVelNode
import app.camera.control.DelayedCaptureTask
import java.util.Timer

/**
 * The expected target and payload types depend on type. Type 0 expects a CameraAreaView2 and a
 * nullable CameraMediaBean; any other value expects a ValvoVelNode and a ValvoVelModel. Wrong
 * types throw ClassCastException.
 */
class DispatchTask(
    private val target: Any,
    private val type: Int,
    private val payload: Any?,
    private val flag: Boolean
): Runnable {

    override fun run() {
        when(type) {
            0 -> {
                // When the page is finishing or flag is false, nothing is changed.
                val areaView = target as CameraAreaView2
                val mediaBean = payload as CameraMediaBean?
                if (areaView.isPageFinishing() || !flag) {
                    return
                }
                areaView.pageContext.recentMediaController.let {
                    it.shotCount += 1
                    it.previewReady = true
                    // A cancelled java.util.Timer cannot schedule again, so a fresh one is made
                    // each time. Cancelling first leaves only one DelayedCaptureTask pending,
                    // fired 2000 ms after the latest shot.
                    it.captureTimer.cancel()
                    it.captureTimer = Timer()
                    it.captureTimer.schedule(DelayedCaptureTask(it), 2000L)
                }
                areaView.pageContext.recentMediaController.let {
                    it.lastCaptured = mediaBean
                    it.enlargePreview = true
                    it.mediaChanged = true
                    it.bottomMenuEvent()
                }
                val pageContext = areaView.pageContext
                val presetPanelView = pageContext.shootModeController.presetPanelView
                // A null bean or path stops here, after the recent-media controller was already
                // updated, so the preset panel keeps its old state.
                val path = mediaBean?.path ?: return
                presetPanelView.pendingKey = path
                presetPanelView.touchPending = true
                presetPanelView.pendingTimer?.cancel()
                presetPanelView.pendingTimer = Timer()
                // The pending task runs 3000 ms later and the refresh task 1000 ms later; both
                // timers are replaced the same way, so only the latest shot's tasks remain.
                presetPanelView.pendingTimer!!.schedule(ResetPendingTimerTask(presetPanelView), 3000L)
                presetPanelView.refreshPending = true
                presetPanelView.refreshTimer?.cancel()
                presetPanelView.refreshTimer = Timer()
                presetPanelView.refreshTimer!!.schedule(ResetRefreshTimerTask(presetPanelView), 1000L)
                presetPanelView.refresh()
            }
            else -> {
                val maskNode = target as ValvoVelNode
                val maskModel = payload as ValvoVelModel
                // For this branch, flag is the mask switch rather than a notify condition.
                maskNode.maskEnabled = flag
                maskNode.valvoVelModel.copyValue(maskModel)
            }
        }

    }
}
