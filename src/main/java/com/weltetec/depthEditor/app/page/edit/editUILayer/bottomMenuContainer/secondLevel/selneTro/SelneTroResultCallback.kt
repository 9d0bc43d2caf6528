package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import app.depth.ReLensAppProcessContext
import app.page.panel.EditMenuHub
import app.toast.ToastUtils
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Consumer
import task.loader.LoadProgress
import util.MainThread
import java.io.File

/**
 * The end of AI remove's basic removal (the removal node's request): the busy state ends; a result
 * written to location becomes the remove model's current image, in the step that the apply opened;
 * anything else drops the step and tells the user.
 */
class SelneTroResultCallback(
    val location: FileLocation,
    val page: SelneTroPage,
    val engine: ReLensAppProcessContext,
    val prjFileModel: PrjFileModel,
    val taskState: EditMenuHub.EditService,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val progress = value as LoadProgress
        if (!progress.isTerminal) return
        MainThread.post {
            taskState.end()
            if (progress.isReady && File(location.path).exists()) {
                val model = page.selneTroModel
                model.currentFL = location
                model.hasUsedBasicRemove = true
                page.applyPendingEdit()
            } else {
                page.clearPendingEdit()
                ToastUtils.show(R.string.portrait_toast_failed)
            }
            page.notifyChanged()
        }
    }
}
