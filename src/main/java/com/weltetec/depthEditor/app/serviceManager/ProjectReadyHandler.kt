package com.weltetec.depthEditor.app.serviceManager

import com.weltetec.depthEditor.app.page.edit.EditPageContext
import app.tune.ValvoVelUtils
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Consumer
import task.loader.LoadProgress

class ProjectReadyHandler(
    val owner: NewUserBenefitManager,
    val projectModel: PrjFileModel,
    val editPage: EditPageContext,
    val callback: ((Boolean) -> Unit)?
) : Consumer<LoadProgress> {
    /**
     * Ready: add the default masks, stop listening for readiness, then hand over to face
     * detection. Terminal but not ready: report failure.
     */
    override fun accept(processEvent: LoadProgress) {
        if (processEvent.isReady) {
            ValvoVelUtils.addDefaultMasks(projectModel)
            editPage.readyListener.set(null)
            editPage.faceDetectListener.set(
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
