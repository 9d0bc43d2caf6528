/*
 * Snapshot the overlay renders: whether it shows, and which animation plays.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview

data class SceneDetectLoadingViewState(
    val isShow: Boolean,
    val showSecondAnimate: Boolean
)
