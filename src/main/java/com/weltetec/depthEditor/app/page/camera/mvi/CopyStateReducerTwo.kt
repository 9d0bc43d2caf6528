/*
 * Returns the result of ViewStateUtils.copyWithShow called with the state, a fixed label string
 * and false as arguments.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import viewstate.ViewStateUtils

object CopyStateReducerTwo : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(s: BaseShowViewState): BaseShowViewState {
        return ViewStateUtils.copyWithShow(s, "\$this\$updateState", false)
    }
}
