package camera.ambient

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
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
}
