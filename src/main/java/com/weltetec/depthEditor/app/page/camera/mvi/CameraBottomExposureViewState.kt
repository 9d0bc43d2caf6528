/*
 * Holds display texts, starting at "1600" ISO and "1/100" shutter.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraBottomExposureViewState(
    val selectItemId: Int = -1, // -1 代表没选中

    val isoText: String = "1600",
    val speedShutterText: String = "1/100"
)
