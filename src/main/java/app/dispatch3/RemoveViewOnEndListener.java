/*
 * Tears down the filter panel once its closing animation ends: the binding's root view is removed
 * from the container and panel.binding is set to null.
 */
package app.dispatch3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewOnEndListener extends AnimatorListenerAdapter {
    public final FilterPanelController panel;
    public final ViewGroup container;

    public RemoveViewOnEndListener(FilterPanelController panel, ConstraintLayout container) {
        this.panel = panel;
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        FilterPanelController panel = this.panel;
        // The null check makes a repeated end callback a no-op, and the nulled binding also stops
        // both translation listeners from touching the removed view.
        if (panel.binding != null) {
            this.container.removeView(panel.binding.getRoot());
            panel.binding = null;
        }
    }
}
