package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class DslrBeautyPanelState(
    val showHint: Boolean = false,
    val selectedPresetId: String = "",
    val show: Boolean = false,
    val currentUiTitleId: String = "",
    val categoryId: Int = 0,
    val paramId: Int = -1,
    val presetId: String = "",
    val beautyMap: Map<Int, Float> = emptyMap(),
    val customArgs: Map<Int, Float> = emptyMap(),
    /** The time the presets were last saved; a new value makes observers reload them. */
    val isUpdatePreset: Long = 0L,
)
