/*
 * Runnable that, for code 0, refreshes a ProjectEditSettingController's depth bitmap with x and
 * finishes its edit, and for any other code sets a CropExportNode's cropEnabled to x.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView

import export.CropExportNode

class DeferredAction(val code:Int, val target:Any, val x:Boolean) : Runnable {
    override fun run() {
        when (code) {
            0 -> {
                val controller = target as ProjectEditSettingController
                controller.refreshDepthBitmap(x)
                controller.tryFinishEdit()
                controller.resetInvalidDepthMode()
            }
            else -> (target as CropExportNode).cropEnabled = x
        }
    }
}
