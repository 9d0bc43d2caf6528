/*
 * Holds the state of the continuous side zoom view. Built with no arguments, every flag is false
 * and quickZoomData pairs -1 with an empty map.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousSideZoomViewState(
    val show: Boolean = false,
    val quickZoomData: Pair<Int, HashMap<Int, Float>> = Pair(-1, HashMap()),
    val showFullDisplay: Boolean = false,
    val hideUi: Boolean = false,
) {
    override fun toString(): String =
        "CameraContinuousSideZoomViewState(show=$show, quickZoomData=$quickZoomData, showFullDisplay=$showFullDisplay)"
}
