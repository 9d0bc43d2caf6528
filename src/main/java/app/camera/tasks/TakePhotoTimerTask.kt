/*
 * Runs as a Runnable that switches the page into continuous shooting, pushes the related state and
 * UI events, and then schedules the photo task repeatedly on the area's shoot timer. Each run
 * wraps takePhotoTask in a DelayedPostTask with the total time, starting at once and repeating
 * every period seconds.
 */
package app.camera.tasks

import androidx.activity.UiTaskRunnable
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.DelayedPostTask

/**
 * 拍照定时任务 - Runnable实现
 * 更新拍摄状态后，以 period 秒为周期调度拍照任务
 */
class TakePhotoTimerTask(
    private val cameraArea: CameraAreaView2,
    private val period: Float,
    private val totalTime: Float,
    takePhotoTask: UiTaskRunnable
) : Runnable {

    /**
     * Held as a plain Runnable and used only as the payload handed to DelayedPostTask.
     */
    private val takePhotoTask: Runnable = takePhotoTask

    override fun run() {
        cameraArea.pageContext.shootModeController.timer.toggle()
        cameraArea.continuousShooting = true

        // 更新相机状态
        val pageContext = cameraArea.pageContext
        pageContext.sensorController.guideState.frameState.status = true

        val continuousEvent = pageContext.recentMediaController.continuousEvent
        cameraArea.postEvent(continuousEvent)

        // 重置模式状态
        pageContext.shootModeController.sendOverlayEvent()

        // 更新底部菜单
        pageContext.recentMediaController.bottomMenuEvent()

        pageContext.sensorController.guideState.applyPending()
        pageContext.sensorController.cameraState.stopAll()

        try {
            // 创建定时器任务
            val shootTimer = cameraArea.shootTimer
            // period is in seconds and converted to whole milliseconds, dropping any fraction: 0.5
            // gives 500 ms; a null shootTimer schedules nothing, and any thrown exception is only
            // printed.
            shootTimer?.schedule(
                DelayedPostTask(cameraArea, totalTime, takePhotoTask),
                0,
                (period * 1000).toLong()
            )
        } catch (e: Exception) {
            (e).printStackTrace()
        }
    }
}
