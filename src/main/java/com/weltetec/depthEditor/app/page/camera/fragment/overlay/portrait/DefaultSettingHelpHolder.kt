/*
 * Mutable pair holding the default-setting help dialog's binding and the beauty palette view
 * model. Both start null and must be assigned before use.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.databinding.DialogCameraBeautyPaletteDefaultSettingHelpBinding

/**
 * 默认设置holder支持
 *
 */
class DefaultSettingHelpHolder {
    var binding: DialogCameraBeautyPaletteDefaultSettingHelpBinding? = null
    var viewModel: BeautyPaletteViewModel? = null
}
