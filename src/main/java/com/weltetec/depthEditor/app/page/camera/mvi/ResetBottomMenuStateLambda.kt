/*
 * Maps a bottom menu state to a copy with the color resource list, ad layout and gallery flags all
 * false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBottomMenuStateLambda : (BottomMenuState) -> BottomMenuState {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {
        return updateBottomMenuState.copy(
            showColorResourceRv = false,
            showAdLayout = false,
            showGallery = false,
        )
    }
}
