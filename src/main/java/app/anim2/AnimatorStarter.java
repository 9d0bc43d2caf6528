/*
 * A Runnable that starts a ValueAnimator when run, so whoever runs it controls when the start
 * happens; every mode value leads to the same start call.
 */
package app.anim2;

import android.animation.ValueAnimator;

public final class AnimatorStarter implements Runnable {

    public final int mode;
    public final ValueAnimator animator;

    public AnimatorStarter(int mode, ValueAnimator animator) {
        this.mode = mode;
        this.animator = animator;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                animator.start();
                break;
            }
            default: {
                animator.start();
                break;
            }
        }
    }
}
