/*
 * Suspending action that, when invoked, calls initialize on the held DslrCameraViewModel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import kotlinx.coroutines.CoroutineScope

class InitSuspendAction(
    private val viewModel: DslrCameraViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.initialize()
    }
}
