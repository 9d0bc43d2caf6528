/*
 * Animator listener that detaches a ConstraintLayout from its parent ViewGroup once the animation
 * finishes; the start, cancel and repeat callbacks do nothing.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop;

import android.animation.Animator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewRemovingAnimatorListener implements Animator.AnimatorListener {
    public final ViewGroup parentView;
    public final ConstraintLayout view;

    public ViewRemovingAnimatorListener(ViewGroup parentView, ConstraintLayout view) {
        this.parentView = parentView;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator.cancel also calls onAnimationEnd after onAnimationCancel, so a cancelled
        // animation removes the view too.
        this.parentView.removeView(this.view);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
