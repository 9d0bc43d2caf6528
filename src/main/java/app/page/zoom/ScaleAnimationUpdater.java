/*
 * Drives a zoom animation by interpolating scale and both offset ratios on each ValueAnimator
 * frame. It writes them into the controller's transform model and then asks the controller for a
 * throttled notification. One fraction drives all three values, so they reach their end values
 * together.
 */
package app.page.zoom;

import android.animation.ValueAnimator;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import util.MathUtil;

public final class ScaleAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PageZoomController owner;
    public final float startScale;
    public final float endScale;
    public final float startOffsetX;
    public final float endOffsetX;
    public final float startOffsetY;
    public final float endOffsetY;

    public ScaleAnimationUpdater(
            PageZoomController owner, float startScale, float endScale,
            float startOffsetX, float endOffsetX,
            float startOffsetY, float endOffsetY) {
        this.owner = owner;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startOffsetX = startOffsetX;
        this.endOffsetX = endOffsetX;
        this.startOffsetY = startOffsetY;
        this.endOffsetY = endOffsetY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a Float animated value, as ofFloat produces. From 0 to 1, a value of 0.5
        // with scales 1 and 3 gives scale 2.
        float value = (Float) animation.getAnimatedValue();
        float scale = MathUtil.lerp(startScale, endScale, value);
        PositionTransformModel transformModel = owner.transformModel;
        transformModel.setScale(scale);
        transformModel.setOffsetXRatioOfInitAreaW(MathUtil.lerp(startOffsetX, endOffsetX, value));
        transformModel.setOffsetYRatioOfInitAreaH(MathUtil.lerp(startOffsetY, endOffsetY, value));
        owner.notifyEventThrottled();
    }
}
