/*
 * Turns the end of the first-enter animation into an overlay-idle event for the camera view model;
 * start, cancel, repeat and update do nothing.
 */
package camera.dslrintro

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraOverlayEvent
import org.libpag.PAGView

class DslrAnimationListener(private val owner: DslrAnimationHolder) : PAGView.PAGViewListener {
    override fun onAnimationStart(pagView: PAGView) {

    }

    override fun onAnimationCancel(pagView: PAGView) {
    }

    /**
     * owner.viewModel is lateinit, so it must be assigned before the animation ends.
     */
    override fun onAnimationEnd(pagView: PAGView) {
        owner.viewModel.handleEvent(CameraOverlayEvent.CameraOverlayIdle)
    }

    override fun onAnimationRepeat(pagView: PAGView) {

    }

    override fun onAnimationUpdate(pagView: PAGView) {

    }
}
