/*
 * Restores the original image while leaving beauty values as they are: run writes the original
 * file location, path and depth flag into the model and submits the restored file to the render
 * node.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.base.PageNavigator
import com.prilaren.vavcomposition.utils.file.FileLocation
import util.MainThread

class RestoreOriginalImageTask(val layer: BottomMenuState,val oriFL: FileLocation, val oriUsedImagePath: String,val needUpdateDepth: Boolean) : Runnable {
    override fun run() {
        layer.modelProvider.get().origFile = oriFL
        layer.modelProvider.get().curUsedImagePath = oriUsedImagePath
        layer.modelProvider.get().needUpdateDepthAfterImageChange = needUpdateDepth

        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        navigator.settingsPanel.tuneHdrRenderNode2.submitImage(layer.modelProvider.get().origFile)
    }
}
