/*
 * Top more-feature state whose ShowableState visibility is simply the show flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class PCameraTopMoreFeatureState(
    val show: Boolean = false,
    val gridSelectMode: Int = 0,
) : ShowableState {
    override fun isShow() = show
}
