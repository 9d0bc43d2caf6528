package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * One swatch of the portrait colour panel: its colour and whether it is the picked one.
 */
data class ColorItem(
    val color: Int,
    var selected: Boolean,
)
