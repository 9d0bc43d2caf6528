/*
 * Holds whether the camera assistant tips are shown; they are hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraAssistantTipsViewState(val show: Boolean = false)
