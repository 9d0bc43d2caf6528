/*
 * Drives the overlay that lets the user move, lock and hide a focus ring and an exposure ring on
 * the camera preview. GestureHandler writes the hit and scroll fields on touch down and reads them
 * on drag and release. The show and move methods place the rings and the exposure slider through
 * the view binding. Button clicks update the lock flags in the shared FocusLockState and push
 * focus and exposure settings into the camera area's filter model and camera controller. The
 * binding and the state are used without null checks, so both must be set before these methods
 * run.
 */
package app.camera.exposure;

import android.graphics.Matrix;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFocusAndExposureOperationViewBinding;

/**
 * Controller for the focus and exposure operation overlay.
 */
public final class FocusExposureController {
    /**
     * Converts a point from the parent's coordinates into the layout's own coordinates, in place.
     * It subtracts left and top, undoes the layout's transform when that transform is not the
     * identity, and tests the result against [0, width) x [0, height). Example: with left 100, top
     * 200 and a 150 x 150 size, a touch at (180, 260) becomes (80, 60), which is inside.
     */
    public static boolean isPointInLayout(FocusExposureController controller, ConstraintLayout layout, float[] point) {
        point[0] -= layout.getLeft();
        point[1] -= layout.getTop();
        Matrix matrix = layout.getMatrix();
        if (!matrix.isIdentity()) {
            matrix.invert(matrix);
            matrix.mapPoints(point);
        }
        return point[0] >= 0 && point[1] >= 0 && point[0] < layout.getWidth() && point[1] < layout.getHeight();
    }

    /**
     * Shared lock flags and focus point, read by the gesture handler and by the click method.
     */
    public FocusLockState state;

    public GestureHandler gestureListener;
    /**
     * Pinch zoom level, kept within 0 to 1 by the gesture handler's clamps and passed to the
     * camera controller.
     */
    public float zoom;
    /**
     * Time of the last touch down; a release less than 100 ms later counts as a tap.
     */
    public long lastTouchTime;
    /**
     * Whether the last touch down fell inside the focus ring and whether it fell inside the
     * exposure ring; both are true when the point lies in both.
     */
    public boolean focusHit;
    public boolean exposureHit;
    /**
     * Set once a drag has changed the filter, so one drag switches at most one filter; cleared on
     * each touch down.
     */
    public boolean scrolled;

    public PageCameraOverlayFeatureFocusAndExposureOperationViewBinding binding;

    /**
     * Selects exposure mode and places the slider just right of the exposure ring, with its top
     * level with the ring's top.
     */
    public void showExposureMode() {
        this.binding.ivExposure.setSelected(true);
        this.binding.ivFocus.setSelected(false);
        this.binding.ivExposureLock.setVisibility(View.VISIBLE);
        this.binding.ivExposureHide.setVisibility(View.VISIBLE);
        this.binding.ivFocusLock.setVisibility(View.INVISIBLE);
        this.binding.ivFocusHide.setVisibility(View.INVISIBLE);
        this.binding.tvExposureTitle.setVisibility(View.VISIBLE);
        this.binding.tvFocusTitle.setVisibility(View.INVISIBLE);
        this.binding.exposureControl.setVisibility(View.VISIBLE);
        this.binding.exposureControl.setTranslationX(this.binding.clExposure.getTranslationX() + binding.clExposure.getWidth());
        this.binding.exposureControl.setTranslationY(this.binding.clExposure.getTranslationY());
    }

    /**
     * Selects focus mode, showing the focus lock and hide buttons and title and hiding the
     * exposure ones and the slider.
     */
    public void showFocusMode() {
        this.binding.ivExposure.setSelected(false);
        this.binding.ivFocus.setSelected(true);
        this.binding.ivExposureLock.setVisibility(View.INVISIBLE);
        this.binding.ivExposureHide.setVisibility(View.INVISIBLE);
        this.binding.ivFocusLock.setVisibility(View.VISIBLE);
        this.binding.ivFocusHide.setVisibility(View.VISIBLE);
        this.binding.tvExposureTitle.setVisibility(View.INVISIBLE);
        this.binding.tvFocusTitle.setVisibility(View.VISIBLE);
        this.binding.exposureControl.setVisibility(View.INVISIBLE);
    }

    /**
     * Centers the exposure ring on (x, y) and puts the slider's left edge at the ring's right
     * edge, centered vertically on y. Example: a ring 120 wide and x = 500 give the ring
     * translationX 440 and the slider 560.
     */
    public void moveExposureView(float x, float y) {
        binding.clExposure.setTranslationX(x - binding.clExposure.getWidth() / 2f);
        binding.clExposure.setTranslationY(y - binding.clExposure.getHeight() / 2f);
        binding.exposureControl.setVisibility(View.VISIBLE);
        binding.exposureControl.setTranslationX(binding.clExposure.getWidth() / 2f + x);
        binding.exposureControl.setTranslationY(y - binding.exposureControl.getHeight() / 2f);
    }

