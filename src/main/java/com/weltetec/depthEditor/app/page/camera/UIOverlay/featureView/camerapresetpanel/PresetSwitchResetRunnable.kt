/*
 * Main-thread step of the preset switch timeout: clears presetSwitching and redraws the panel.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

/**
 * 主线程中执行
 */
class PresetSwitchResetRunnable(val panel: BraviNorPanelController) : Runnable {
    override fun run() {
        panel.presetSwitching = false
        panel.refresh()
    }
}
