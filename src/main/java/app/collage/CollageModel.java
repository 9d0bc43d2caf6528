/*
 * Adds nothing to CameraOverlayToggle and passes the camera page state straight up.
 */
package app.collage;

import app.camera.page.CameraOverlayToggle;
import app.camera.page.CameraPageState;

public final class CollageModel extends CameraOverlayToggle {

    public CollageModel(CameraPageState state) {
        super(state);
    }
}
