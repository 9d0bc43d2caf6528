/*
 * Puts the editor back on the original image and beauty values. run writes the original file
 * location, path and depth flag into the model and copies oriBeautyModel into the current beauty
 * model. It then submits the restored file to the render node after a main-thread check.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import util.MainThread

class RestoreOriginalBeautyTask(val layer: BottomMenuState,
                                                                 val oriFL: FileLocation,
                                                                 val oriUsedImagePath: String,
                                                                 val needUpdateDepth: Boolean,
                                                       val oriBeautyModel: TuneBeautyModel
) : Runnable {
    override fun run() {
        layer.modelProvider.get().origFile = oriFL
        layer.modelProvider.get().curUsedImagePath = oriUsedImagePath
        layer.modelProvider.get().needUpdateDepthAfterImageChange = needUpdateDepth
        // The copy fills the existing beauty model instead of reassigning it.
        layer.modelProvider.get().renderModel.tuneModel.getTuneBeautyModel().copyValueFrom(oriBeautyModel)
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        navigator.settingsPanel.tuneHdrRenderNode2.submitImage(layer.modelProvider.get().origFile)
    }
}
