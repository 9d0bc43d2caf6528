package app.page.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener for the show animation: notifies the callback and resets the view
 *
 */
public final class PanelShowEndListener extends AnimatorListenerAdapter {
    public final Panel owner;
    public final View view;

    public PanelShowEndListener(Panel owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    /**
     * The callback hears onShow when the expand animation actually starts, not when it is
     * enqueued.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        if(owner.callback!=null){
            owner.callback.onShow();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view is snapped to 0 so its resting place does not depend on the last update frame.
        super.onAnimationEnd(animation);
        // Reset translation to 0
        view.setTranslationY(0f);
        owner.page.refresh();

        // Restore activity touch
        owner.lockTouchForAnimation(owner);
    }
}
