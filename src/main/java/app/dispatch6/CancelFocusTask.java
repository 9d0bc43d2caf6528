package app.dispatch6;

import app.beauty.render.PreviewRenderer;

public final class CancelFocusTask implements Runnable {

    public final int type;
    public final long requestId;
    public final Object target;

    /**
     * @param type 0 completes the pending focus request of a {@link CameraSession},
     *             any other value renders a preview frame
     * @param requestId the request id or time the task runs with
     * @param target the object the task runs on
     */
    public CancelFocusTask(int type, long requestId, Object target) {
        this.type = type;
        this.target = target;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                CameraSession controller = (CameraSession) target;
                long requestId2 = controller.requestCounter;
                // A stale timeout is ignored once a newer request has bumped requestCounter. On a
                // match, the timeout is cancelled and the completer resolved.
                if (requestId == requestId2) {
                    if (controller.focusTimeoutTask != null) {
                        controller.focusTimeoutTask.cancel(true);
                        controller.focusTimeoutTask = null;
                    }
                    if (controller.focusCompleter != null) {
                        controller.focusCompleter.setValue(new com.bumptech.glide.manager.f_2());
                        controller.focusCompleter = null;
                    }
                }
                break;
            default:
                // requestId is passed as the last renderFrame argument, and three frames render at
                // the current position.
                PreviewRenderer preview = (PreviewRenderer) target;
                long viewportH = requestId;
                preview.renderFrame(preview.position, false, false, viewportH);
                preview.renderFrame(preview.position, false, false, viewportH);
                preview.renderFrame(preview.position, false, false, viewportH);
                break;
        }
    }

}
