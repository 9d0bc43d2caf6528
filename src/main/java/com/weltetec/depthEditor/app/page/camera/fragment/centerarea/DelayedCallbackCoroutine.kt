package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import depth.util.DepthUtils

// Lambda to wrap post-delayed callback coroutine
class DelayedCallbackCoroutine(
    private val viewModel: CameraAreaFragment2
) {
    // Runs the pending update after a 300 ms pause
    suspend fun execute() {
        DepthUtils.delay(300L)
        // pendingUpdate is read after the pause, so a null one is skipped.
        viewModel.pendingUpdate?.run()
    }
}
