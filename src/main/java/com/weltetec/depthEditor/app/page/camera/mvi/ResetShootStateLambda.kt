/*
 * Reducer that sets shootUiType to 1 on the bottom menu state and leaves every other field as it
 * was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetShootStateLambda : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {
    override fun invoke(p1: PCameraBottomMenuViewState): PCameraBottomMenuViewState = p1.copy(shootUiType = 1)
}
