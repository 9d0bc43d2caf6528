/*
 * Reducer for a ChangeSelectedParamIdAction that makes the action's param id the current face
 * param, records it under the current tab and hides preset delete.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateFilterIntensityLambda(
    private val action: CameraAction
) : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(currentState: PCameraFaceViewState): PCameraFaceViewState {
        // toMutableMap builds a new map, so the previous state's tabParamIdMap is left untouched.
        val mutableMap = currentState.tabParamIdMap.toMutableMap()
        val paramId = (action as CameraAction.ChangeSelectedParamIdAction).paramId
        // Replaces any earlier entry for this tab, so with tab 2 and paramId 5 the map holds 2 to
        // 5.
        mutableMap[currentState.tab] = paramId
        return currentState.copy(
            faceParamId = paramId,
            tabParamIdMap = mutableMap,
            isShowPresetDelete = false
        )
    }
}
