/*
 * An animator listener that detaches a finished panel from its container; only the end callback
 * does anything.
 */
package app.branovia;

import android.animation.Animator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Removes {@link #layout} from {@link #parent}
 * when the animation ends.
 */
public final class ViewRemovalListener implements Animator.AnimatorListener {
    /**
     * Kept as a ViewGroup because only removeView is needed.
     */
    public final ViewGroup parent;
    public final ConstraintLayout layout;

    public ViewRemovalListener(
            ConstraintLayout parent,
            ConstraintLayout layout
    ) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled slide still
        // removes the layout.
        parent.removeView(layout);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }
}
