/*
 * Suspending block that collects the view model's menu state into a TopPanelVisibilityCollector,
 * which shows or hides the top panel for each state.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import kotlinx.coroutines.CoroutineScope

class TopPanelStateCollector(
        private val fragment: PortraitCameraTopMenuFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {

            fragment.viewModel.menuState.collect(TopPanelVisibilityCollector(fragment))
        }
    }
