/*
 * Moves the playback position to a fixed time and queues a redraw there; refresh and PlayTask, at
 * a pass's end, run it on the scheduler thread.
 */
package app.preview;

public final class SeekTask implements Runnable {
    public final PreviewController controller;
    public final long time;
    public final Object payload;

    public SeekTask(PreviewController controller, long time) {
        this.controller = controller;
        this.time = time;
        this.payload = null;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        long time = this.time;
        Object payload = this.payload;

        c.position = time;
        c.renderFrame(c.position, false, true, payload);
    }
}
