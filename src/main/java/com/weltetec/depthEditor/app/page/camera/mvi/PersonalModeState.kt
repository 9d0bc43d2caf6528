package com.weltetec.depthEditor.app.page.camera.mvi

/** Whether the personal-mode button is selected. */
data class PersonalModeState(
    val isBtnSelected: Boolean = false,
)
