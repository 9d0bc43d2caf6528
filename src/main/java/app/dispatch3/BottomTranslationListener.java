/*
 * Moves the panel's clBottom view as a float animator runs: each frame maps the animated fraction
 * from 0 toward maxTranslation with MathUtil.lerp and applies the result as translationY.
 */
package app.dispatch3;

import android.animation.ValueAnimator;

import util.MathUtil;

public final class BottomTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FilterPanelController panel;
    public final float maxTranslation;

    public BottomTranslationListener(FilterPanelController panel, float maxTranslation) {
        this.panel = panel;
        this.maxTranslation = maxTranslation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // RemoveViewOnEndListener nulls the binding when it removes the panel, so frames after
        // that are skipped.
        if (panel.binding != null) {
            float fraction = (float)animation.getAnimatedValue();
            float translationY = MathUtil.lerp(0f, maxTranslation, fraction);
            panel.binding.clBottom.setTranslationY(translationY);
        }
    }
}
