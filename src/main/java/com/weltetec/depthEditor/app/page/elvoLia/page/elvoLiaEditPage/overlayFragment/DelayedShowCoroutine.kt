/*
 * Waits 300 ms, then sends a history click and marks the state shown; cancelling during the delay
 * skips both.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import editor.action.UserAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayedShow(
    fragment: ElvoLiaOverlayFragment,
    state: DelayedShowState,
) {
    delay(300L)

    fragment.viewModel.onUserAction(UserAction.OnUserClickHistory)

    state.shown = true
}
