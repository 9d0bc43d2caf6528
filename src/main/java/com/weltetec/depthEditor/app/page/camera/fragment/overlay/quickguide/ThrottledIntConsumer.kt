package com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide

import app.camera.guide.GuideState
import pool.Consumer

class ThrottledIntConsumer(private val guide: GuideState, private val controller: CameraGuideController) : Consumer<Int> {
    override fun accept(value: Int) {
        // Index changes that arrive mid-animation are dropped, not queued. The catalog sends its
        // row, 0 to 4, whose detail pages are pageViews 3 to 7 (after the cover, the catalog and
        // the first detail page), as the program's other catalog click code sends 4 to 7 for rows 2 to 5.
        if (!guide.animating) {
            controller.setPageIndex(value + 3)
        }
    }
}
