package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.DialogDslrCameraColorDefaultSettingHelpBinding

/**
 * 色彩面板说明
 */
class DefaultSettingHelpHolder {

    /**
     * Both fields are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DslrCameraViewModel

    lateinit var binding: DialogDslrCameraColorDefaultSettingHelpBinding

}
