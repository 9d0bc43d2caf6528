/*
 * Sends an integer alpha to a perspective callback as a float. The alpha is divided by 255.0, so
 * 255 gives 1.0 and 128 gives about 0.502. The constant 1 is passed with it, and nothing happens
 * when the callback is null.
 */
package animation;

public final class AlphaUpdateTask implements Runnable {
    public final DepthPerspectiveRenderNode.PerspectiveCallback view;
    public final int alpha;

    public AlphaUpdateTask(DepthPerspectiveRenderNode.PerspectiveCallback perspectiveView, int alpha) {
        this.view = perspectiveView;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        DepthPerspectiveRenderNode.PerspectiveCallback perspectiveView = this.view;
        if (perspectiveView != null) {
            perspectiveView.onValueChanged(this.alpha / 255.0f, 1);
        }
    }
}
