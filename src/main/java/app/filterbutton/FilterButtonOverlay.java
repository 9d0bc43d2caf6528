/*
 * Keeps the filter-button animation layout in step with the toggle state. When the state is
 * disabled, it removes the inflated layout and drops the binding. When enabled, it inflates the
 * layout into the parent once and picks the shoot indicator from the camera controller. Repeated
 * calls while enabled and already inflated change nothing.
 */
package app.filterbutton;

import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.UiTaskRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.page.CameraOverlayToggle;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFilterButtonAnimationViewBinding;

public final class FilterButtonOverlay {
    public PageCameraOverlayFeatureFilterButtonAnimationViewBinding binding;
    public FilterButtonState state;

    public final void showOverlay(ConstraintLayout parent) {
        CameraOverlayToggle state = this.state;
        // Without a state nothing happens, whatever the binding holds.
        if (state == null) {
            return;
        }
        if (!state.enabled) {
            PageCameraOverlayFeatureFilterButtonAnimationViewBinding binding = this.binding;
            if (binding != null) {
                parent.removeView(binding.getRoot());
                this.binding = null;
                return;
            }
            return;
        }
        if (this.binding == null) {
            // Inflating with attachToParent true adds the root to parent, which the disabled
            // branch later removes.
            this.binding = PageCameraOverlayFeatureFilterButtonAnimationViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            FilterButtonState filterButtonState = this.state;
            boolean continuousShoot = filterButtonState.owner.pageContext.cameraAreaController.continuousShooting;
            // Continuous shooting overrides video mode and shows only its own indicator; otherwise
            // exactly one of the photo and video icons is visible.
            if (continuousShoot) {
                this.binding.vContinuousShoot.setVisibility(View.VISIBLE);
                this.binding.ivShootCamera.setVisibility(View.GONE);
                this.binding.ivShootVideo.setVisibility(View.GONE);
            } else {
                this.binding.ivShootCamera.setVisibility(this.state.owner.pageContext.cameraAreaController.videoMode ? View.GONE : View.VISIBLE);
                this.binding.ivShootVideo.setVisibility(this.state.owner.pageContext.cameraAreaController.videoMode ? View.VISIBLE : View.GONE);
                this.binding.vContinuousShoot.setVisibility(View.GONE);
            }
            this.state.getClass();
            this.binding.clManualMode.setVisibility(View.INVISIBLE);
            // clManualMode starts invisible, and the task posted to clBottomPanel runs later on
            // the UI thread, not inside this call.
            this.binding.clBottomPanel.post(new UiTaskRunnable(this, 10));
        }
    }
}
