package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * One makeup item of a recipe: its default and its highest intensity, and its name.
 */
data class MakeupArg(
    val defaultValue: Float,
    val maxValue: Float,
    val name: String,
)
