package com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide

import app.camera.guide.GuideState
import pool.Consumer

class ThrottledIntConsumer(private val guide: GuideState, private val controller: CameraGuideController) : Consumer<Int> {
    override fun accept(value: Int) {
        // Index changes that arrive mid-animation are dropped, not queued.
        if (!guide.animating) {
            controller.setPageIndex(value)
        }
    }
}
