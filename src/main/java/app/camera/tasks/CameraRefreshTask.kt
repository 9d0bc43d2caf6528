/*
 * Runs as a Runnable that either refreshes the camera or handles a failed burst save, depending on
 * refreshMode. For mode 0 it initializes the controller on first use or, once initialized, sets
 * flash mode and zoom again, then clears isCheckOriginSize and sends a refresh notification. Any
 * other mode logs an analytics event and, unless the page is finishing, shows a failure toast and
 * ends the capture.
 */
package app.camera.tasks

import androidx.lifecycle.LifecycleOwner
import analytics2.Analytics
import camera.CameraFacing
import app.storage.CameraSettings
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

/**
 * 相机刷新任务 - Runnable实现
 * 模式 0：刷新相机状态和参数；其他模式：处理连拍保存失败
 */
class CameraRefreshTask(
    private val cameraArea: CameraAreaView2,
    private val refreshMode: Int
) : Runnable {

    override fun run() {
        when (refreshMode) {
            NORMAL_REFRESH -> {
                refreshCameraLogic()
            }
            else -> {
                // 连拍模式保存失败处理
                Analytics.logEvent("\u8fde\u62cd\u6a21\u5f0f_\u4fdd\u5b58\u5931\u8d25\u6b21\u6570")
                // The toast and finishCapture are skipped while the page is finishing, but the
                // analytics event above is still logged.
                if (!cameraArea.isPageFinishing()) {
                    ToastUtils.showWithOffset(
                        R.string.camera_save_photo_failed,
                        ToastUtils.maxWidth
                    )
                    cameraArea.finishCapture()
                }
            }
        }
    }

    private fun refreshCameraLogic() {
        // 检查Activity状态
        if (cameraArea.isPageFinishing()) return

        // Throws NullPointerException if no controller is set; the finishing check above runs
        // first.
        val controller = cameraArea.cameraController!!

        // 相机尚未初始化时初始化相机
        if (!controller.initialized) {
            // Facing follows useFrontCamera; the width and height passed in are the controller's
            // own.
            val facing: CameraFacing =
                if (cameraArea.useFrontCamera) CameraFacing.FRONT else CameraFacing.BACK

            // 初始化相机参数
            controller.initCamera(
                controller.width,
                controller.height,
                cameraArea.videoMode,
                facing,
                cameraArea.cameraMode,
                0,
                cameraArea.pageContext.activity!! as LifecycleOwner
            )

            // 设置缩放
            val finalZoom =
                if (CameraSettings.isPreserveCustomParameters()) CameraSettings.getDefaultZoom() else 0.0f
            controller.setZoom(finalZoom)
        } else {
            // 相机已初始化，更新参数
            controller.setFlashMode(cameraArea.cameraMode)

            // 计算最终缩放值
            var finalZoom: Float

            // With custom parameters preserved, the stored default zoom replaces the current zoom;
            // otherwise curZoomIntensity is set again unchanged.
            if (CameraSettings.isPreserveCustomParameters()) {
                finalZoom = CameraSettings.getDefaultZoom()
            } else {
                finalZoom = controller.curZoomIntensity
            }
            controller.setZoom(finalZoom)
        }

        // 重置标志
        cameraArea.isCheckOriginSize = false

        // 发送刷新事件
        cameraArea.notifyRefresh()
    }

    private companion object {
        const val NORMAL_REFRESH = 0
    }
}
