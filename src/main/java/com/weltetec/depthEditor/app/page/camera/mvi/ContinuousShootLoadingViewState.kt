package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class ContinuousShootLoadingViewState(
    val enable: Boolean = false,
    val show: Boolean = false,
    val continuousSpeed: Long = 0L,
)
