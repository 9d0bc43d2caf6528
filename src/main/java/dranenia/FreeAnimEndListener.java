/*
 * End callback of the page's slide animation: it writes the resting values into the page and fires
 * one last SCALE event after the final frame update.
 */
package dranenia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.freeForALimitedTime.FreeForALimitedTimePageContext;

/**
 * Resets the page's translation and animation flag once the animation ends.
 */
public final class FreeAnimEndListener extends AnimatorListenerAdapter {

    public final FreeForALimitedTimePageContext page;

    public FreeAnimEndListener(FreeForALimitedTimePageContext page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        page.startTranslationY = 0;
        page.animationStarted = false;
        // Dispatched after both fields are set, so handlers read the final values.
        page.dispatchEvent(Event.EventPresets.SCALE);
    }
}
