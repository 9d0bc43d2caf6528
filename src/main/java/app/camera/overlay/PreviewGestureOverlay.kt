package app.camera.overlay

import android.view.View

/**
 * The camera preview's gesture overlay, whose mode-change button DispatchClickListener kind 5
 * hands its taps to. No file of this version creates it and no line shows what a mode change does
 * from here, so the tap changes nothing.
 */
class PreviewGestureOverlay {
    fun onModeChangeClick(v: View?) {
    }
}
