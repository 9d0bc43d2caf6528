/*
 * A suspending scope extension that does nothing and returns at once.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.noOpSuspendJob() {
    // no-op
}
