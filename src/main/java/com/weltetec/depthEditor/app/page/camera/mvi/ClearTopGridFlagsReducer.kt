/*
 * Copies the top grid state with show set to false; useStraightenLine and all other fields are
 * kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearTopGridFlagsReducer : (CameraTopGridState) -> CameraTopGridState {
    override fun invoke(updateState: CameraTopGridState): CameraTopGridState {
        return updateState.copy(
            show = false
        )
    }
}
