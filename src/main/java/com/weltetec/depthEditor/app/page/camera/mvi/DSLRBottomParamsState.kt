/*
 * Immutable bottom parameters state for the DSLR screen. Every flag starts false, so a default
 * instance is hidden, idle and not collapsed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRBottomParamsState(
    val zoomShow: Boolean = false,
    val showFullDisplay: Boolean = false,
    val beautyStateRes: Int = 2131886515,
    val zoomBelow: Boolean = false,
    val isCapturing: Boolean = false,
    val isShowing: Boolean = false,
    val isCollapsed: Boolean = false,

    )
