/*
 * A color entry with a mutable selection flag; isSelected takes part in equals and hashCode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class MoodLightColorModel(
        val color: Int,
        var isSelected: Boolean
)
