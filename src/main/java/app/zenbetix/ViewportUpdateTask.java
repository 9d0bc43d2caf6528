/*
 * Sets the renderer's frame size and recomputes the letterbox viewport against the stored surface
 * size; passed to enqueue, it applies at the next frame's start.
 */
package app.zenbetix;

public final class ViewportUpdateTask implements Runnable {
    public final ZenbeTixRenderer renderer;
    public final int width;
    public final int height;

    public ViewportUpdateTask(ZenbeTixRenderer renderer, int w, int h) {
        this.renderer = renderer;
        this.width = w;
        this.height = h;
    }

    @Override
    public void run() {
        ZenbeTixRenderer r = renderer;
        r.frameWidth = width;
        r.frameHeight = height;
        r.computeViewport(r.surfaceWidth, r.surfaceHeight, r.frameWidth, r.frameHeight);
    }
}
