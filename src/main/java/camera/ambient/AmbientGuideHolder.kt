package camera.ambient

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelAction
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraAmbientGuideBinding

/**
 * Holds the ambient guide binding and its view model; both stay null until assigned.
 */
class AmbientGuideHolder {

    /**
     * 内容view
     */
    var ambientGuideBinding: LayoutPortraitCameraAmbientGuideBinding? = null

    var ambientPresenter: BeautyPaletteViewModel? = null

    /** A tap on the guide hides it: the view model stores the ambient guide as not shown. */
    fun onGuideClick() {
        ambientPresenter?.handleExternalAction(CameraPanelAction.CameraPanelThirdAction)
    }
}
