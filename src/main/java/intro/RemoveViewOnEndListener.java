/*
 * Removes a ConstraintLayout from its parent ViewGroup when an animation ends; the cancel, repeat
 * and start callbacks do nothing. Android's Animator also calls onAnimationEnd after a cancel, so
 * a cancelled animation still removes the view.
 */
package intro;

import android.animation.Animator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewOnEndListener
        implements Animator.AnimatorListener {
    public final ViewGroup parent;
    public final ConstraintLayout view;

    public RemoveViewOnEndListener(ViewGroup viewGroup, ConstraintLayout constraintLayout) {
        this.parent = viewGroup;
        this.view = constraintLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup parent = this.parent;
        ConstraintLayout constraintLayout = this.view;
        // Removal happens on the thread that ends the animation, which for Android animators is
        // the UI thread.
        parent.removeView(constraintLayout);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }
}
