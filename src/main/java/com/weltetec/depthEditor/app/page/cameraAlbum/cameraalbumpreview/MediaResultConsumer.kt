/*
 * Handles the result of an asynchronous media job in one of two modes, chosen by which public
 * constructor built it. Mode 0 takes a media bean and the album presenter. It takes an exported
 * path, saves a live photo with the bean's video thumbnail, then on the main thread hides loading
 * and reschedules the page timer. Mode 1 takes a preset controller and preset name. It takes a
 * load progress and applies the preset once loading is done. The private constructor keeps target
 * and extra matched to type, so the casts in accept line up.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController
import com.weltetec.depthEditor.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.loader.LoadProgress
import media.LocalMediaSaver
import pool.Consumer
import scope.PrjFileHelper

/**
 * type selects the branch in accept, and target and extra hold that mode's two objects.
 */
class MediaResultConsumer private constructor(
    val type: Int,
    val useWatermark: Boolean,
    val target: Any?,
    val extra: Any?
) : Consumer<Any> {

    constructor(
        cameraMediaBean: CameraMediaBean,
        useWatermark: Boolean,
        presenter: CameraAlbumPreviewPresenter
    ) : this(0, useWatermark, cameraMediaBean, presenter)

    constructor(
        controller: OneClickPresetController,
        preset: String,
        useWatermark: Boolean
    ) : this(1, useWatermark, controller, preset)

    override fun accept(data: Any?) {
        when (type) {
            0 -> {
                val cameraMediaBean = target as CameraMediaBean
                val presenter = extra as CameraAlbumPreviewPresenter
                // A null path falls back to the bean's own file, so a live photo is still saved
                // from the original media.
                val path = data as String?
                if (path != null) {
                    LocalMediaSaver.saveLivePhoto(
                        App.context,
                        path,
                        cameraMediaBean.getVideoThumbPath(),
                        useWatermark
                    )
                    PrjFileHelper.newMainScope().launch(Dispatchers.Main) {
                        (presenter.pageContext as CameraAlbumPageContext).loadingState.hide()
                        presenter.pageContext.timerController.schedule()
                    }
                } else {
                    LocalMediaSaver.saveLivePhoto(
                        App.context,
                        cameraMediaBean.getPath(),
                        cameraMediaBean.getVideoThumbPath(),
                        useWatermark
                    )
                    PrjFileHelper.newMainScope().launch(Dispatchers.Main) {
                        (presenter.pageContext as CameraAlbumPageContext).loadingState.hide()
                        presenter.pageContext.timerController.schedule()
                    }
                }
            }
            else -> {
                val controller = target as OneClickPresetController
                val preset = extra as String
                val progress = data as LoadProgress
                // Both checks must pass, so a finished load that is not ready applies nothing.
                if (progress.isTerminal() && progress.isReady()) {
                    controller.applyPreset(preset, useWatermark)
                }
            }
        }
    }
}
