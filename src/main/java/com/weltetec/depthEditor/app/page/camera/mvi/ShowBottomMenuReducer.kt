/*
 * Reducer that enables the shutter in the bottom menu state through copy, leaving every other
 * field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowBottomMenuReducer : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {

    override fun invoke(it: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        return it.copy(shutterEnable = true)
    }
}
