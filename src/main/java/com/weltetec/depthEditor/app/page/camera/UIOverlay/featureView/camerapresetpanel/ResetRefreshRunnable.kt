/*
 * Main-thread step that clears the panel's refreshPending flag and redraws the panel.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

/**
 * 主线程中执行
 */
class ResetRefreshRunnable(val panel: BraviNorPanelController) : Runnable {
    override fun run() {
        panel.refreshPending = false
        panel.refresh()
    }
}
