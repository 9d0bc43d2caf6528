/*
 * Opens the current preview item by one of four routes: a background RecipeTaskRunnable,
 * MediaExporter.exportBean for type 0, a video export for live photos that ExportResultCallback
 * completes, or the page's media selector. The export routes show the toolbar state first, and for
 * live photos ExportResultCallback hides it again.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import app.camera.recipe.RecipeTaskRunnable
import app.dispatch6.DispatchRunnable2
import app.dispatch6.DispatchRunnable4
import app.task4.MediaExporter
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import scope.PrjFileHelper
import app.context.ThreadUtil
import util.MessageHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class PreviewOpenAction(
    val presenter: CameraAlbumPreviewPresenter,
    val cameraMediaBean: CameraMediaBean,
) : () -> Unit {

    override fun invoke() = openPreview()

    private fun openPreview() {
        val index = presenter.currentIndex
        // An out-of-range currentIndex aborts, for example -1, or 0 when mediaList is empty; the
        // index is not used after this check.
        if (index < 0 || index >= presenter.mediaList.size)
            return

        val file = File(cameraMediaBean.path)
        if (!file.exists()) {
            // file missing: nothing to open
            return
        }

        // The direct routes need the config flag on, no new-user benefit, no continuous shot, and
        // either a type other than 1 or a longer side under 3840. For example, type 1 at 4000x3000
        // has a longer side of 4000 and falls through to the recipe task.
        if (MessageHelper.isConfigEnabled() &&
            !cameraMediaBean.useNewUserBenefit &&
            !cameraMediaBean.isContinuousPhoto &&
            (cameraMediaBean.type != 1
                    || cameraMediaBean.width.coerceAtLeast(cameraMediaBean.height) < 3840)) {
            if (cameraMediaBean.type == 0) {
                (presenter.pageContext as PortfolioPageContext).toolbarState.show()
                // Both callbacks are assigned before exportBean, so they are already set when it
                // reports back.
                MediaExporter.INSTANCE.onSuccess = DispatchRunnable4(presenter, 18)
                MediaExporter.INSTANCE.onFailure = DispatchRunnable2(presenter, 22)
                MediaExporter.INSTANCE.exportBean(cameraMediaBean)
            } else {
                // Non-zero types split here: live photos are exported as video, and all other
                // media go to the media selector.
                if (cameraMediaBean.isLivePhoto) {
                    (presenter.pageContext as PortfolioPageContext).toolbarState.show()
                    PrjFileHelper.newMainScope()
                        .launch(Dispatchers.Default, start = CoroutineStart.DEFAULT) {
                            // This runs on Dispatchers.Default. When the preference is unset, both
                            // parts of the live photo are saved by default.
                            val isSaveBoth = SpHelper.preferences.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                            MediaExporter.INSTANCE.exportVideo(
                                cameraMediaBean.path,
                                cameraMediaBean.useExtendWatermark(),
                                ExportResultCallback(cameraMediaBean, isSaveBoth, presenter)
                            )
                        }
                } else {
                    (presenter.pageContext as PortfolioPageContext).mediaSelector.selectedBean =
                        cameraMediaBean
                    // The selected bean is assigned before the mode and execute(), so the selector
                    // already holds this bean when it runs.
                    presenter.pageContext.mediaSelector.mode = 1
                    presenter.pageContext.mediaSelector.execute()
                }
            }
        } else {
            // Every case the condition rejects goes to a RecipeTaskRunnable in the background,
            // which is given the bean, 1, the presenter and the file already checked to exist.
            ThreadUtil.runInBackground(RecipeTaskRunnable(cameraMediaBean, 1, presenter, file), "")
        }
    }

    /**
     * Being suspend operators, these wrappers can only be invoked from a coroutine; each one shows
     * or hides the same toolbar state.
     */
    object ShowLoadingCoroutine {
        suspend operator fun invoke(presenter: CameraAlbumPreviewPresenter) {
            (presenter.pageContext as PortfolioPageContext).toolbarState.show()
        }
    }

    object HideLoadingCoroutine {
        suspend operator fun invoke(presenter: CameraAlbumPreviewPresenter) {
            (presenter.pageContext as PortfolioPageContext).toolbarState.hide()
        }
    }
}
