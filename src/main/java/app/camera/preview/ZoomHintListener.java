/*
 * Serves as the end listener for ZoomAssistView's exposure show animator. When that animator ends
 * and exposure is not locked, it posts a task on the focus marker to run one second later. Start,
 * cancel and repeat are ignored.
 */
package app.camera.preview;

import android.animation.Animator;
import android.view.View;

import app.dispatch6.DispatchRunnable6;

public final class ZoomHintListener implements Animator.AnimatorListener {
    public final ZoomAssistView zoomAssist;

    public ZoomHintListener(ZoomAssistView zoomAssist) {
        this.zoomAssist = zoomAssist;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = zoomAssist.focusView;
        if (view != null) {
            // Checked at the end of the animation, so a touch on the exposure control during the
            // 500 ms prevents the post.
            if (!zoomAssist.exposureLocked) {
                view.postDelayed(new DispatchRunnable6(this, 14), 1000L);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
