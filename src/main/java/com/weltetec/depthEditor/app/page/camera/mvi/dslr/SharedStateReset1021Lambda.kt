/*
 * Maps a DSLRBottomMenuState to a copy with showAlbumLoading set to true, with every other
 * property left unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState

object SharedStateReset1021Lambda : (DSLRBottomMenuState) -> DSLRBottomMenuState {
    override fun invoke(state: DSLRBottomMenuState) = state.copy(
        showAlbumLoading = true,
    )
}
