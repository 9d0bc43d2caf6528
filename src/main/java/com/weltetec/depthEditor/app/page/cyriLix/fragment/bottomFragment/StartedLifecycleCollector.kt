package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class StartedLifecycleCollector(
    private val fragment: CyriLixBottomFragment
)  {

    // While the fragment is at least STARTED, forwards each emitted category to the adapter.
    suspend fun collect() {
        // Suspends until destroyed; collection is cancelled on stop and restarted from scratch on
        // each start.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.categoryFlow.collect {
                // A category emitted while the adapter is null is dropped.
                fragment.categoryAdapter?.setSelectedCategory(it)
            }
        }
    }
}
