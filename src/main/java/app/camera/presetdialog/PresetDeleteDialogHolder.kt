/*
 * Holds the delete dialog's view binding and camera view model as nullable, mutable fields, both
 * null until assigned.
 */
package app.camera.presetdialog

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.DialogDslrCameraBeautyPresetDeleteBinding

class PresetDeleteDialogHolder {
    var binding: DialogDslrCameraBeautyPresetDeleteBinding? = null
    var viewModel: DslrCameraViewModel? = null
}
