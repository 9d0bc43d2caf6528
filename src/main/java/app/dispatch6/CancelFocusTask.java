package app.dispatch6;

import app.preview.PreviewController;

public final class CancelFocusTask implements Runnable {

    public final int type;
    public final long requestId;
    public final Object target;

    /**
     * @param type any value renders a preview frame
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
            default:
                // requestId is passed as the last renderFrame argument, and three frames render at
                // the current position.
                PreviewController preview = (PreviewController) target;
                long viewportH = requestId;
                preview.renderFrame(preview.position, false, false, viewportH);
                preview.renderFrame(preview.position, false, false, viewportH);
                preview.renderFrame(preview.position, false, false, viewportH);
                break;
        }
    }

}
