/*
 * Stateless reducer that sets sharedSettingsRequestId to 1003, one of three codes (1001, 1002,
 * 1003) written by the sibling reducers.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object ClearSharedSettingsUpdate : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(current: DslrSharedViewState): DslrSharedViewState {
        return current.copy(sharedSettingsRequestId = 1003)
    }
}
