/*
 * Snaps the tip container's vertical translation to 0 when the slide-in animator ends, unless the
 * overlay has already been removed and its binding cleared.
 */
package tallanor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TopMsgAnimEndListener extends AnimatorListenerAdapter {

    public final TallaNorView owner;

    public TopMsgAnimEndListener(TallaNorView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        TallaNorView s = this.owner;
        if (s.binding == null) {
            return;
        }
        s.binding.rlTopMsgContainer.setTranslationY(0);
    }
}
