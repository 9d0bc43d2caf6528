package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class BeautyPaletteViewState(
    val isActivity: Boolean = false,
    val openPanelIsSetting: Boolean = false,
    val holdSelectedShutter: Boolean = false,
    val faceIntensityMap: Map<String, Float> = emptyMap(),
    val shapeIntensityMap: Map<String, Float> = emptyMap(),
    val lutIntensityMap: Map<String, Int> = emptyMap(),
    val assistProgressValue: Map<String, Int> = emptyMap(),
    val values: Map<String, Int> = emptyMap(),
    val show: Boolean = false,
)
