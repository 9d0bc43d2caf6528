/*
 * Animator listener that clears the owning GestureViewService's animating flag when an animation
 * finishes. While that flag is set, the service's touch, drag and pinch handlers return early.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束时清除动画中标记。
 */
public final class AnimEndResetListener extends AnimatorListenerAdapter {
    public final GestureViewService gestureView;

    public AnimEndResetListener(GestureViewService gestureView) {
        this.gestureView = gestureView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // animateBackToBounds sets animating before it starts the animator. Without this reset,
        // every later gesture on the service would be ignored.
        gestureView.animating = false;
    }
}
