/*
 * Picks the selected item id for the bottom params from the continuous-operation position carried
 * by the action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SelectItemUpdate(
    private val action: CameraAction3
) : Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            // Positions 1 and 2 map to 7 and 8; anything else falls back to 6.
            selectItemId = when ((action as CameraAction3.ChangeContinuousOperationPositionAction).position) {
                // Position 0 shares the fallback id, so positions 0, 3 and -1 all give 6.
                0 -> 6
                1 -> 7
                2 -> 8
                else -> 6
            }
        )
    }
}
