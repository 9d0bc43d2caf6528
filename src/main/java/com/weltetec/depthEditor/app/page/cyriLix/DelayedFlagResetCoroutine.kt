/*
 * Hides the toast after 1.5 seconds but keeps its text, unless a newer action has changed
 * lastActionTime in the meantime.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import kotlinx.coroutines.flow.update
import depth.util.DepthUtils
import app.cyrilix.state.ToastViewState

internal suspend fun delayedFlagResetCoroutine(vm: CyriLixViewModel, time: Long) {
    DepthUtils.delay(1500L)
    if (vm.lastActionTime == time) {
        vm.toastFlow.update { ToastViewState(false, it.str) }
    }
}
