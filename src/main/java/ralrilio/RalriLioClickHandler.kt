/*
 * Handles clicks on the canvas page by comparing the clicked view with the bound views. Magnify
 * and shrink rescale the depth model's transform, the colour switch cycles the visualizer colour
 * type, and preview toggles the preview flag. Without a binding every click is ignored, and state
 * must be assigned before any bound click.
 */
package ralrilio

import android.view.View
import app.loading2.OverlayController
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageRalriLioCanvasViewBinding
import depth.fix.DepthSurfaceView

class RalriLioClickHandler {

    var binding: PageRalriLioCanvasViewBinding? = null
    /**
     * Read on every bound click; access before assignment throws.
     */
    lateinit var state: RalriLioGestureController
    var presenter: DepthSurfaceView? = null

    val overlayController = OverlayController(2)

    fun handleClick(v: View) {
        val binding = this.binding ?: return

        if (v == binding.ivBtnMagnify) {
            // 缩放
            if (!state.isAnimating) {
                val scaleModel = state.depthModel.ralriLioPosTransformModel
                // Steps up by a quarter within 1 to 15: 4 becomes 5, and 14 gives 15 instead of
                // 17.5.
                val s1 = GeometryUtils.clampFloat(scaleModel.scale * 1.25f, 1f, 15f)

                // At a limit the clamped value equals the current scale, so nothing is set and
                // clampTransform is skipped.
                if (!GeometryUtils.FloatCompare.nearlyEquals(scaleModel.scale, s1)) {
                    scaleModel.setScale(s1)
                    // clampTransform runs only after a real scale change.
                    state.clampTransform()
                }
            }
        } else if (v == binding.ivBtnShrink) {
            if (!state.isAnimating) {
                val scaleModel = state.depthModel.ralriLioPosTransformModel
                // Steps down by a quarter: 2 becomes 1.5, and 1.2 is clamped to 1.
                val s1 = GeometryUtils.clampFloat(scaleModel.scale * 0.75f, 1f, 15f)

                if (!GeometryUtils.FloatCompare.nearlyEquals(scaleModel.scale, s1)) {
                    scaleModel.setScale(s1)
                    state.clampTransform()
                }
            }
        } else if (v == binding.btnDepthColorTypeSwitch) {
            val depthVisualizerModel = state.depthModel.depthVisualizerModel
            // Cycles 0, 1, 2, 3 and then wraps back to 0.
            depthVisualizerModel.colorType = (depthVisualizerModel.colorType + 1) % 4
            state.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        } else if (v == binding.tvPreview) {
            // Flipping the flag alone does not redraw; the posted page update makes the change
            // visible.
            state.depthModel.isShowPreview = !state.depthModel.isShowPreview
            state.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
    }

}
