/*
 * Closed set of DSLR screen events, each carrying one Int for its handler.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface DslrCameraEvent {
    data class RefreshParamsRV(val categoryId: Int) : DslrCameraEvent
    data class ScrollToPositionInIntroduceView(val position: Int) : DslrCameraEvent
}
