/*
 * When enabled, handles a finished capture: it clears the view's pending restart, counts the shot,
 * marks the preview ready, restarts a 2000 ms delayed capture timer, records the save and hands
 * the media to a background task.
 */
package app.camera.tasks

import dispatch.TaskRunnable
import app.camera.control.DelayedCaptureTask
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import analytics.ThreadUtils
import tracking.PhotoSaveTracker
import java.util.Timer

class CameraMediaRunnable(
    val media: CameraMediaBean,
    val view: CameraAreaView2,
    val enabled: Boolean
) : Runnable {
    override fun run() {
        val target = view
        val bean = media
        if (!enabled) return
        target.pendingRestart = false
        val recent = target.pageContext.recentMediaController
        recent.bottomMenuEvent()
        recent.shotCount = recent.shotCount + 1
        recent.previewReady = true
        // A cancelled java.util.Timer cannot schedule again, so a fresh one is made. Each capture
        // within 2000 ms cancels the previous delayed task, so only the last one fires.
        recent.captureTimer.cancel()
        recent.captureTimer = Timer()
        recent.captureTimer.schedule(DelayedCaptureTask(recent), 2000L)
        PhotoSaveTracker.instance.trackPhotoSaved()
        ThreadUtils.execute(TaskRunnable(7, bean, target), "")
    }
}
