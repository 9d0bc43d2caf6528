/*
 * Holds one immutable snapshot of the camera screen's bottom parameter panel: display texts for
 * exposure, zoom and white balance, which panels and buttons are shown, the auto flags and the
 * continuous-shooting settings.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Every field has a default, so a no-argument instance gives the starting state, and later states
 * come from copy() with only the changed fields; the generated equals compares all fields,
 * including the map inside quickZoomData by content.
 */
data class CameraBottomParamsViewState(
    val exposureText: String = "0.0",
    val zoomText: String = "1.0X",

    val awbText: String = "3000",

    val focusIntensity: Float = 0f,

    val selectItemId: Int = -1,

    val hidePanel: Boolean = false,

    val showRecipePanel: Boolean = true,

    val showAutoParamsBtn: Boolean = false,

    val autoParamsBtnSelected: Boolean = false,
    val isExposureLogoAuto: Boolean = true,
    val isIsoLogoAuto: Boolean = true,
    val isFocusLogoAuto: Boolean = true,

    val quickZoomData: Pair<Int, HashMap<Int, Float>> = Pair(-1, HashMap()),
    val showFilterPanel: Boolean = false,
    val showBeautyPanel: Boolean = false,
    val continuousDelayTime: Float = 3f,
    val continuousSpeed: Long = 1000,
    val continuousNumber: Int = 10,
    val showAwbPanel: Boolean = false,
    val awbMode: Int = 0,
    val showFullDisplay: Boolean = false,
    val isContinuousShooting: Boolean = false,
    val isRecording: Boolean = false,
    val showPresetPanel: Boolean = false,
    val isFrontCamera: Boolean = false,
    val liveMode: Boolean = false,
    val showWorldIcon: Boolean = false,
    val showPersonIcon: Boolean = false,
    val selectedFilterId: Int = -1,
    val ready: Boolean = false,
)
