/*
 * Sealed family of camera-screen intents, each a data class carrying the values its handler needs.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState

sealed interface CameraIntent {

    data class UpdateZoomValue(val zoomValue: Float) : CameraIntent

    data class UpdateZoomState(val zoomBelow: Boolean) : CameraIntent

    /**
     * Both collections default to new empty instances, so the intent can be sent with no extra
     * info.
     */
    data class JumpToPurchasePage(val infoSet: Set<String> = hashSetOf(), val infoMap: Map<String, Any> = hashMapOf()) : CameraIntent

    data class UpdateCenterAreaPosition(val state: DSLRCenterPositionState) : CameraIntent

    data class UpdateScale(val scale: Float) : CameraIntent

}
