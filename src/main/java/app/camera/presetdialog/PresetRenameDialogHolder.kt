/*
 * Keeps the rename dialog's binding and view model; viewModel is lateinit and must be set before
 * use.
 */
package app.camera.presetdialog

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.DialogDslrCameraBeautyPresetRenameBinding

class PresetRenameDialogHolder {
    var binding: DialogDslrCameraBeautyPresetRenameBinding? = null
    lateinit var viewModel: DslrCameraViewModel
}
