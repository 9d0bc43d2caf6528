/*
 * Holds three nullable references: a dialog binding, an imported-list view state and a camera view
 * model, each null until assigned.
 */
package app.lut2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedElreVanViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageEditImportedElreVanDialogBinding

class ElreVanState {
    var binding: PageEditImportedElreVanDialogBinding? = null
    var listView: CameraImportedElreVanViewState? = null
    var viewModel: CameraViewModel? = null
}
