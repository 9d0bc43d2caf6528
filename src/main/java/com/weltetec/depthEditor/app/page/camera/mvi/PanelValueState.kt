package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class PanelValueState(
    val panelType: Int = 0,
    val cameraZoom: Int = 0,
)
