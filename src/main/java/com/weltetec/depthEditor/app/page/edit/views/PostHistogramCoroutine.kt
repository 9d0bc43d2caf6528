/*
 * Posts a CallbackTask carrying the view and finishConsumer onto the view's UI-thread queue, after
 * ComputeHistogramCoroutine has stored new histogram data.
 */
package com.weltetec.depthEditor.app.page.edit.views

import kotlinx.coroutines.CoroutineScope
import pool.Consumer
import app.dispatch6.CallbackTask

class PostHistogramCoroutine(
    private val view: EditHistogramView,
    private val finishConsumer: Consumer<Boolean>?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        view.post(CallbackTask(14, view, finishConsumer))
    }
}
