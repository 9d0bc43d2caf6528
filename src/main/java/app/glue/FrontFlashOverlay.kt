/*
 * Shows or hides a front-flash overlay inside a ConstraintLayout, following the show flag of a
 * CameraFlashOverlayViewState. The binding field doubles as the shown marker: non-null means the
 * overlay is attached, so repeated updates with the same state do nothing.
 */
package app.glue

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFrontFlashViewBinding
import services.RegisteredService
import services.ServiceRegistry

class FrontFlashOverlay {
    // Holds the inflated overlay binding, or the registered service when built with a mode other than 1.
    var binding: Any? = null

    constructor()

    constructor(mode: Int) {
        if (mode != 1) {
            binding = ServiceRegistry.instance.get(RegisteredService::class.java) as RegisteredService
        }
    }

    fun updateOverlay(parent: ConstraintLayout, state: CameraFlashOverlayViewState) {
        if (state.show) {
            // Already attached, so returning here keeps a second overlay from being inflated on a
            // later show update.
            if (binding != null) {
                return
            }

            // Inflating with attachToParent set to true adds the overlay's root to parent
            // directly.
            val binding = PageCameraOverlayFeatureFrontFlashViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            this.binding = binding
        } else {
            val binding = this.binding as PageCameraOverlayFeatureFrontFlashViewBinding?
            if (binding != null) {
                parent.removeView(binding.root)
                // Cleared so that a later show inflates a fresh overlay.
                this.binding = null
            }
        }
    }
}
