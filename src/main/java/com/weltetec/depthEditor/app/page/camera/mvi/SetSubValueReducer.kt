/*
 * Casts the held action to ChangeLightModelAction and stores its model's value as
 * selectedSubValueIndex; a different action subtype fails with ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetSubValueReducer(
    private val action: CameraAction8
) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        val value = (action as CameraAction8.ChangeLightModelAction).model.value
        return s.copy(selectedSubValueIndex = value)
    }
}
