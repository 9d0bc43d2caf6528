package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class CameraBottomParamsViewState2(
    val zoomValue: Int = 0,
    val selectItemId: Int = 0,
    val uiType: Int = 0,
    val offsetY: Float = 0f,
    val panelOffsetY: Float = 0f,
    val awbPanelBgHeight: Float = 0f,
)