    /**
     * Centers the focus ring on (x, y) and hides the slider; callers show it again when needed.
     */
    public void moveFocusView(float x, float y) {
        binding.clFocus.setTranslationX(x - binding.clFocus.getWidth() / 2f);
        binding.clFocus.setTranslationY(y - binding.clFocus.getHeight() / 2f);
        binding.exposureControl.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the four overlay buttons, matched by identity against the bound views.
     */
    public void onControlClicked(View v) {
        if (v == binding.ivExposureLock) {
            // The lock button's selected state is the toggle, and its new value decides between
            // lock and unlock.
            binding.ivExposureLock.setSelected(!binding.ivExposureLock.isSelected());
            boolean selected = binding.ivExposureLock.isSelected();
            CameraAreaView2 cameraArea = state.cameraArea;
            if (selected) {
                state.exposureLocked = true;
                // Locking turns auto exposure off in the filter model if it was on.
                if (cameraArea.filterModel.isAutoExposure()) {
                    cameraArea.filterModel.setAutoExposure(false);
                }
            } else {
                // Unlocking releases an exposure lock held on the camera, clears the exposure-time
                // and ISO LUT parameters, and returns to auto exposure.
                state.exposureLocked = false;
                if (cameraArea.exposureLockedOnCamera) {
                    cameraArea.cameraController.unlockExposure();
                }
                FilterOperationModel filterModel = cameraArea.filterModel;
                filterModel.setExposureTimeLutParams(null, 0.0F);
                filterModel.setIsoLutParams(null, 0.0F);
                filterModel.setAutoExposure(true);
                cameraArea.refresh();
            }
            state.refresh();
        } else if (v == binding.ivExposureHide) {
            // Hiding the exposure ring also removes the slider and does the same reset as
            // unlocking, then clears the lock button.
            binding.clExposure.setVisibility(View.GONE);
            binding.exposureControl.setVisibility(View.GONE);
            CameraAreaView2 cameraArea = state.cameraArea;
            if (cameraArea.exposureLockedOnCamera) {
                cameraArea.cameraController.unlockExposure();
            }
            FilterOperationModel filterModel = cameraArea.filterModel;
            filterModel.setExposureTimeLutParams(null, 0.0F);
            filterModel.setIsoLutParams(null, 0.0F);
            filterModel.setAutoExposure(true);
            cameraArea.refresh();
            state.exposureLocked = false;
            binding.ivExposureLock.setSelected(false);
        } else if (v == binding.ivFocusLock) {
            binding.ivFocusLock.setSelected(!binding.ivFocusLock.isSelected());
            boolean selected = binding.ivFocusLock.isSelected();
            CameraAreaView2 cameraArea = state.cameraArea;
            // Locking focus only sets the flag. Unlocking sets focus intensity to 0, refocuses at
            // the stored point, and recenters the filter focus at (0.5, 0.5).
            if (selected) {
                state.focusLocked = true;
            } else {
                state.focusLocked = false;
                cameraArea.cameraController.setFocusIntensity(0.0F);
                cameraArea.cameraController.focusAt(state.focusX, state.focusY, false, false);
                FilterOperationModel filterModel = cameraArea.filterModel;
                filterModel.setFocusX(0.5F);
                filterModel.setFocusY(0.5F);
                cameraArea.refresh();
            }
            // The focus view is updated after either branch.
            cameraArea.updateFocusView(cameraArea.eventListener);
        } else if (v == binding.ivFocusHide) {
            // Hiding the focus ring removes it and the slider, refocuses at the stored point and
            // recenters the filter focus. It then sets focus intensity to -0.5, but only when the
            // current intensity is zero or more.
            binding.clFocus.setVisibility(View.GONE);
            binding.exposureControl.setVisibility(View.GONE);
            binding.ivFocusLock.setSelected(false);
            CameraAreaView2 cameraArea = state.cameraArea;
            cameraArea.cameraController.focusAt(state.focusX, state.focusY, false, false);
            FilterOperationModel filterModel = cameraArea.filterModel;
            filterModel.setFocusX(0.5F);
            filterModel.setFocusY(0.5F);
            cameraArea.refresh();
            state.focusLocked = false;
            if (cameraArea.cameraController.getCurFocusIntensity() >= 0.0F) {
                cameraArea.cameraController.setFocusIntensity(-0.5F);
            }
        }
    }
}
