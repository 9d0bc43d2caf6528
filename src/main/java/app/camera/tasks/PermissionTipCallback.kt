/*
 * Shows a permission tip on the lens controller while a request is in flight. Once the request
 * finishes, it unlocks the tip and moves the permission request chain to its next step. Unlike the
 * camera callback, it advances the chain whatever was granted or denied.
 */
package app.camera.tasks

import app.base.PageNavigator
import app.context.AppInfo
import app.util3.PermissionRequester
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class PermissionTipCallback(private val areaHolder: CameraAreaView2) : PermissionRequester.Callback {

    override fun onPermissionsResult(granted: ArrayList<Any?>, denied: ArrayList<Any?>, allGranted: Boolean) {
        areaHolder.pageContext.updateController.lensController.unlock()
        areaHolder.pageContext.serviceStates.permissionState.requestChain.next()
    }

    override fun onRequesting() {
        val tipState = areaHolder.pageContext.updateController.lensController
        val ins = PageNavigator.Holder.instance
        tipState.title = ins.application.getString(2131888941)
        tipState.content = String.format(
            ins.application.getString(2131888940),
            AppInfo.getAppName()
        )
        tipState.lock()
    }

    override fun onAllGranted() {
        areaHolder.pageContext.serviceStates.permissionState.requestChain.next()
    }
}
