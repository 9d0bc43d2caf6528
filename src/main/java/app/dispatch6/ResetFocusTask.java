/*
 * Cancels focus only when no newer request has changed requestCounter since this task was built.
 * For example, a task built with id 4 does nothing once the counter has reached 5.
 */
package app.dispatch6;

public final class ResetFocusTask implements Runnable {

    public final CameraSession controller;
    public final long requestId;

    public ResetFocusTask(CameraSession controller, long requestId) {
        this.controller = controller;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (requestId == controller.requestCounter) {
            controller.cancelFocus();
        }
    }
}
