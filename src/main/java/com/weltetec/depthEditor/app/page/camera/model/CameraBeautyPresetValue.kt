/*
 * Holds three required Ints; with no defaults, all must be passed.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class CameraBeautyPresetValue(
    val start: Int,
    val middle: Int,
    val end: Int,
)
