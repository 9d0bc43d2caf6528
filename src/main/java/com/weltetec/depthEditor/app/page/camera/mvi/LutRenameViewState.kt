package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The imported lut rename view: hidden by default, with id -1 and an empty name.
 */
data class LutRenameViewState(
    val show: Boolean = false,
    val id: Int = -1,
    val pribeNo: String = "",
)
