/*
 * Waits for the preview pipeline to finish loading and then acts on the outcome. Non-terminal
 * progress is ignored. A ready result reports success to the callback, logs an analytics event and
 * opens the CyriLix page with the file, media info, both models and the camera bean. A terminal
 * result that is not ready only reports failure.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import app.base.PageNavigator
import app.media5.MediaInfo
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Consumer
import task.loader.LoadProgress
import analytics2.Analytics

class CyriLixResultConsumer(
    private val callback: (result: Boolean) -> Unit,
    private val fileLocation: FileLocation,
    private val sourceInfo: MediaInfo?,
    private val tuneModel: TuneModel,
    private val elvoLiaModel: ElvoLiaModel,
    private val cameraMediaBean: CameraMediaBean,
    private val reloadFlag: Boolean
) : Consumer<Any> {
    override fun accept(data: Any) {
        // data must be a LoadProgress, or the cast throws.
        if ((data as LoadProgress).isTerminal) {
            if (data.isReady) {
                // The callback is told of success before the page is built and shown.
                callback.invoke(true)
                Analytics.logEvent("回放相册_快捷编辑_点击")
                val navigator = PageNavigator.Holder.instance
                // Every value the loader prepared goes into the page's Data, so the page opens
                // with the same models the render nodes were fed.
                CyriLixPageContext(
                    navigator,
                    CyriLixPageContext.Data(
                        fileLocation, sourceInfo!!, tuneModel, elvoLiaModel, cameraMediaBean, reloadFlag
                    )
                ).showThisPage()
            } else {
                // A failed load shows no page and logs no event; the callback is the only notice.
                callback.invoke(false)
            }
        }
    }
}
