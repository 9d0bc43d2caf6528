/*
 * Top resolution bar state with the fps, a resolution code, and per-option disable and hide flags;
 * it is hidden by default at 30 fps with code 1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.content.Context

/**
 * 录像分辨率
 */
data class CameraTopResolutionViewState constructor(
    val show: Boolean = false,
    val videoFps: Int = 30,
    val resolution: Int = 1,
    val disableFps30: Boolean = false,
    val disable1080P: Boolean = false,
    val disable2K: Boolean = false,
    val disable4K: Boolean = false,
    val hide1080P: Boolean = false,
    val hide2K: Boolean = false,
    val hide4K: Boolean = false,
) : ShowableState {
    override fun isShow() = show

    /** The top bar's resolution label, as the resolution panel's collectors name the codes. */
    fun getLevelText(context: Context): String = when (resolution) {
        // Codes map 0 to 720P, 2 to 2K and 3 to 4K; code 1 and any other code give 1080P.
        0 -> "720P"
        2 -> "2K"
        3 -> "4K"
        else -> "1080P"
    }
}
