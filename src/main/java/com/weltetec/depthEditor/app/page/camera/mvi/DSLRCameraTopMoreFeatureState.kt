/*
 * Panel state whose show flag backs isShow; both modes default to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRCameraTopMoreFeatureState(
    val show: Boolean = false,

    val cameraShootMode: Int = 0,
    val gridSelectMode: Int = 0,
) : ShowableState {
    override fun isShow() = show
}
