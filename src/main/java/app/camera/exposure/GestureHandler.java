/*
 * Turns touches on the camera overlay into focus, exposure, filter and zoom actions. Touch down
 * records the time and which rings contain the point. A release within 100 ms is a tap, which
 * switches modes or moves the rings and sets focus. A drag moves the selected ring or swipes
 * between filters, and a two-finger pinch scales zoom by the change in finger spacing. The hit
 * flags and touch time come from onDown, so onDown must run before onUp and onDrag of the same
 * gesture.
 */
package app.camera.exposure;

import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.weltetec.depthEditor.app.page.camera.manager.SoundLoadTask;

import app.camera.preview.CameraView;
import gesture.GestureAdapter;

public final class GestureHandler extends GestureAdapter {
    /**
     * Distance between the first two pointers, or 0 unless exactly two are down; pointers 3 apart
     * in x and 4 apart in y give 5.
     */
    public static float pointerDistance(MotionEvent event) {
        if (event.getPointerCount() != 2) {
            return 0;
        }
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.hypot(deltaX, deltaY);
    }

    public final FocusExposureController controller;
    /**
     * Finger spacing at the last zoom step, the baseline for the next change.
     */
    public float lastDistance;

    public GestureHandler(FocusExposureController controller) {
        this.controller = controller;
    }

    @Override
    public void onDown(float touchX, float touchY, MotionEvent event, View view) {
        FocusExposureController controller = this.controller;
        controller.lastTouchTime = System.currentTimeMillis();
        // Separate arrays are needed because isPointInLayout overwrites its point.
        float[] exposurePoint = {touchX, touchY};
        float[] focusPoint = {touchX, touchY};
        controller.exposureHit = FocusExposureController.isPointInLayout(controller, controller.binding.clExposure, exposurePoint);
        controller.focusHit = FocusExposureController.isPointInLayout(controller, controller.binding.clFocus, focusPoint);
        controller.scrolled = false;
    }

    @Override
    public void onUp(View view, MotionEvent event, float totalDeltaX, float totalDeltaY, boolean valid) {
        FocusExposureController controller = this.controller;
        long touchDeltaTime = System.currentTimeMillis() - controller.lastTouchTime;
        // A release 100 ms or more after touch down is not a tap and does nothing here.
        if (touchDeltaTime < 100) {
            boolean exposureHit = this.controller.exposureHit;
            boolean focusHit = this.controller.focusHit;
            // Tapping where the rings overlap toggles between the two modes and brings both rings
            // back if both had been removed.
            if (exposureHit && focusHit) {        // switch focus/exposure operation view
                if (controller.binding.ivExposure.isSelected()) {
                    controller.showFocusMode();
                } else {
                    controller.showExposureMode();
                }
                if (controller.binding.clExposure.getVisibility() == View.GONE && controller.binding.clFocus.getVisibility() == View.GONE) {
                    controller.binding.clFocus.setVisibility(View.VISIBLE);
                    controller.binding.clExposure.setVisibility(View.VISIBLE);
                }
            } else if (focusHit) {        // switch focus operation view
                if (!controller.binding.ivFocus.isSelected()) {
                    controller.showFocusMode();
                }
            } else if (exposureHit) {    // switch exposure operation view
                if (!controller.binding.ivExposure.isSelected()) {
                    controller.showExposureMode();
                }
            } else {
                // A tap elsewhere first moves the focus point, if focus mode is on and the focus
                // ring is shown and unlocked.
                float focusX = event.getX();
                float focusY = event.getY();
                if (controller.binding.ivFocus.isSelected() && controller.binding.clFocus.getVisibility() == View.VISIBLE && !controller.state.focusLocked) {
                    controller.state.setFocusPoint(focusX, focusY);
                }

                FocusLockState state = controller.state;
                // Which rings then follow the tap depends on the locks. With neither locked,
                // everything is hidden and the move and reveal are deferred to an ExposureShowTask
                // posted to the UI queue. With only exposure locked, the focus ring moves; with
                // only focus locked, the exposure ring moves; with both locked, nothing moves.
                if (!state.exposureLocked && !state.focusLocked) {    // show exposure and focus operation view
                    controller.binding.clExposure.setVisibility(View.INVISIBLE);
                    controller.binding.clFocus.setVisibility(View.INVISIBLE);
                    controller.binding.exposureControl.setVisibility(View.INVISIBLE);
                    controller.binding.clExposure.post(new ExposureShowTask(controller, focusX, focusY));
                } else if (!state.focusLocked) {    // move focus operation view
                    controller.binding.clFocus.setVisibility(View.INVISIBLE);
                    controller.binding.exposureControl.setVisibility(View.INVISIBLE);
                    controller.moveFocusView(focusX, focusY);
                    // The focus ring stays hidden on the front camera, as on a camera switch.
                    if (controller.state.cameraArea.cameraController.isBackCameraSelected()) {
                        controller.binding.clFocus.setVisibility(View.VISIBLE);
                    }
                    controller.binding.exposureControl.setVisibility(View.VISIBLE);
                } else if (!state.exposureLocked) {        // move exposure view
                    controller.binding.clExposure.setVisibility(View.INVISIBLE);
                    controller.binding.exposureControl.setVisibility(View.INVISIBLE);
                    controller.moveExposureView(focusX, focusY);
                    controller.binding.clExposure.setVisibility(View.VISIBLE);
                    controller.binding.exposureControl.setVisibility(View.VISIBLE);
                }

                CameraAreaView2 cameraAreaView = controller.state.cameraArea;
                // The two tips are the page modules' focus and exposure tips; hiding one unlocks it.
                cameraAreaView.pageContext.updateController.getFocusController().unlock();
                cameraAreaView.pageContext.updateController.getExposureController().unlock();

                // The focus sound plays only when it is enabled in the settings, posted as a
                // SoundLoadTask to the setting manager's handler.
                CameraSettingManager settingManager = CameraSettingManager.INSTANCE;
                if (settingManager.settingModel.useFocusSound) {
                    settingManager.handler.post(new SoundLoadTask(settingManager, R.raw.camera_focus_success));
                }
            }
        }
    }

