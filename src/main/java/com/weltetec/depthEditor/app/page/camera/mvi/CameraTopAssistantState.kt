/*
 * Holds the top assistant's flags, where visibility through ShowableState reads only show and
 * ignores the tool toggles.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopAssistantState(
    val show: Boolean = false,
    val useFocusPeaking: Boolean = false,
    val useZebra: Boolean = false,
    val useHistogram: Boolean = false,
    val disableFocusPeakingAndZebra: Boolean = false,
): ShowableState {
    override fun isShow() = show
}
