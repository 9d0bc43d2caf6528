package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class DslrBeautyPanelState(
    val showHint: Boolean = false,
    val isShow: Boolean = false,
    val selectedPresetId: String = "",
    val show: Boolean = false,
    val currentUiTitleId: String = "",
)
