/*
 * Collects the view model's exposureState2 into a new TopFeatureStateHandler each time the
 * fragment reaches STARTED, cancels collection below STARTED, and suspends until the lifecycle is
 * destroyed.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class TopFeatureLifecycleCollector(
    private val fragment: DslrTopAreaFragment
) {
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.exposureState2.collect(TopFeatureStateHandler(fragment))
        }
    }
}
