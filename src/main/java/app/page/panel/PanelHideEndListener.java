/*
 * Finishes a panel collapse: once the slide-out ends, it removes the view from its container,
 * leaves it at the off-screen offset, and lets the panel re-attach through attachTo. It then
 * refreshes the page state, re-enables activity touch and notifies the hide callback.
 */
package app.page.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Listener for the hide animation: removes the view and restores state
 *
 */
public final class PanelHideEndListener extends AnimatorListenerAdapter {
    public final Panel owner;
    public final ViewGroup container;
    public final View view;
    public final float offset;

    public PanelHideEndListener(Panel owner, FrameLayout container, View view, float offset) {
        super();
        this.owner = owner;
        this.container = container;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Remove from container
        container.removeView(view);
        // Reset visual state
        view.setTranslationY(offset);
        // Called after removeView, so the panel gets the container without this view.
        owner.attachTo(container);
        // Refresh page
        owner.page.refresh();
        // Restore activity touch
        owner.lockTouchForAnimation(owner);
        if(owner.callback!=null){
            owner.callback.onHide();
        }
    }
}
