/*
 * Immutable promotion view state: visibility plus a flag requesting a remaining-time refresh.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class PromotionServiceState(
    val show: Boolean = false,
    val shouldUpdateRemainTime: Boolean = false,
)
