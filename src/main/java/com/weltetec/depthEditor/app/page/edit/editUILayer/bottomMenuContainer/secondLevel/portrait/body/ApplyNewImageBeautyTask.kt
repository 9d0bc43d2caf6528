/*
 * Swaps the editor onto a new image together with new beauty values. run writes the file location,
 * image path and depth-update flag into the model, copies the beauty settings, and then hands the
 * model's file to the render node.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import util.MainThread

class ApplyNewImageBeautyTask(val layer: BottomMenuState,
                                                                 val newFL: FileLocation,
                                                                 val newUsedImagePath: String,
                                                                 val needUpdateDepth: Boolean,
                                                                 val newBeautyModel: TuneBeautyModel
                                                                 ) : Runnable {
    override fun run() {
        layer.modelProvider.get().origFile = newFL
        layer.modelProvider.get().curUsedImagePath = newUsedImagePath
        layer.modelProvider.get().needUpdateDepthAfterImageChange = needUpdateDepth
        // The values are copied into the existing beauty model rather than replacing it, so the
        // object held by tuneModel stays the same.
        layer.modelProvider.get().renderModel.tuneModel.getTuneBeautyModel().copyValueFrom(newBeautyModel)
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        // origFile is read back after it was set above, so the node receives newFL.
        navigator.settingsPanel.tuneHdrRenderNode2.submitImage(layer.modelProvider.get().origFile)

    }

}
