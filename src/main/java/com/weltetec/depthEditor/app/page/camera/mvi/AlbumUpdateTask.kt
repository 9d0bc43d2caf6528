package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import kotlinx.coroutines.CoroutineScope

/**
 * The album update the portrait shutter launches once: the album thumbnail shows [media], or the
 * latest photo of the camera album when it is null (none when the album is empty).
 */
class AlbumUpdateTask(
    private val viewModel: BeautyPaletteViewModel,
    private val media: CameraMediaBean?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val latest = media ?: CameraMediaManager.getInstance().usefulPhotos.firstOrNull()
        viewModel.emitEvent(viewModel.captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(latest))
    }
}
