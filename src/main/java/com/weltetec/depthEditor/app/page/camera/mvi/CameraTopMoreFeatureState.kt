/*
 * State for the top more-feature panel; isShow passes its show flag to ShowableState callers.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopMoreFeatureState(
    val show: Boolean = false,
    val cameraShootMode: Int = 0,
) : ShowableState {
    override fun isShow(): Boolean {
        return show
    }

}
