/*
 * On each frame, moves the tip container from startOffset toward 0 as the animator's value rises
 * from 0 to 1, and does nothing once the overlay's binding is gone.
 */
package tallanor;

import android.animation.ValueAnimator;

import app.media3.GeometryUtils;

public final class TopMsgAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int startOffset;
    public final TallaNorView owner;

    public TopMsgAnimUpdateListener(TallaNorView owner, int startOffset) {
        this.owner = owner;
        this.startOffset = startOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        TallaNorView s = this.owner;
        float value = (float) animation.getAnimatedValue();
        // For example, a start of -225 at value 0.4 gives 225*0.4 - 225 = -135, and the int cast
        // truncates toward zero.
        int start = startOffset;
        // Interpolates from the start offset to 0
        int translationY = (int) ((0 - start) * value + start);
        if (s.binding == null) {
            return;
        }
        s.binding.rlTopMsgContainer.setTranslationY(translationY);
        if (GeometryUtils.FloatCompare.nearlyEquals(value, 1.0F)) {
            s.binding.rlTopMsgContainer.setTranslationY(0);
        }
    }
}
