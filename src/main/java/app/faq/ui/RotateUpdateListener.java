/*
 * Applies each animation frame's value as the rotation, in degrees, of a FAQ row's arrow icon; the
 * cast needs the animator to run on float values.
 */
package app.faq.ui;

import android.animation.ValueAnimator;

public final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FaqAdapter.FaqViewHolder holder;

    public RotateUpdateListener(FaqAdapter.FaqViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentValue = (Float) animation.getAnimatedValue();
        holder.binding.ivShowAnswer.setRotation(currentValue);
    }
}
