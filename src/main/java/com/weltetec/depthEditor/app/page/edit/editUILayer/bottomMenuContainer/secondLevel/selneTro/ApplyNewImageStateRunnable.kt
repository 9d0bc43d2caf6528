/*
 * Writes a replacement image state into the shared state holder of the SelneTroPage and submits it
 * for rendering. The four fields are stored first, so the final submitImage reads back
 * newFileLocation through origFile.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.base.PageNavigator
import util.MainThread

class ApplyNewImageStateRunnable(
    val owner: SelneTroPage,
    val newFileLocation: FileLocation,
    val newUsedImagePath: String,
    val needUpdateDepth: Boolean,
    val newBeautyModel: TuneBeautyModel
) : Runnable {
    override fun run() {
        owner.stateHolder.get().origFile = newFileLocation
        owner.stateHolder.get().setCurUsedImagePath(newUsedImagePath)
        owner.stateHolder.get().needUpdateDepthAfterImageChange = needUpdateDepth
        owner.stateHolder.get().renderModel.tuneModel.tuneBeautyModel.copyValueFrom(newBeautyModel)
        val renderManager = PageNavigator.Holder.instance
        // The main-thread check sits just before the render node from
        // PageNavigator.Holder.instance is touched.
        MainThread.check()
        renderManager.settingsPanel.tuneHdrRenderNode2.submitImage(owner.stateHolder.get().origFile)
    }
}
