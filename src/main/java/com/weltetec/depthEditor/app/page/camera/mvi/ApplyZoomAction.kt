/*
 * Reducer that copies ratio, param and item from a ClickContinuousItemAction into the zoom fields
 * and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyZoomAction(private val action: CameraAction) :
    (CameraBottomParamsViewState) -> CameraBottomParamsViewState {

    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        // param is converted with toLong and item with toInt to fit the state's fields. An action
        // of any other subtype fails the cast.
        return updateState.copy(
            zoomRatio = (action as CameraAction.ClickContinuousItemAction).ratio,
            param = action.param.toLong(),
            curItem = action.item.toInt()
        )
    }
}
