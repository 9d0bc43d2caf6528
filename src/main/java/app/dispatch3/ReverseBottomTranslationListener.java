/*
 * Counterpart of BottomTranslationListener that slides clBottom back: each frame interpolates with
 * MathUtil.lerp from maxTranslation toward 0 by the animated fraction, skipping frames once the
 * binding is gone.
 */
package app.dispatch3;

import android.animation.ValueAnimator;

import util.MathUtil;

public final class ReverseBottomTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FilterPanelController panel;
    public final float maxTranslation;

    public ReverseBottomTranslationListener(FilterPanelController panel, float maxTranslation) {
        this.panel = panel;
        this.maxTranslation = maxTranslation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (panel.binding != null) {
            // The animated value must be a Float, as from ValueAnimator.ofFloat; any other boxed
            // type makes this cast throw ClassCastException.
            float fraction = (float)animation.getAnimatedValue();
            float translationY = MathUtil.lerp(maxTranslation, 0f, fraction);
            panel.binding.clBottom.setTranslationY(translationY);
        }
    }
}
