/*
 * Feeds each animated value from a ValueAnimator into the sheet's shape drawable as its
 * interpolation value, which the local name treats as a corner radius. It does nothing when the
 * behavior has no drawable or the value is unchanged; otherwise it marks the path dirty and
 * invalidates the drawable to redraw.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import f4.BottomSheetShapeDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior sheet;

    public BottomSheetAnimatorListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The cast assumes the animator produces Float values; any other type throws
        // ClassCastException.
        float currentCornerRadius = (Float) it.getAnimatedValue();
        BottomSheetShapeDrawable drawable = sheet.i;
        if (drawable != null) {
            BottomSheetShapeDrawable.DrawableState state = drawable.drawableState;
            if (state.interpolation != currentCornerRadius) {
                state.interpolation = currentCornerRadius;
                drawable.pathDirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
