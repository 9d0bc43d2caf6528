package app.camera.portrait

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelAction

class PortraitBottomLongClickListener(
    val bottomHolder: PortraitBottomHolder,
) : View.OnLongClickListener {
    /**
     * The press goes to capture handling first, then to page handling. Returning true consumes the
     * long press, so no click follows it.
     */
    override fun onLongClick(view: View): Boolean {
        bottomHolder.viewModel.handleExternalAction(CameraPanelAction.ActivationLongPress)
        bottomHolder.viewModel.onPageAction(CameraPageAction.ActivationLongPress)
        return true
    }
}
