/*
 * Shows a crop-frame overlay sized to the visible part of the zoomed image. Its binding is
 * inflated into the parent only the first time it is needed, and the overlay is hidden when scale
 * is nearly 1 or zoomType is 1. Each call recomputes the frame size and the focal-length label
 * from the shared view state.
 */
package app.camera.preview

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.databinding.LayoutDslrCameraCropFrameBinding
import geometry.GeometryUtils
import numeric.FloatUtils
import depth.util.DepthUtils

class CropFrameController {
    var binding: LayoutDslrCameraCropFrameBinding? = null

    fun updateCropFrame(parent: FrameLayout, state: DslrSharedViewState) {
        // scale comes from GeometryUtils.mapValueToRange over zoomValue, zoomMin and zoomMax.
        val scale = GeometryUtils.mapValueToRange(state.zoomValue, state.zoomMin, state.zoomMax)
        if (!FloatUtils.nearlyEquals(scale, 1.0f) && state.zoomType != 1) {
            if (binding == null) {
                binding = LayoutDslrCameraCropFrameBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                )
                binding?.apply {
                    hlView.setRound(DepthUtils.dpToPx(10f).toFloat())
                    hlView.setBgRound(DepthUtils.dpToPx(16f).toFloat())
                    hlView.setTargetRect(RectF())
                }
            }

            binding?.apply {
                if (root.visibility != View.VISIBLE) {
                    root.isVisible = true
                }
            }

            binding?.apply {
                val lp = vFrame.layoutParams as ConstraintLayout.LayoutParams
                // The frame shrinks to the visible part of the zoomed image
                val r = 1 / scale
                // Example: at scale 2 both percentages become 0.5, giving a frame half the
                // parent's width and height.
                lp.matchConstraintPercentWidth = r
                lp.matchConstraintPercentHeight = r
                vFrame.requestLayout()
                // Posted so the label measures again after vFrame's new size has been applied.
                vFrame.post {
                    tvScale.requestLayout()
                }

                vFrame.isSelected = scale > 1.0f
                // The label maps scale from the 1..10 range onto 23..230 through the GeometryUtils
                // helpers.
                val scaleInt = GeometryUtils.normalizeFloat(scale, 1.0f, 10.0f).let {
                    GeometryUtils.lerpIntRange(it, 23, 230)
                }
                tvScale.text = "$scaleInt mm"
            }
        } else {
            // If the frame was never needed, binding is still null and nothing is inflated just to
            // hide it.
            binding?.apply {
                if (root.visibility != View.INVISIBLE) {
                    root.isInvisible = true
                }
            }
        }
    }
}
