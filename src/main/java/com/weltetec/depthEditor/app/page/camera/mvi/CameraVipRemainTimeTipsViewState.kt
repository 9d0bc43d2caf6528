/*
 * Holds whether the remaining-time tip shows and whether it is for the DSLR camera.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraVipRemainTimeTipsViewState(
    val show: Boolean = false,
    val isDSLRCamera: Boolean = false
)
