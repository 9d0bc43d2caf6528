/*
 * Holds whether the BraviNor introduction is shown; it is hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class BraviNorIntroduceViewState(
    val show: Boolean = false,
)
