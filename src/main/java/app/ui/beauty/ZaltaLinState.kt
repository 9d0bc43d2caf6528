/*
 * Holds the overlay's data: which modes to page through, the last viewed page, and the preview
 * settings that ZaltaLinOverlay reads on each refresh.
 */
package app.ui.beauty

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState

class ZaltaLinState(state: CameraPageState) : CameraOverlayToggle(state) {
    /**
     * Written by BeautyPageChangeListener and read when the pager is rebuilt.
     */
    var currentPage: Int = 0

    /**
     * List order sets the page and dot order; mode numbers run 1, 2, 5, 3.
     */
    var modes: ArrayList<BeautyModeInfo> = arrayListOf(
        BeautyModeInfo(
            1,
            2131232580,
            2131887809,
            2131887810,
            2131231070
        ),
        BeautyModeInfo(
            2,
            2131232584,
            2131887817,
            2131887818,
            2131234036
        ),
        BeautyModeInfo(
            5,
            2131232582,
            2131887815,
            2131887816,
            2131232742
        ),
        BeautyModeInfo(
            3,
            2131232581,
            2131887811,
            2131887812,
            2131232082
        )
    )

    var hasPreview: Boolean = false


    var previewImageResId: Int = 2131231063


    val state: CameraPageState


    var enabled2: Boolean = false

    init {
        this.state = state
    }
}
