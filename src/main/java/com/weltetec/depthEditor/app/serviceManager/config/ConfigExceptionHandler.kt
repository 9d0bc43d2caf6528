/*
 * Supplies a coroutine exception handler, registered under whatever context key the caller passes,
 * whose empty body swallows any uncaught coroutine failure that reaches it.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ConfigExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    // Uncaught exceptions are deliberately ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
