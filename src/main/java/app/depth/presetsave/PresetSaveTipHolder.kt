package app.depth.presetsave

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPresetSaveBinding

/**
 * Both properties are lateinit and must be set before they are read.
 */
class PresetSaveTipHolder {
    lateinit var binding: PageCameraZenteRioPresetSaveBinding
    lateinit var viewModel: CameraViewModel2
}
