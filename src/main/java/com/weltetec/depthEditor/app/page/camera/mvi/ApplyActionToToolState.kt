/*
 * Copies the ratio chosen by a ChooseRatioTypeAction into the shared camera view state as
 * imageRatio, keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Same cast precondition as ApplyActionToTopBar; only imageRatio changes.
 */
internal class ApplyActionToToolState(private val action: CameraModeAction):(PCameraSharedViewState) -> PCameraSharedViewState {

    override fun invoke(state: PCameraSharedViewState): PCameraSharedViewState {
        return state.copy(imageRatio=(action as CameraModeAction.ChooseRatioTypeAction).ratioType)
    }
}
