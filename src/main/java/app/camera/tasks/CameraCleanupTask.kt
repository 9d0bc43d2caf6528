/*
 * Runs as a Runnable that resets one piece of the camera page's state, chosen by cleanupMode: mode
 * 0 clears the guide frame status, mode 1 resets the refresh state, and every other value clears
 * the camera state.
 */
package app.camera.tasks

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

/**
 * 相机清理任务 - Runnable实现
 * 按模式重置页面上下文中的状态
 */
class CameraCleanupTask(
    private val cameraArea: CameraAreaView2,
    private val cleanupMode: Int
) : Runnable {

    override fun run() {
        when (cleanupMode) {
            STANDARD_ANGLE -> {
                (cameraArea.pageContext.sensorController.guideState.frameState).status = false
            }
            ZOOM_A -> {
                cameraArea.pageContext.updateController.refreshState.reset()
            }
            else -> {
                // 默认模式
                cameraArea.pageContext.sensorController.frameState.cameraState.clear()
            }
        }
    }

    private companion object {
        const val STANDARD_ANGLE = 0
        const val ZOOM_A = 1
    }
}
