/*
 * Returns a FlashUiState copy whose shootState is 5, other fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetShootStateUpdate : (FlashUiState) -> FlashUiState {

    override fun invoke(it: FlashUiState) = it.copy(shootState = 5)
}
