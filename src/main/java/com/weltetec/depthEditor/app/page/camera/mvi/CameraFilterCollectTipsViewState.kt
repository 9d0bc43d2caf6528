/*
 * Holds whether the filter-collect tip shows and the string resource it uses.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraFilterCollectTipsViewState(
    val show: Boolean = false,
    val textResId: Int = 2131887740
)
