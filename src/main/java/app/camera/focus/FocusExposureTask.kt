/*
 * Runnable that moves the owner overlay's focus and exposure markers to the stored point, then
 * shows the exposure views, and also the focus view unless the owner suppresses focus.
 */
package app.camera.focus

import android.view.View
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFocusAndExposureOperationViewBinding

class FocusExposureTask(
    val owner: FocusExposureOverlay,
    val x: Float,
    val y: Float,
    val binding: PageCameraOverlayFeatureFocusAndExposureOperationViewBinding,
) : Runnable {
    override fun run() {
        // A null owner binding makes the run do nothing, although the views it shows come from the
        // binding passed to this task.
        if (owner.binding != null) {
            owner.moveFocusTo(x, y)
            owner.moveExposureTo(x, y)
            binding.clExposure.setVisibility(View.VISIBLE)
            if (!owner.focusSuppressed) {
                binding.clFocus.setVisibility(View.VISIBLE)
            }
            binding.exposureControl.setVisibility(View.VISIBLE)
        }
    }
}
