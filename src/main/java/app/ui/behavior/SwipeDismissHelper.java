/*
 * ViewCommand that dismisses a view at once, without a swipe, when the behavior's s check passes.
 * The view is pushed one width aside, made fully transparent and reported to the listener.
 */
package app.ui.behavior;

import android.view.View;

import androidx.core.view.K_2;
import androidx.core.view.Y_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import command.ViewCommand;

import java.util.WeakHashMap;

public final class SwipeDismissHelper implements ViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissHelper(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override // command.ViewCommand
    public final boolean perform(View view) {
        boolean dismissible = this.behavior.s(view);
        if (dismissible) {
            WeakHashMap<View, Y_2> weakHashMap = K_2.a;
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = this.behavior.d;

            // Layout direction 1 is RTL. swipeDirection 0 under RTL, or 1 under LTR, moves the
            // view left; every other case moves it right. For example, width 300 with
            // swipeDirection 0 under LTR gives +300.
            boolean moveLeft = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
            view.offsetLeftAndRight(moveLeft ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            // The owner is told, as after a swipe, so it can remove the view.
            if (this.behavior.getListener() != null) {
                this.behavior.getListener().onDismiss(view);
            }
        }
        return dismissible;
    }
}
