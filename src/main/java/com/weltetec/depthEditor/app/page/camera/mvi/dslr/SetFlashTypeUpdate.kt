/*
 * Reducer that returns a copy of the FlashState with flashType replaced by the value given at
 * construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

class SetFlashTypeUpdate(private val newFlashType: Int) : (FlashState) -> FlashState {
    override fun invoke(flashState: FlashState) = flashState.copy(flashType = newFlashType)
}
