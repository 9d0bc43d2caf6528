/*
 * Only hides the flash state: copies it with show false and keeps all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

/**
 * description ：重置panel
 */
object ResetPanelUpdate : (FlashState) -> FlashState{

    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(show = false)
    }

}
