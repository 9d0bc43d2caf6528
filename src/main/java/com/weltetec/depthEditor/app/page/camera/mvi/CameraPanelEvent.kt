package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class CameraPanelEvent(
    val headerRes: Int = 0,
    val headerRes1: Int = 0,
    val headerRes2: Int = 0,
    val contentRes: Int = 0,
    val save: Int = 0,
    val show: Boolean = false,
    val textResId: Int = 0,
    val targetTextResId: Int = 0,
    val explainResId: Int = 0,
    val selectMode: Int = 0,
)
