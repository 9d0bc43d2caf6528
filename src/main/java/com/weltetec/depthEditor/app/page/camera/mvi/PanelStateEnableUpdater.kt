/*
 * Replaces the benefits state with a new one whose enable flag is true, ignoring the incoming
 * state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.camera.benefits.NewUserBenefitsState

object PanelStateEnableUpdater : (NewUserBenefitsState) -> NewUserBenefitsState {
    override fun invoke(state: NewUserBenefitsState): NewUserBenefitsState {
        return NewUserBenefitsState(
            enable = true
        )
    }
}
