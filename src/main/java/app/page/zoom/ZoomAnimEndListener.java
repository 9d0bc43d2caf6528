/*
 * Ends a zoom snap-back: when the animator finishes, it clears the controller's isAnimating flag
 * so drags and pinches are handled again, then dispatches SCALE to the page with the final
 * transform.
 */
package app.page.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.weltetec.depthEditor.app.page.Event;

public final class ZoomAnimEndListener extends AnimatorListenerAdapter {
    public final PageZoomController owner;

    public ZoomAnimEndListener(PageZoomController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.isAnimating = false;
        Event e = Event.EventPresets.SCALE;
        this.owner.pageContext.pageContext.dispatchEvent(e);
    }
}
