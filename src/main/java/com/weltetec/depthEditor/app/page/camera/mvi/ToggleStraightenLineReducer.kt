/*
 * Flips useStraightenLine each time it runs, so applying it twice gives back the starting value;
 * show is kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleStraightenLineReducer : (CameraTopGridState) -> CameraTopGridState {
    override fun invoke(updateState: CameraTopGridState): CameraTopGridState {
        return updateState.copy(
            useStraightenLine = !updateState.useStraightenLine
        )
    }
}
