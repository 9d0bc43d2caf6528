/*
 * Runnable that passes a point id to one of two targets. Kind 0 stores the id as the presenter's
 * selected point. Any other kind resets the pause state of the open BasePageContext page, then
 * dispatches a point-move event carrying the id through the controller.
 */
package app.prinonex

import android.util.Log
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.PrinoNexController

class DeferredPointTask(
    val kind: Int,
    val pointId: Long,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PrinoNexPresenter).selectedPointId = pointId
            else -> (target as PrinoNexController).apply {
                val event = PrinoNexController.UPDATE_POINT_POSITION_EVENT
                // The !! throws if no BasePageContext page is found.
                PageNavigator.Holder.instance.findPage(BasePageContext::class.java)!!.resetPause()
                event.putExtraInfo("UPDATE_POINT_POSITION_EVENT_KEY", pointId)
                Log.d("devtag", "onUserMoveToPoint: $pointId")
                dispatchMoveEvent(event)
            }
        }
    }
}
