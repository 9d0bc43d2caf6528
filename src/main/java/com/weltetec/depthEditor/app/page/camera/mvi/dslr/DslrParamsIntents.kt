package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Taps on the DSLR page's bottom parameter bar, handled by DslrCameraViewModel.handleBottomBarAction.
 */
sealed interface DslrParamsIntents {
    object ZoomToggle : DslrParamsIntents
    object ZoomTypeSwitch : DslrParamsIntents
    object DslrParamsReset : DslrParamsIntents
    object Reset : DslrParamsIntents
    object ColorPaletteEnter : DslrParamsIntents
    object OpenColorPanel : DslrParamsIntents
    object ColorPickerTap : DslrParamsIntents
    object ParamsPanelClick : DslrParamsIntents
    /** A value set on the bar's slider; handleBottomBarAction has no branch for it. */
    data class SetValue(val value: Float) : DslrParamsIntents
}
