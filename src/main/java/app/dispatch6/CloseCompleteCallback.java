/*
 * Runs when a capture session's close completes. It removes that session from the owner's
 * pendingSessions and then, depending on the owner's state, may close the camera device.
 */
package app.dispatch6;

import android.hardware.camera2.CameraDevice;

import com.google.common.util.concurrent.FutureCallback;

public final class CloseCompleteCallback implements FutureCallback<Object> {

    public final PresetPanelState owner;
    public final ShootModeState session;

    public CloseCompleteCallback(PresetPanelState owner, ShootModeState session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        PresetPanelState controller = owner;
        controller.pendingSessions.remove(session);
        switch (controller.state) {
            // When REOPENING with zero attempts, nothing more happens. With any other attempt
            // count, control falls into the close path below.
            case REOPENING:
                if (controller.reopenAttempts == 0) {
                    // Ignore.
                    break;
                }
                // Otherwise falls through and closes the device.
            case RELEASING:
            case CLOSING:
                // The device is closed only when canCloseDevice allows it. Nulling cameraDevice
                // afterwards means a later completion will not close it a second time.
                if (controller.canCloseDevice()) {
                    CameraDevice camDevice = controller.cameraDevice;
                    if (camDevice != null) {
                        camDevice.close();
                        controller.cameraDevice = null;
                    }
                }
                break;
            default:
                // Ignore
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Ignore.
    }
}
