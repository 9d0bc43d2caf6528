package app.depth.presetsave

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPresetSaveBinding

/**
 * binding is null while the tip is not shown; viewModel is lateinit and must be set before it is
 * read.
 */
class PresetSaveTipHolder {
    var binding: PageCameraZenteRioPresetSaveBinding? = null
    lateinit var viewModel: CameraViewModel2
}
