/*
 * Holds whether the filter-name tip shows and the name text it displays.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraFilterNameTipsViewState(
    val show: Boolean = false,
    val filterName: String = ""
)
