/*
 * Applies a new image without touching beauty values: run stores the file location, path and depth
 * flag in the model, then submits the stored file to the render node after a main-thread check.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.base.PageNavigator
import com.prilaren.vavcomposition.utils.file.FileLocation
import util.MainThread

class ApplyNewImageTask(val layer: BottomMenuState,val newFL: FileLocation, val newUsedImagePath: String,val needUpdateDepth: Boolean) : Runnable {
    override fun run() {
        layer.modelProvider.get().origFile = newFL
        layer.modelProvider.get().curUsedImagePath = newUsedImagePath
        layer.modelProvider.get().needUpdateDepthAfterImageChange = needUpdateDepth
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        navigator.settingsPanel.tuneHdrRenderNode2.submitImage(layer.modelProvider.get().origFile)

    }

}
