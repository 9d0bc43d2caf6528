/*
 * Update listener for the collapse animation: slides the panel view down from 0 to its height plus
 * bottom margin and refreshes the preview on every frame.
 */
package app.page.panel;

import android.animation.ValueAnimator;
import android.view.View;

import util.MathUtil;

/**
 * Moves a view from 0 to the given offset while the panel hides
 *
 */
public final class PanelShowAnimator implements ValueAnimator.AnimatorUpdateListener{
    public final Panel owner;
    public final float startOffset;
    public final View view;

    public PanelShowAnimator(Panel owner, float startOffset, View view) {
        this.owner = owner;
        this.startOffset = startOffset;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float frac = (Float) animation.getAnimatedValue();
        // Here startOffset is the end position; with a standard lerp, 400 at fraction 0.25 gives
        // 100.
        float offset = MathUtil.lerp(0.0f, startOffset, frac);
        view.setTranslationY(offset);
        owner.page.refreshPreview();
    }
}
