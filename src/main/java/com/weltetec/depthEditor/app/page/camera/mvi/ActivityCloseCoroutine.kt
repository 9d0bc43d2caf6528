/*
 * Closes the activity held in the view model's reference through CameraActivityHelper, and returns
 * early without calling it when that reference yields null.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.util3.CameraActivityHelper
import kotlinx.coroutines.CoroutineScope

class ActivityCloseCoroutine(
    private val viewModel: BeautyPaletteViewModel
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.activityRef.get() ?: return
        CameraActivityHelper.close(viewModel.activityRef.get())
    }

}
