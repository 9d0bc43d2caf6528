/*
 * Finishes a live-photo export by saving the result through LocalMediaSaver, then hides the page's
 * toolbar state and calls schedule on its bottom bar on the main thread. The page context must be
 * a PortfolioPageContext, or the cast fails inside the launched coroutine.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import com.weltetec.depthEditor.app.App
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import scope.PrjFileHelper
import pool.Consumer
import media.LocalMediaSaver
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExportResultCallback(
    val mediaBean: CameraMediaBean,
    val saveLiveBoth: Boolean,
    val page: CameraAlbumPreviewPresenter,
) : Consumer<String?> {

    override fun accept(t: String?) {
        val bean = mediaBean
        val save = saveLiveBoth
        // A non-null t is used as the path to save instead of the bean's own path; the thumbnail
        // path and the saveLiveBoth flag pass through unchanged.
        if (t != null) {
            LocalMediaSaver.saveLivePhoto(App.context, t, bean.videoThumbPath, save)
            // Dispatchers.Main keeps the toolbar and bottom-bar calls on the UI thread, whichever
            // thread calls accept.
            PrjFileHelper.newMainScope().launch(Dispatchers.Main, start = CoroutineStart.DEFAULT) {
                (page.pageContext as PortfolioPageContext).toolbarState.hide()
                page.pageContext.bottomBar.schedule()
            }
        } else {
            // With no path in t, the bean's original path is saved instead, so the toolbar is
            // still hidden and a save still happens.
            LocalMediaSaver.saveLivePhoto(
                App.context,
                bean.path,
                bean.videoThumbPath,
                save
            )
            PrjFileHelper.newMainScope().launch(Dispatchers.Main, start = CoroutineStart.DEFAULT) {
                (page.pageContext as PortfolioPageContext).toolbarState.hide()
                page.pageContext.bottomBar.schedule()
            }
        }
    }

}
