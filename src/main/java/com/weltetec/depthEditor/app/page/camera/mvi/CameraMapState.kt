package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state of the map control: the moving point, its progress and the value map.
 */
data class CameraMapState(
    val pointX: Float = 0f,
    val pointY: Float = 0f,
    val pointMoving: Boolean = false,
    val movePercent: Float = 0f,
    val map: MutableMap<Int, Int> = HashMap(),
)
