/*
 * Starts focus and metering by queuing a FocusMeteringTask on the session's executor with a fixed
 * timeout. The task later settles the completer passed to resolve.
 */
package app.dispatch6;

import app.concurrent.FutureFactory.Resolver;
import app.concurrent.FutureFactory.Completer;
import control.MeteringRequest;

public final class FocusMeteringAction implements Resolver {

    public final CameraSession controller;
    public final MeteringRequest metering;
    public final long timeoutMillis;

    public FocusMeteringAction(CameraSession controller,
                               MeteringRequest pts) {
        this.controller = controller;
        this.metering = pts;
        // This 5000 ms is the delay the task uses when it schedules the focus timeout.
        this.timeoutMillis = 5000L;
    }

    @Override
    public String resolve(Completer callback) {
        // Work is queued on the controller's executor, and resolve returns without waiting.
        controller.executor.execute(
                new FocusMeteringTask(timeoutMillis,
                        controller, metering, callback));
        // A fixed tag string, returned right after queuing the task.
        return "startFocusAndMetering";
    }
}
