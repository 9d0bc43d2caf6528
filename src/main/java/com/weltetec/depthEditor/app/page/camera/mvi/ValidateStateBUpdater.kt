/*
 * Passes the state, a fixed string and false to ShowStateCopier.copyWithShow and returns its
 * result as it is.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import util.ShowStateCopier

/**
 * 复制状态并将标志设为 false
 */
object ValidateStateBUpdater : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(state: BaseShowViewState) =
        ShowStateCopier.copyWithShow(state, "\$this\$updateState", false)
}
