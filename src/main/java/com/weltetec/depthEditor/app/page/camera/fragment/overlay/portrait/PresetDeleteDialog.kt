/*
 * Holds the preset delete dialog's binding and view model; both stay null until assigned.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.databinding.DialogPortraitFacePresetDeleteBinding

class PresetDeleteDialog {
  var binding: DialogPortraitFacePresetDeleteBinding? = null
  var viewModel: BeautyPaletteViewModel? = null
}
