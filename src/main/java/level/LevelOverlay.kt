package level

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView3Binding

/**
 * The camera assistant tip view. The overlay state job inflates binding when
 * CameraAssistantTipsViewState shows it and clears it when the tip hides; it stays null while no
 * tip is attached.
 */
class LevelOverlay {
    var presenter: CameraViewModel2? = null
    var binding: PageCameraZenteRioCameraGuideView3Binding? = null
}
