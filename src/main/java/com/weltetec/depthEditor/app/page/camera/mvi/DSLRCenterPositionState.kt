/*
 * Holds a top and a bottom Float position, both 0 by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRCenterPositionState(
    val top: Float = 0f,
    val bottom: Float = 0f
)
