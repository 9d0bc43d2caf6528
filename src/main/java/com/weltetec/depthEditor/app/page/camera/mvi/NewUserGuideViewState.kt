package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The camera's new-user guide: which tips show, whether the white-balance guide video shows, and
 * whether the guide swallows touches. All false keeps the guide view detached.
 */
data class NewUserGuideViewState(
    val showWbTips: Boolean = false,
    val showIsoTips: Boolean = false,
    val showPresetTips: Boolean = false,
    val showCameraModeTips: Boolean = false,
    val showWbGuide: Boolean = false,
    val interceptTouch: Boolean = false,
)
