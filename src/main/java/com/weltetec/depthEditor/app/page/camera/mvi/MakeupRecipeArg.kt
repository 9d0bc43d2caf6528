/*
 * Immutable holder pairing a makeup bean name with its default and maximum values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class MakeupRecipeArg(
    val makeupBeanName: String,
    val defaultValue: Float,
    val maxValue: Float,
)
