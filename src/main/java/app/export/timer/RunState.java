/*
 * Pairs a page-module holder with a pending flag that TimedRunnable clears once its delay elapses.
 */
package app.export.timer;

import app.camera.state.CameraPageModules;

public final class RunState {
    public final CameraPageModules holder;

    public boolean pending;

    public RunState(CameraPageModules holder) {
        this.holder = holder;
    }
}