    /**
     * Runs the focus part, then the exposure part, then the filter swipe. The focus part runs
     * unless only the exposure ring was hit, and the exposure part runs unless only the focus ring
     * was hit, so both run when both rings or neither was hit. A hit on just one ring switches to
     * that ring's mode.
     */
    @Override
    public void onDrag(View view, MotionEvent event, float startX, float startY, float deltaX, float deltaY) {
        float touchX = event.getX();
        float touchY = event.getY();
        FocusExposureController controller = this.controller;
        boolean exposureHit = controller.exposureHit;
        boolean focusHit = controller.focusHit;
        if (!exposureHit || focusHit) {
            if (!exposureHit && focusHit) {
                controller.showFocusMode();
            }
            // The focus ring follows the finger only when the drag began on it, focus mode is on,
            // and focus is unlocked.
            if (controller.binding.ivFocus.isSelected() && !controller.state.focusLocked) {
                if (focusHit) {                                        // move focus operation view
                    controller.binding.exposureControl.setVisibility(View.VISIBLE);
                    controller.moveFocusView(touchX, touchY);
                }
            }
            // Focus follows the finger in focus mode while the ring is shown and unlocked, even
            // when the drag began off both rings.
            if (controller.binding.ivFocus.isSelected() && controller.binding.clFocus.getVisibility() == View.VISIBLE && !controller.state.focusLocked) {
                controller.state.setFocusPoint(touchX, touchY);                // perform focus operation
            }
        }

        float touchX_v2 = event.getX();
        float touchY_v2 = event.getY();
        boolean exposureHit2 = controller.exposureHit;
        boolean focusHit2 = controller.focusHit;
        if (exposureHit2 || !focusHit2) {
            if (exposureHit2 && !focusHit2) {
                controller.showExposureMode();
            }
            // The same rule applies to the exposure ring in exposure mode.
            if (controller.binding.ivExposure.isSelected() && !controller.state.exposureLocked) {        // move exposure operation view
                if (exposureHit2) {
                    controller.binding.exposureControl.setVisibility(View.VISIBLE);
                    controller.moveExposureView(touchX_v2, touchY_v2);
                }
            }
            // In exposure mode the touch point is stored as the focus point and passed to focusAt
            // with its last flag true. This skips the filter model update that setFocusPoint
            // makes.
            if (controller.binding.ivExposure.isSelected() && controller.binding.clExposure.getVisibility() == View.VISIBLE && !controller.state.exposureLocked) {
                FocusLockState state = controller.state;
                state.focusX = touchX_v2;            // perform focus operation
                state.focusY = touchY_v2;
                CameraView cameraController = state.cameraArea.cameraController;
                cameraController.focusAt(touchX_v2, touchY_v2, true, true);
            }
        }

        // A drag that began off both rings changes the filter once deltaX passes 50 either way: a
        // positive deltaX selects the previous filter and a negative one the next.
        if (!controller.exposureHit && !controller.focusHit) {
            if (deltaX > 50 && !controller.scrolled) {
                controller.state.cameraArea.selectPreviousFilter();
                controller.scrolled = true;
            } else if (deltaX < -50 && !controller.scrolled) {
                controller.state.cameraArea.selectNextFilter();
                controller.scrolled = true;
            }
        }
    }

    @Override
    public void onSecondDown(View view, MotionEvent event) {
        FocusExposureController controller = this.controller;
        // Clamps zoom into [0, 1] and records the starting spacing, so the first transform step
        // measures from here.
        controller.zoom = Math.max(Math.min(controller.zoom, 1.0f), 0.0f);
        lastDistance = pointerDistance(event);
    }

    @Override
    public void onSecondUp(View view, MotionEvent event) {
        // When one of three fingers lifts, the pinch goes on with the other two from their spacing now.
        if (event.getPointerCount() != 3) {
            return;
        }
        // pointerDistance would return 0 here, since the event still counts three pointers.
        lastDistance = remainingPairDistance(event);
    }

    @Override
    public void onTransform(View view, MotionEvent event, float scale, float rotate, float deltaX, float deltaY) {
        // Transforms with any pointer count other than two are ignored.
        if (event.getPointerCount() != 2) {
            return;
        }
        float currentDistance = pointerDistance(event);
        float deltaDistance = currentDistance - lastDistance;
        FocusExposureController controller = this.controller;
        // Zoom changes by twice the spacing change divided by the root width, then is clamped to
        // [0, 1]: on a root 1080 wide, spreading the fingers by 270 adds 0.5.
        controller.zoom = Math.max(Math.min(controller.zoom += deltaDistance * 2.0f / controller.binding.getRoot().getWidth(), 1.0f), 0.0f);
        // The new spacing becomes the baseline, so each step adds only its own change.
        lastDistance = currentDistance;
        this.controller.state.cameraArea.cameraController.setZoom(controller.zoom);
    }
}
