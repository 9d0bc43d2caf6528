package app.camera.preview;

import android.view.View;

import util.DensityUtils;

/**
 * Places the exposure control just to the right of the focus indicator, vertically centred on the
 * tap.
 */
public final class IconPositionRunnable implements Runnable {
    public final ZoomAssistView panel;
    public final float x;
    public final float y;

    public IconPositionRunnable(ZoomAssistView panel, float x, float y) {
        this.panel = panel;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        ZoomAssistView panel = this.panel;
        panel.exposureControlView.setVisibility(View.INVISIBLE);
        // The guide lines a drag showed are hidden before the icon margin is applied, so old state
        // does not carry over.
        panel.exposureControlView.hideGuideLines();
        panel.exposureControlView.setLightIconMarginByExposureValue(panel.renderModel.getExposure());
        // Half the focus view's width plus a 5dp gap, so the control starts just past the
        // indicator's right edge.
        panel.exposureControlView.setTranslationX(panel.getX() + x + (panel.focusView.getWidth() / 2.0f) + DensityUtils.dpToPx(5.0f));
        panel.exposureControlView.setTranslationY((panel.getY() + y) - ((float) panel.exposureControlView.getHeight() / 2.0f));
        panel.exposureControlView.setVisibility(View.VISIBLE);
    }
}
