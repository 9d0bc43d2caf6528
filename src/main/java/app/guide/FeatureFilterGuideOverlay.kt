/*
 * Keeps a guide view in the parent layout in step with model.enabled: updateOverlay inflates and
 * attaches it once while enabled, removes it and drops the binding when disabled, and does nothing
 * while model is null.
 */
package app.guide

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener3.SwitchClickListener
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFilterGuideBinding

class FeatureFilterGuideOverlay {

    @JvmField
    var binding: PageCameraOverlayFeatureFilterGuideBinding? = null

    @JvmField
    var model: GuideModel? = null

    fun updateOverlay(parent: ConstraintLayout) {
        val m = model ?: return
        if (!m.enabled) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            binding = PageCameraOverlayFeatureFilterGuideBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            // The listener is set only on first inflation, so repeated enabled calls leave the
            // existing view as it is.
            binding!!.root.setOnClickListener(SwitchClickListener(this, 12))
        }
    }
}
