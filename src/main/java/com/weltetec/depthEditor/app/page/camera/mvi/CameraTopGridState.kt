/*
 * Grid overlay state that starts hidden; isShow reports the show flag to ShowableState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopGridState(
    val show: Boolean = false,
    val useStraightenLine: Boolean = false,
    val unfoldFibonacciView: Boolean = false,
    val selectMode: Int = 0
) : ShowableState {
    override fun isShow() = show
}
