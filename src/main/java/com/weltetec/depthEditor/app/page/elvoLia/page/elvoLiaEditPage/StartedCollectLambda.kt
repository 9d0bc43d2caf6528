/*
 * Collects the edit callback flow only while the activity is at least STARTED, restarting on each
 * start, and discards every value through ValueCollector.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

suspend fun ElvoLiaEditActivity.collectStarted() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection is cancelled whenever the lifecycle drops below STARTED.
        viewModel.editCallbackFlow.collect(ValueCollector())
    }
}

class ValueCollector : FlowCollector<ElvoLiaEditCallback> {
    override suspend fun emit(value: ElvoLiaEditCallback) {
        // Emitted values are ignored.
    }
}
