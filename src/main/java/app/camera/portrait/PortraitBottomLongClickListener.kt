package app.camera.portrait

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelAction

class PortraitBottomLongClickListener(
    val bottomHolder: PortraitBottomHolder,
) : View.OnLongClickListener {
    /**
     * The press first closes the activation bar (the panel's first action), then opens the beauty
     * palette as a long click. Returning true consumes the
     * long press, so no click follows it.
     */
    override fun onLongClick(view: View): Boolean {
        bottomHolder.viewModel.handleExternalAction(CameraPanelAction.CameraPanelFirstAction)
        bottomHolder.viewModel.onPageAction(CameraPageAction.OpenBeautyPalettePanelAction(true))
        return true
    }
}
