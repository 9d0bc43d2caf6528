/*
 * Mirrors ApplyNewImageStateRunnable but writes the original values (file location, image path,
 * depth flag, beauty values) back into the state holder. It then submits the restored origFile to
 * tuneHdrRenderNode2.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.base.PageNavigator
import util.MainThread

class ApplyOriginalImageStateRunnable(
    val owner: SelneTroPage,
    val oriFileLocation: FileLocation,
    val oriUsedImagePath: String,
    val needUpdateDepth: Boolean,
    val oriBeautyModel: TuneBeautyModel
) : Runnable {
    override fun run() {
        owner.stateHolder.get().origFile = oriFileLocation
        owner.stateHolder.get().setCurUsedImagePath(oriUsedImagePath)
        owner.stateHolder.get().needUpdateDepthAfterImageChange = needUpdateDepth
        // copyValueFrom fills the holder's existing beauty model in place rather than replacing
        // the object.
        owner.stateHolder.get().renderModel.tuneModel.tuneBeautyModel.copyValueFrom(oriBeautyModel)
        val renderManager = PageNavigator.Holder.instance
        MainThread.check()
        // The image is read back through the holder, so it is the oriFileLocation stored above.
        renderManager.settingsPanel.tuneHdrRenderNode2.submitImage(owner.stateHolder.get().origFile)
    }
}
