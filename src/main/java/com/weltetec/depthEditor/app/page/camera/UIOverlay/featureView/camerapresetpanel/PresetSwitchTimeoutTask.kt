/*
 * Fires 3 seconds after a preset switch and only posts PresetSwitchResetRunnable to the main
 * thread.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import app.context.ThreadUtil
import java.util.TimerTask

class PresetSwitchTimeoutTask(val panel: BraviNorPanelController) : TimerTask() {
    override fun run() {
        ThreadUtil.postOnMain(PresetSwitchResetRunnable(panel))
    }
}
