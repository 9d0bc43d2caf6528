package com.weltetec.depthEditor.app.page.camera.mvi

/** The live mode and ratio that the photo camera's mode settings hold. */
data class CameraModeState(
    val liveMode: Int = 0,
    val ratioType: Int = 1101,
)
