/*
 * Shows the beauty introduce view at the position of the preset item whose mode matches the
 * action's mode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaultConfigs

class SelectMediaIndexLambda(
    private val action: CameraModeAction,
) : Function1<CameraBeautyIntroduceViewState, CameraBeautyIntroduceViewState> {
    override fun invoke(
        thisUpdateState: CameraBeautyIntroduceViewState,
    ): CameraBeautyIntroduceViewState {
        // indexOfFirst yields -1 when no preset matches. An action other than
        // ChangeBeautyModeParamsAction makes the cast throw.
        val index = CameraDefaultConfigs.presetItems.indexOfFirst {
            it.mode == (action as CameraModeAction.ChangeBeautyModeParamsAction).mode
        }
        return thisUpdateState.copy(
            show = true,
            position = index,
        )
    }
}
