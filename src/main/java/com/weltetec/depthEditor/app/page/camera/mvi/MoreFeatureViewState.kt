package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The top bar's "more" panel: whether it shows, and its type (1 hides the timer entry, 2 the
 * assistant entry).
 */
data class MoreFeatureViewState(
    val show: Boolean = false,
    val type: Int = 0,
) : ShowableState {
    override fun isShow(): Boolean = show
}
