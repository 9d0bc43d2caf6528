/*
 * Completion callback that RenderTask posts to the main thread once a frame is drawn; its run does
 * nothing.
 */
package app.preview;

public final class EmptyTask implements Runnable {
    public final PreviewController controller;
    public final Object payload;

    public EmptyTask(PreviewController controller, long time, Object payload) {
        this.controller = controller;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Completion hook; nothing to do.
    }
}
