package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

/**
 * Posts a scroll of the panel's preset list to the stored position, done by
 * BraviNorPanel.scrollWhenLaidOut.
 */
class PresetListPostRunnable(val position: Int,val panel: BraviNorPanel,val binding: PageBraviNorPanelViewBinding) : Runnable {
    override fun run() {
        BraviNorPanel.scrollWhenLaidOut(binding.rvPreset, position)

    }
}
