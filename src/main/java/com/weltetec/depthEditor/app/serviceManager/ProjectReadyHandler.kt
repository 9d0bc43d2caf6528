/*
 * Waits for the project load to become ready, then adds default masks and hands the work to a
 * FaceDetectHandler registered on the preview node. A terminal event that is not ready reports
 * false to the callback, and all other events are ignored.
 */
package com.weltetec.depthEditor.app.serviceManager

import app.depth.ReLensAppProcessContext
import app.tune.ValvoVelUtils
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Consumer
import task.loader.LoadProgress

class ProjectReadyHandler(
    val owner: NewUserBenefitManager,
    val projectModel: PrjFileModel,
    val editPage: ReLensAppProcessContext,
    val callback: ((Boolean) -> Unit)?
) : Consumer<LoadProgress> {
    override fun accept(processEvent: LoadProgress) {
        if (processEvent.isReady) {
            ValvoVelUtils.addDefaultMasks(projectModel)
            // As the depth analysis does: the preview switch is told, then the face handler waits
            // on the edit page's preview node.
            editPage.previewSwitch.notifyUnknownResult(null)
            editPage.editPagePreviewNode.notifyUnknownResult(
                FaceDetectHandler(
                    owner,
                    projectModel,
                    editPage,
                    callback
                )
            )
        } else if (processEvent.isTerminal) {
            if (callback != null) {
                callback.invoke(false)
            }
        }
    }
}
