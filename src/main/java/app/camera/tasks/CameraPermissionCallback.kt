package app.camera.tasks

import app.base.PageNavigator
import app.context.AppInfo
import app.toast.ToastUtils
import app.util3.PermissionRequester
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class CameraPermissionCallback(private val areaHolder: CameraAreaView2) : PermissionRequester.Callback {

    override fun onPermissionsResult(granted: ArrayList<Any?>, denied: ArrayList<Any?>, allGranted: Boolean) {
        areaHolder.pageContext.permissionTipViewServiceState.hide()
        // The preview is refreshed only if CAMERA was granted; otherwise a toast is shown, and the
        // page activity must be a CameraActivity.
        if (granted.contains("android.permission.CAMERA")) {
            areaHolder.scheduleRefresh()
        } else {
            val activity = areaHolder.pageContext.getActivity()!! as CameraActivity
            ToastUtils.showTextWithOffset(
                ToastUtils.maxWidth,
                activity.getString(2131888896)
            )
        }
    }

    /**
     * Before the request, an explanatory tip is shown with the app name formatted into its
     * content.
     */
    override fun onRequesting() {
        val tipState = areaHolder.pageContext.permissionTipViewServiceState
        val ins = PageNavigator.Holder.instance
        tipState.title = ins.application.getString(2131888939)
        tipState.content = String.format(
            ins.application.getString(2131888938),
            AppInfo.getAppName()
        )
        tipState.show()
    }

    override fun onAllGranted() {
        areaHolder.scheduleRefresh()
    }
}
