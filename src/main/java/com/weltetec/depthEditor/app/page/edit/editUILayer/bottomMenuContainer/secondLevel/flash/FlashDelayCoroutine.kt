/*
 * Suspends the caller for a fixed 300 ms without blocking a thread.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import kotlinx.coroutines.delay

class FlashDelayCoroutine {
    suspend fun run() {
        delay(300L)
    }
}
