/*
 * A TimerTask that, when it fires, builds a CapturePhotoTask from its three arguments and hands it
 * to ThreadUtils.post instead of running it on the timer thread.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import analytics.ThreadUtils
import java.util.TimerTask
import app.camera.tasks.CapturePhotoTask

class DelayedPostTask(
    private val cameraArea: CameraAreaView2,
    private val targetValue: Float,
    private val takePhotoTask: Runnable,
) : TimerTask() {

    override fun run() {
        val task = CapturePhotoTask(cameraArea, targetValue, takePhotoTask)
        ThreadUtils.post(task)
    }
}
