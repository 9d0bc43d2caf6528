/*
 * Opens a media item from the album preview by sending it to an export, a live-photo save, the
 * preview panel or a background recipe task. invoke returns early when the presenter's current
 * index is outside its media list or the bean's file is missing. Items are handled here only when
 * the config check passes and they are not a 4K capture, continuous shot or new-user-benefit item.
 * A type 1 item must also have a longer side below 3840. Every other item runs RecipeTaskRunnable
 * in the background.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import pool.Consumer
import app.dispatch6.DispatchRunnable6
import app.dispatch6.TaskRunnable2
import app.task4.MediaExporter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.recipe.RecipeTaskRunnable
import scope.PrjFileHelper
import app.context.ThreadUtil
import util.MessageHelper

class OpenMediaLambda(
    private val presenter: CameraAlbumPreviewPresenter,
    private val cameraMediaBean: CameraMediaBean
) : () -> Unit {
    override fun invoke() {
        if (presenter.currentIndex < 0 || presenter.currentIndex >= presenter.mediaList.size) {
            return
        }
        val path = cameraMediaBean.getPath()
        val ex = File(path)
        if (!ex.exists()) {
            return
        }
        // Example: a type 1 item of 4000 by 3000 has a longer side of 4000, which is not below
        // 3840, so it falls to the background branch.
        if (MessageHelper.isConfigEnabled() && !cameraMediaBean.isCapture4KVideo && !cameraMediaBean.isContinuousPhoto && (cameraMediaBean.getType() != 1 || Math.max(
                cameraMediaBean.getWidth(),
                cameraMediaBean.getHeight()
            ) < 3840) && !cameraMediaBean.getUseNewUserBenefit()
        ) {
            // The success and failure callbacks are set on the shared exporter before exportBean
            // so that its result reaches the presenter.
            if (cameraMediaBean.getType() == 0) {
                (presenter.pageContext as CameraAlbumPageContext).loadingState.hide()
                val exporter = MediaExporter.INSTANCE
                exporter.onSuccess = TaskRunnable2(presenter, 24)
                exporter.onFailure = DispatchRunnable6(presenter, 17)
                exporter.exportBean(cameraMediaBean)
                return
            }
            if (cameraMediaBean.isLivePhoto()) {
                (presenter.pageContext as CameraAlbumPageContext).loadingState.hide()
                // The preference read and the export run on the Default dispatcher, and the
                // consumer later switches to Main for the timer.
                PrjFileHelper.newMainScope().launch(Dispatchers.Default) {
                    val saveBoth =
                        SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                    MediaExporter.INSTANCE.exportVideo(
                        cameraMediaBean.getPath(),
                        cameraMediaBean.useExtendWatermark(),
                        MediaResultConsumer(cameraMediaBean, saveBoth, presenter) as Consumer<String>
                    )
                }
            } else {
                val previewPanel = (presenter.pageContext as CameraAlbumPageContext).previewPanel
                previewPanel.target = cameraMediaBean
                previewPanel.mode = 1
                previewPanel.execute()
            }
        } else {
            ThreadUtil.runInBackground(
                RecipeTaskRunnable(cameraMediaBean, 1, presenter, ex),
                ""
            )
        }
    }

    /**
     * Coroutine body that only hides the album page's loading state.
     */
    class OpenMediaHideCoroutine(
        private val presenter: CameraAlbumPreviewPresenter
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            (presenter.pageContext as CameraAlbumPageContext).loadingState.hide()
        }
    }
}
