/*
 * Per-frame callback that moves the page's translation linearly from the captured start value
 * toward zero and fires a SCALE event each frame.
 */
package dranenia;

import android.animation.ValueAnimator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.freeForALimitedTime.FreeForALimitedTimePageContext;

/**
 * Animates the page's translation from its start value to zero and notifies
 * the page on every frame.
 */
public final class FreeAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FreeForALimitedTimePageContext page;
    public final int startTranslationY;

    public FreeAnimUpdateListener(FreeForALimitedTimePageContext page, int startTranslationY) {
        this.page = page;
        this.startTranslationY = startTranslationY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; the cast unboxes the current fraction.
        float ratio = (float) animation.getAnimatedValue();
        // Example: start 200 at ratio 0.25 gives 200 + 0.25 × (−200) = 150, and ratio 1 gives 0;
        // the int cast truncates toward zero.
        page.startTranslationY = (int) (startTranslationY + ratio * (0 - startTranslationY));
        page.dispatchEvent(Event.EventPresets.SCALE);
    }
}
