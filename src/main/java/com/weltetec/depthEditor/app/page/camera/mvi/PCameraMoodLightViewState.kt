/*
 * Immutable mood-light view state holding an open flag, the picked color, the saturation and
 * screen intensities, and panel visibility. It also has one seek flag per control, matching the
 * Seek actions of MoodLightAction, and the current screen ratio.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Color

data class PCameraMoodLightViewState (
    val isOpen: Boolean = false,
    val pickColor: Int = Color.parseColor("#c7f2fb"),
    val saturationIntensity: Float = 1.0f,
    val screenIntensity: Float = 1.0f,
    val isShowColorPanel: Boolean = true,
    val isShowColorAllPanel: Boolean = true,
    val isSeekColor: Boolean = false,
    val isSeekSaturation: Boolean = false,
    val isSeekScreen: Boolean = false,
    val currentScreenRatio: Float = 1.0f,
)
