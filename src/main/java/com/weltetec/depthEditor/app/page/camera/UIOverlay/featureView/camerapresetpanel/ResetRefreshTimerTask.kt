/*
 * java.util.Timer runs this on its own thread, so it only posts ResetRefreshRunnable to the main
 * thread.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import app.context.ThreadUtil
import java.util.TimerTask

class ResetRefreshTimerTask(val panel: BraviNorPanelController) : TimerTask() {
    override fun run() {
        ThreadUtil.postOnMain(ResetRefreshRunnable(panel))
    }
}
