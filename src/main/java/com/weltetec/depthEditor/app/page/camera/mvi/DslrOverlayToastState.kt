package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class DslrOverlayToastState(
    val show: Boolean = false,
    val toastString: String = "",
)
