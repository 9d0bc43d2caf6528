/*
 * Handles the camera permission request for a camera area. While the system is asking, it fills
 * the lens controller's title and content and locks it. When results arrive it unlocks, then
 * starts the camera action if CAMERA was granted, or otherwise shows a toast.
 */
package app.camera.tasks

import app.base.PageNavigator
import app.context.AppInfo
import app.toast.ToastUtils
import app.util3.PermissionRequester
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class CameraPermissionCallback(private val areaHolder: CameraAreaView2) : PermissionRequester.Callback {

    override fun onPermissionsResult(granted: ArrayList<Any?>, denied: ArrayList<Any?>, allGranted: Boolean) {
        // Unlocking comes first so the tip set in onRequesting is released whatever the outcome.
        areaHolder.pageContext.updateController.lensController.unlock()
        if (granted.contains("android.permission.CAMERA")) {
            areaHolder.postCameraAction()
        } else {
            // Throws if the page no longer has an activity.
            val activity = areaHolder.pageContext.getActivity()!!
            ToastUtils.showTextWithOffset(
                ToastUtils.maxWidth,
                activity.getString(2131888896)
            )
        }
    }

    override fun onRequesting() {
        val tipState = areaHolder.pageContext.updateController.lensController
        val ins = PageNavigator.Holder.instance
        tipState.title = ins.application.getString(2131888939)
        tipState.content = String.format(
            ins.application.getString(2131888938),
            AppInfo.getAppName()
        )
        tipState.lock()
    }

    override fun onAllGranted() {
        areaHolder.postCameraAction()
    }
}
