package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The beauty camera's confirm dialog: whether it shows (value) and whether its action is still
 * running (processing).
 */
data class DialogViewState(
    val value: Boolean = false,
    val processing: Boolean = false,
    @androidx.annotation.StringRes val tipText: Int = 0,
)
