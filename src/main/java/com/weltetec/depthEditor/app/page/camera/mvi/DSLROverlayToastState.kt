/*
 * Holds overlay toast display state; by default the toast is hidden and every flag is false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLROverlayToastState(
    val show: Boolean = false,
    val toastString: String = "",
    val previewBottom: Float = 0f,
    val zoomShowOverPreview: Boolean = false,
    val secondPanelShow: Boolean = false
)
