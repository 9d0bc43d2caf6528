/*
 * Suspending block that collects the view model's elapsed-time flow into a HistogramTickCollector,
 * so each emitted value refreshes flash visibility.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import kotlinx.coroutines.CoroutineScope

class HistogramTickCollectorLambda(
        private val fragment: PortraitCameraTopMenuFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {

            fragment.viewModel.elapsedTimeStateFlow.collect(HistogramTickCollector(fragment))
        }
    }
