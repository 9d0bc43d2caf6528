/*
 * Replaces the benefits state with a new one whose enable flag is false; the incoming state is
 * never read.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.camera.benefits.NewUserBenefitsState

object PanelStateDisableUpdater : (NewUserBenefitsState) -> NewUserBenefitsState {
    override fun invoke(state: NewUserBenefitsState): NewUserBenefitsState {
        return NewUserBenefitsState(
            enable = false
        )
    }
}
