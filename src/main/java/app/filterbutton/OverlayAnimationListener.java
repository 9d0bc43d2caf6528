/*
 * Drives clManualMode on each animation frame, passing offset, 0 and the animated value to
 * MathUtil.lerp for translation and scaling up from 0.51891893.
 */
package app.filterbutton;

import android.animation.ValueAnimator;
import android.view.View;

import util.MathUtil;

public final class OverlayAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FilterButtonOverlay owner;
    public final float offset;

    public OverlayAnimationListener(FilterButtonOverlay owner, float offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        float translationY = MathUtil.lerp(offset, 0f, animatedValue);
        owner.binding.clManualMode.setTranslationY(translationY);
        View view = owner.binding.clManualMode;
        // The two constants sum to 1: a value of 0.5 gives about 0.759 and 1 gives full size. The
        // owner's binding must be non-null.
        float scale = (0.51891893f + (animatedValue * 0.48108107f));
        view.setScaleX(scale);
        owner.binding.clManualMode.setScaleY(scale);
    }
}
