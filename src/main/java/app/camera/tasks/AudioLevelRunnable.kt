/*
 * Posts the audio monitor's level-change event on the view and logs the level, unless the level
 * exceeds 100, in which case nothing happens.
 */
package app.camera.tasks

import android.util.Log
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class AudioLevelRunnable(
    val level: Float,
    val view: CameraAreaView2
) : Runnable {
    override fun run() {
        val v = view
        val l = level
        if (l > 100.0f) return
        // The level goes only to the log, because the event is posted as it stands, with no value
        // from this runnable.
        v.postEvent(v.pageContext.sensorController.audioMonitor.levelState.changeEvent)
        Log.e("RefactorCameraAreaViewS", "onMonitorAudio: $l")
    }
}
