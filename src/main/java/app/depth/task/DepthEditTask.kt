/*
 * Kind 0 reports flag to a session builder's listener and stops. Any other kind treats payload as
 * the project edit settings controller: it refreshes the session and preview when the project
 * model is valid, resets the selection and depth path when flag is false, then asks the controller
 * to finish the edit.
 */
package app.depth.task

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController
import geometry.PointMath
import util.MainThread

class DepthEditTask(val kind: Int, val payload: Any, val flag: Boolean) : Runnable {
    @Override
    override fun run() {
        if (kind == 0) {
            val sessionBuilder = payload as MediaSession.SessionBuilder
            sessionBuilder.listener.onResult(flag)
            return
        }
        val controller = payload as ProjectEditSettingController
        val context = controller.pageContext
        if (PointMath.isValid(context.prjFileModel)) {
            context.needsRefresh = false
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            navigator.session.refresh()
            MainThread.check()
            val view = navigator.session.preview
            view.update(true)
        }
        if (!flag) {
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            val view = navigator.session.selectionHolder
            view.setValue(null)
            MainThread.check()
            val view2 = navigator.session.depthSource
            val depthBitmapPath = controller.pageContext.prjFileModel.depthBitmapPath
            view2.setPath(depthBitmapPath)
        }
        // Reached for every non-zero kind, after whichever updates applied.
        controller.tryFinishEdit()
    }
}
