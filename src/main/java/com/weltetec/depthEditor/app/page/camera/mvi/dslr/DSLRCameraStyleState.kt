package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Whether the DSLR camera's style effect shows; the view model's show/hide camera-effect actions
 * set it.
 */
data class DSLRCameraStyleState(val isShow: Boolean = false)
