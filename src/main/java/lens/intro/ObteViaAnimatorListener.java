/*
 * Sets the intro pager's scale back to 1 and its translation back to 0 once an animation ends,
 * undoing the shrink-and-move played by ObteViaController; the other callbacks do nothing.
 */
package lens.intro;

import android.animation.Animator;

public final class ObteViaAnimatorListener implements Animator.AnimatorListener {
    public final ObteViaController owner;

    public ObteViaAnimatorListener(ObteViaController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // removeIntroView may clear the binding before the animation finishes, and in that case
        // nothing is reset.
        if (owner.introBinding != null) {
            owner.introBinding.vpLensIntroduce.setScaleX(1f);
            owner.introBinding.vpLensIntroduce.setScaleY(1f);
            owner.introBinding.vpLensIntroduce.setTranslationX(0f);
            owner.introBinding.vpLensIntroduce.setTranslationY(0f);
        }
    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
