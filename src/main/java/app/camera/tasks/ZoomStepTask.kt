/*
 * Runs only while the page is active. It posts TaskRunnable4 kind 11 with the view and callback
 * each time, and stops the recording once index reaches total.
 */
package app.camera.tasks

import analytics.ThreadUtils
import app.dispatch6.TaskRunnable4
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.RecordProgressListener

class ZoomStepTask(
    private val view: CameraAreaView2,
    private val callback: RecordProgressListener,
    private val index: Int,
    private val total: Long
) : Runnable {
    override fun run() {
        if (!view.isPageFinishing()) {
            ThreadUtils.post(TaskRunnable4(11, view, callback))
            // Stop once the recording has reached its limit
            if (index >= total) {
                // Reaching total exactly also stops the recording, which then locks the grid
                // controller with a fixed index.
                view.stopRecordingVideo()
                val toast = view.pageContext.updateController.gridController
                toast.index = 2131886938
                toast.lock()
            }
        }
    }
}
