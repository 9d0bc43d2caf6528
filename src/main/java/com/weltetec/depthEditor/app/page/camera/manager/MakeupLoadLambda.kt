/*
 * Wraps MakeupConfigManager2.downloadAll as a suspend lambda that a coroutine launcher can run.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import kotlinx.coroutines.CoroutineScope

val makeupLoadLambda = object : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MakeupConfigManager2.downloadAll()
    }
}
