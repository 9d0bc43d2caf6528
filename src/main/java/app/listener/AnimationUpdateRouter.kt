/*
 * Applies each ValueAnimator frame to one of three camera-area effects chosen by kind, casting
 * target to the matching type on every frame. A wrong kind and target pair throws
 * ClassCastException at the first update. The animated value must be a Float.
 */
package app.listener

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import app.media3.GeometryUtils
import kotlin.math.abs

class AnimationUpdateRouter(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                // Kind 1 copies the animated value straight into the cover alpha, so the
                // animator's range is the fade range.
                val fragment = target as CameraAreaFragment
                val floatValue = animation.animatedValue as Float
                fragment.binding.cameraShootCover.alpha = floatValue
            }
            2 -> {
                val fragment = target as CameraAreaFragment2
                val floatValue = animation.animatedValue as Float
                // Subtracting the Double 0.5 makes this a Double. It is 0 at value 0.5 and 0.5 at
                // values 0 or 1, the two ends given to normalizeDouble, so the cover alpha is
                // symmetric around the midpoint.
                val deltaFromMid = abs(floatValue - 0.5)
                val normalized = GeometryUtils.normalizeDouble(deltaFromMid, 0.0, 0.5)
                val fraction = 1.0f - normalized
                fragment.binding.cameraShootCover.alpha =
                    GeometryUtils.mapValueToRange(fraction, 0.0f, 0.3f)
            }
            else -> {
                val host = target as ColorPanelController
                val floatValue = animation.animatedValue as Float
                val absDelta = abs(floatValue - 0.5f)
                val clampedAbs = GeometryUtils.clampFloat(absDelta, 0.0f, 0.5f)
                val normalized = GeometryUtils.normalizeFloat(clampedAbs, 0.0f, 0.5f)
                val fraction = 1.0f - normalized
                // At fraction 1 this gives scale 0.9, rotation -5 and count label alpha 0. At
                // fraction 0 it gives scale 1, no rotation and a fully opaque label.
                val scale = 1.0f - 0.1f * fraction
                // No view is touched while binding is null.
                host.binding?.apply {
                    clManualMode.scaleX = scale
                    clManualMode.scaleY = scale
                    clManualMode.rotation = -5.0f * fraction
                    // Also update count label alpha
                    tvCounts.alpha = 1.0f - fraction
                }
            }
        }
    }
}
