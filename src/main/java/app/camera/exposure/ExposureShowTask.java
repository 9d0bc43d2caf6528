/*
 * Reveals the focus and exposure overlay at a tapped point once the task runs from the UI queue.
 * It places both rings at the touch point, then shows the exposure ring and slider. It shows the
 * focus ring only while the back camera is selected.
 */
package app.camera.exposure;

import android.view.View;

public final class ExposureShowTask implements Runnable {
    public final FocusExposureController controller;
    public final float touchX;
    public final float touchY;

    public ExposureShowTask(FocusExposureController controller, float touchX, float touchY) {
        this.controller = controller;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public void run() {
        FocusExposureController controller = this.controller;
        // Nothing happens when the binding is null by the time the task runs.
        if (controller.binding != null) {
            controller.moveFocusView(touchX, touchY);
            // moveExposureView comes after moveFocusView because moveFocusView hides the slider
            // and moveExposureView shows it again beside the exposure ring.
            controller.moveExposureView(touchX, touchY);
            controller.binding.clExposure.setVisibility(View.VISIBLE);
            if (controller.state.cameraArea.cameraController.isBackCameraSelected()) {
                controller.binding.clFocus.setVisibility(View.VISIBLE);
            }
            controller.binding.exposureControl.setVisibility(View.VISIBLE);
        }
    }
}
