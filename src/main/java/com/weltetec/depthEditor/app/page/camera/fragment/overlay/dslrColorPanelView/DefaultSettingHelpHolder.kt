package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.DialogDslrCameraColorDefaultSettingHelpBinding

/**
 * 色彩面板说明
 */
class DefaultSettingHelpHolder {

    /**
     * viewModel is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException; binding is null while the help is not shown.
     */
    lateinit var viewModel: DslrCameraViewModel

    var binding: DialogDslrCameraColorDefaultSettingHelpBinding? = null

}
