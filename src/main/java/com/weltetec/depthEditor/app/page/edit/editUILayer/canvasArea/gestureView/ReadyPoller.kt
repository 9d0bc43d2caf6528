/*
 * Repeats a readiness check on the settings panel until it reports ready. Each check suspends the
 * coroutine and posts a runnable holding the continuation and the panel to that panel.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import app.base.PageNavigator
import depth.util.DepthUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import util.MainThread

/**
 * Suspends until the settings panel reports ready, checking again every [pollIntervalMillis].
 */
internal class ReadyPoller(
    private val pollIntervalMillis: Long,
) {
    /**
     * Always returns true. The loop exits only on a ready result, so a panel that never becomes
     * ready keeps the caller suspended until its coroutine is cancelled.
     */
    suspend fun run(): Boolean {
        while (true) {
            val isReady = suspendCancellableCoroutine<Boolean> { cont ->
                val debug = PageNavigator.isDebug
                val navigator = PageNavigator.Holder.instance
                MainThread.check()
                val settingsPanel = navigator.settingsPanel
                if (settingsPanel == null) {
                    // With no panel yet, the check counts as not ready, and the loop waits
                    // pollIntervalMillis before trying again.
                    cont.resume(false)
                    return@suspendCancellableCoroutine
                }
                val runnable = ContinuationResumeRunnable(cont, settingsPanel)
                settingsPanel.postTask(0, runnable, false)
            }
            if (isReady) {
                break
            }
            DepthUtils.delay(pollIntervalMillis)
        }
        return true
    }
}
