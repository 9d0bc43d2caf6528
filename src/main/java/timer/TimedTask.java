/*
 * ToggleLock built from CameraPageModules that adds a start timestamp, which DelayedTask reads,
 * and a retry counter.
 */
package timer;

import app.camera.state.CameraPageModules;
import app.camera.state.ToggleLock;

public final class TimedTask extends ToggleLock {

    public long startTime;
    public int retryCount;
    public TimedTask(CameraPageModules modules) {
        super(modules);
    }

}
