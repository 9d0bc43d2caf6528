/*
 * When the animator it listens to ends, calls disable on the owner's state; the owner must have a
 * state set by then.
 */
package app.filterbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowEndListener extends AnimatorListenerAdapter {
    public final FilterButtonOverlay owner;

    public ShowEndListener(FilterButtonOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.state.disable();
    }
}
