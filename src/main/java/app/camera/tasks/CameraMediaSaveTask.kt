/*
 * Runs as a Runnable that hands the captured media to the camera controller's saveVideo, with a
 * progress listener built from the camera area and the delay time.
 */
package app.camera.tasks

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

/**
 * 相机媒体保存任务 - Runnable实现
 * 把拍摄的媒体交给相机控制器保存
 */
class CameraMediaSaveTask(
    private val cameraArea: CameraAreaView2,
    private val mediaBean: CameraMediaBean,
    private val delayTime: Long
) : Runnable {

    override fun run() {
        cameraArea.cameraController!!
            .saveVideo(mediaBean, com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.RecordProgressListener(cameraArea, delayTime))
    }
}
