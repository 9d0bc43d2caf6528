package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Hidden by default, with filterId -1 and an empty pribeNo.
 */
internal data class CameraImportedLutRenameViewState(
    val show: Boolean = false,
    val filterId: Int = -1,
    val pribeNo: String = "",
)
