/*
 * Holds the binding, view model and flash UI state for the DSLR camera's top flash bar, with the
 * binding null until assigned.
 */
package ui.cameraflash

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.FlashState
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstFlashViewBinding

class DslrFlashController {
    var binding: LayoutDslrCameraTopFirstFlashViewBinding? = null
    lateinit var viewModel: CameraViewModel
    var uiState: FlashState? = null
}
