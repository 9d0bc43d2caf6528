package camera.tip2;

import app.camera.state.CameraPageModules;
import app.camera.state.ToggleLock;

public final class TipState extends ToggleLock {
    public boolean shown;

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
