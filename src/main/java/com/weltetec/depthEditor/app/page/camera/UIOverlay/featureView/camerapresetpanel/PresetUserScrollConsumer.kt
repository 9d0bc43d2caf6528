package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import pool.Consumer

/**
 * Told by the preset list when a touch goes down (true) or up (false). The preset list of the
 * other panel version (ResultConsumer kind 5) takes the value and does nothing with it; nothing in
 * this code shows more for kind 0 either.
 */
class PresetUserScrollConsumer(val panel: BraviNorPanel, val kind: Int) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
    }
}
