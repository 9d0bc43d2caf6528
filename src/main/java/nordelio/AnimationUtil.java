package nordelio;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * View animations the pages share: a shake that draws attention to a view, sliding a panel out
 * downwards, and fading a tip in and out. The listener hears the animation's start and end.
 */
public final class AnimationUtil {
    private static final long DURATION = 300L;

    private AnimationUtil() {
    }

    /** Shakes the view sideways three times over half a second. */
    public static void shake(View view) {
        TranslateAnimation shake = new TranslateAnimation(0f, 10f * view.getResources().getDisplayMetrics().density, 0f, 0f);
        shake.setDuration(500L);
        shake.setInterpolator(new CycleInterpolator(3f));
        view.startAnimation(shake);
    }

    /** Moves the view down by distance pixels; it stays there once the animation ends. */
    public static void slideOut(View view, float distance, Animation.AnimationListener listener) {
        TranslateAnimation slide = new TranslateAnimation(0f, 0f, 0f, distance);
        slide.setDuration(DURATION);
        slide.setFillAfter(true);
        slide.setAnimationListener(listener);
        view.startAnimation(slide);
    }

    public static void showTips(View view, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(DURATION);
        fadeIn.setAnimationListener(listener);
        view.startAnimation(fadeIn);
    }

    public static void hideTips(View view, Animation.AnimationListener listener) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(DURATION);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(listener);
        view.startAnimation(fadeOut);
    }
}
