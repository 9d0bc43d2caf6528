/*
 * Dismisses the activity held by the view model's activity reference through CameraActivityHelper,
 * and does nothing when the reference yields null.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.util3.CameraActivityHelper

class DismissCameraActivityLambda(
    private val viewModel: BeautyPaletteViewModel
) {

    suspend fun invoke() {
        viewModel.activityRef.get()?.let {
            CameraActivityHelper.dismiss(it)
        }
    }

}
