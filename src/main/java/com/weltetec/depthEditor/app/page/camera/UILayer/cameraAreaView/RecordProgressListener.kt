/*
 * Listens to a video recording. onProgress turns the progress value into whole units and posts a
 * ZoomStepTask once for each new unit. onVideoSaved posts a TaskRunner with the saved media and
 * logs any exception thrown while posting.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import analytics.ThreadUtils
import analytics2.Analytics
import com.weltetec.ccd.model.CameraMediaBean
import app.camera.preview.CameraView
import app.camera.tasks.TaskRunner
import app.camera.tasks.ZoomStepTask

class RecordProgressListener(
    private val cameraArea: CameraAreaView2,
    private val startTime: Long,
) : CameraView.VideoRecordListener {

    /**
     * Starts at -1, so the first progress value, whose quotient is 0, already counts as new.
     */
    var lastSecond: Int = -1

    override fun onVideoSaved(cameraMediaBean: CameraMediaBean) {
        try {
            ThreadUtils.post(
                TaskRunner(cameraMediaBean, 0, cameraArea, this)
            )
        } catch (e: Exception) {
            val sb = "录制视频结束后异常 $e"
            Analytics.logError(sb)
        }
    }

    override fun onProgress(i: Int) {
        // Integer division: i = 2500 and i = 2999 both give ms = 2, so only the first of them
        // passes the check below.
        val ms = i / 1000
        val needUpdate = ms.toLong() != lastSecond.toLong()
        // Runs before the repeat check, so a pending release is recorded even when the unit has
        // not changed, and only once per release.
        if (cameraArea.released) {
            cameraArea.capturedFrames.add(ms)
            cameraArea.released = false
        }

        if (!needUpdate)
            return

        lastSecond = ms

        // pendingRecordStop stays false while ms is 0 and becomes true from ms = 1 onward.
        val enable = ms >= 1
        cameraArea.pendingRecordStop = enable
        ThreadUtils.post(
            ZoomStepTask(cameraArea, this, ms, startTime)
        )
    }
}
