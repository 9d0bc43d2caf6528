/*
 * Moves the focus view so that its centre sits at (x, y) inside the panel, then replays its scale
 * animation.
 */
package app.camera.preview;

import android.view.View;

public final class PanelCenterRunnable implements Runnable {
    public final ZoomAssistView panel;
    public final float x;
    public final float y;

    public PanelCenterRunnable(ZoomAssistView panel, float x, float y) {
        this.panel = panel;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        ZoomAssistView panel = this.panel;
        if (panel.focusScaleAnimator.isRunning()) {
            panel.focusScaleAnimator.pause();
        }
        panel.focusView.setVisibility(View.INVISIBLE);
        // Adding panel.getX converts to the parent's coordinates: a panel at 40 with x 300 and a
        // view 120 wide gives translationX 280.
        panel.focusView.setTranslationX((panel.getX() + x) - ((float) panel.focusView.getWidth() / 2.0f));
        panel.focusView.setTranslationY((panel.getY() + y) - ((float) panel.focusView.getHeight() / 2.0f));
        panel.focusView.setVisibility(View.VISIBLE);
        panel.focusScaleAnimator.start();
    }
}
