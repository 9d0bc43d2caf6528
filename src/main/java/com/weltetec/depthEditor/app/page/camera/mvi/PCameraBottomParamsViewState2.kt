package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class PCameraBottomParamsViewState2(
    val tabSelectedIndex: Int = 0,
    val intensity: Float = 0f,
    val secondaryIntensity: Float = 0f,
)
