package camera.tip2;

import app.camera.state.CameraPageModules;
import app.camera.state.ToggleLock;

public final class TipState extends ToggleLock {
    public boolean shown;

    /** Places the camera guide 2 image at the top end when it is inflated; nothing sets it on the old page. */
    public boolean alignTopEnd;

    public TipState(CameraPageModules modules) {
        super(modules);
    }

    /**
     * Unlocking also clears shown, so the tip can be shown again.
     */
    @Override
    public void unlock() {
        super.unlock();
        shown = false;
    }
}
