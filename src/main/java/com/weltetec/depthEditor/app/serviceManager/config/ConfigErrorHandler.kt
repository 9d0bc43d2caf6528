/*
 * Coroutine exception handler for the ConfigLoader scope; it registers under the key given at
 * construction, and ConfigLoader passes CoroutineExceptionHandler's own key.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ConfigErrorHandler(
    key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    // Exceptions from config loading are ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }

}
