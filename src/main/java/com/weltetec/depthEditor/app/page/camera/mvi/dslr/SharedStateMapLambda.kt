/*
 * Replaces a CameraMapState's map with a new mutable copy of the constructor map, so each result
 * gets its own map.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraMapState

class SharedStateMapLambda(private val map: Map<Int, Int>) : (CameraMapState) -> CameraMapState {
    override fun invoke(state: CameraMapState) = state.copy(
        map = map.toMutableMap(),
    )
}
