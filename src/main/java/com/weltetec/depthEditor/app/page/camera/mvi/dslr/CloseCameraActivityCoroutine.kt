/*
 * Suspend action that closes the camera activity through CameraActivityHelper when the view
 * model's activityRef still yields one. It does nothing otherwise, and the scope argument is
 * unused.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.util3.CameraActivityHelper
import kotlinx.coroutines.CoroutineScope

class CloseCameraActivityCoroutine(private val viewModel: DslrCameraViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.activityRef.get()?.let {
            CameraActivityHelper.close(it)
        }
    }

}
