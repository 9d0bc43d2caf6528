/*
 * Replaces the introduction state with a new hidden one, discarding the incoming state and any
 * other fields it held.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ModeStateDisableUpdater : (BraviNorIntroduceViewState) -> BraviNorIntroduceViewState {
    override fun invoke(state: BraviNorIntroduceViewState): BraviNorIntroduceViewState {
        return BraviNorIntroduceViewState(
            show = false
        )
    }
}
