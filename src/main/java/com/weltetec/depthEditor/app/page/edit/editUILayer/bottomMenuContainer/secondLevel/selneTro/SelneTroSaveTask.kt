package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import app.edit.opHistory.OpManager2
import app.edit.ops.CallbackOp
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import util.MainThread

/**
 * The AI removal's save, run on the render thread once the result image is submitted: back on the
 * main thread the project takes the result as its image (its depth then needs updating), one
 * history step puts the image from before back and applies the result again, and the menu closes.
 */
class SelneTroSaveTask(
    val page: SelneTroPage,
    val newFileLocation: FileLocation,
    val oriFileLocation: FileLocation,
    val oriUsedImagePath: String,
    val newUsedImagePath: String,
    val needUpdateDepth: Boolean
) : Runnable {
    override fun run() {
        MainThread.post {
            val beautyModel = TuneBeautyModel(page.stateHolder.get().renderModel.tuneModel.tuneBeautyModel)
            val op = CallbackOp(page.getOpType())
            op.undoCallback = ApplyOriginalImageStateRunnable(page, oriFileLocation, oriUsedImagePath, needUpdateDepth, beautyModel)
            op.redoCallback = ApplyNewImageStateRunnable(page, newFileLocation, newUsedImagePath, true, beautyModel)
            op.redoCallback.run()
            (page.stateHolder.get().opManager as OpManager2).pushOp(op)
            page.closeMenu()
        }
    }
}
