/*
 * Mutable holder that pairs the face-preset rename dialog binding with its BeautyPaletteViewModel;
 * both fields start null until they are assigned.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.databinding.DialogPortraitCameraFacePresetRenameBinding

class RenameDialogHolder {

    var binding: DialogPortraitCameraFacePresetRenameBinding? = null

    var viewModel: BeautyPaletteViewModel? = null

}
