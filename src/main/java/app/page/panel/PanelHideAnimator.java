/*
 * Update listener for the expand animation: slides the panel view up from its off-screen offset to
 * its resting place and refreshes the preview on every frame.
 */
package app.page.panel;

import android.animation.ValueAnimator;
import android.view.View;

import util.MathUtil;

/**
 * Moves a view from the given offset to 0 while the panel shows
 *
 */
public final class PanelHideAnimator implements ValueAnimator.AnimatorUpdateListener{
    public final Panel owner;
    public final float startOffset;
    public final View view;

    public PanelHideAnimator(Panel owner, float startOffset, View view) {
        this.owner = owner;
        this.startOffset = startOffset;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float frac = (Float) animation.getAnimatedValue();
        // With a standard lerp, a startOffset of 400 at fraction 0.25 gives 300, reaching 0 at
        // fraction 1.
        float offset = MathUtil.lerp(startOffset, 0.0f, frac);
        view.setTranslationY(offset);
        owner.page.refreshPreview();
    }
}
