/*
 * Holds a camera view model and a save-video view binding in two nullable fields and contains no
 * logic.
 */
package camera.overlay.tip

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraZenteRioVideoSaveBinding

class TipVideoSaveHolder {
    var store: CameraViewModel? = null
    var binding: PageCameraZenteRioVideoSaveBinding? = null
}
