/*
 * This listener is attached to each rotation animator that animateToPage starts. It logs both
 * cancellation, which switchPage causes when a new page is chosen mid-rotation, and the
 * animation's end.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

public final class LogAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        Log.e("FirstTimeSplashPageCont", "onAnimationCancel: ");
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        Log.e("FirstTimeSplashPageCont", "onAnimationEnd: ");
    }
}
