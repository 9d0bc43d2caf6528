/*
 * Reacts to load progress for a selected file: once the progress is terminal, it stores the file
 * location on the page's model only if the file exists on disk, notifies the page, and queues a
 * TaskResultConsumer with code 1 on the loading queue.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.depth.ReLensAppProcessContext
import app.page.overlay.LoadingToggle
import app.function.ValueConsumer
import task.loader.LoadProgress
import app.aperture.TaskResultConsumer
import java.io.File

class SelneTroFileSelectCallback(
    @JvmField val targetFileLocation: FileLocation,
    @JvmField val owner: SelneTroPage,
    @JvmField val callbackHelper: LoadingToggle,
    @JvmField val projectFile: PrjFileModel?,
    @JvmField val saveTask: ReLensAppProcessContext?
) : ValueConsumer<Any?> {
    override fun accept(progress: Any?) {
        val loadProgress = progress as LoadProgress
        if (loadProgress.isTerminal()) {
            // A missing file leaves currentFL unchanged, but the page is still notified and the
            // result is still queued.
            if (File(targetFileLocation.path).exists()) {
                owner.selneTroModel.currentFL = targetFileLocation
            }
            owner.notifyChanged()
            callbackHelper.loadingQueue.enqueue(TaskResultConsumer(owner, 1, projectFile, saveTask))
        }
    }
}
