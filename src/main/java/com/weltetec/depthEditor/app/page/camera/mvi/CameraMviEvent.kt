/*
 * Defines the one-off events the camera screen emits: four position events for the filter,
 * category, collected-filter and imported-LUT lists, plus the payload-free ResetEvent and
 * DismissEvent singletons.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraMviEvent {
    data class UpdateFilterPositionToCenterEvent(
        val position: Int,
    ) : CameraMviEvent

    data class UpdateCategoryPositionEvent(
        val position: Int,
    ) : CameraMviEvent

    data class UpdateCollectFilterPositionToCenterEvent(
        val position: Int,
    ) : CameraMviEvent

    data class UpdateImportedLutPositionToCenterEvent(
        val position: Int,
    ) : CameraMviEvent
    object ResetEvent : CameraMviEvent
    object DismissEvent : CameraMviEvent
}
