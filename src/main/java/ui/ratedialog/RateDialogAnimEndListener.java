/*
 * When the animation it is attached to ends, hides lottieAnimView and shows lottieAnimView2 in its
 * place. INVISIBLE keeps the hidden view's layout space, so the swap does not shift other views.
 */
package ui.ratedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class RateDialogAnimEndListener extends AnimatorListenerAdapter {
    public final RateDialogViewHolder rateDialog;

    public RateDialogAnimEndListener(RateDialogViewHolder rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        rateDialog.binding.lottieAnimView.setVisibility(View.INVISIBLE);
        rateDialog.binding.lottieAnimView2.setVisibility(View.VISIBLE);
    }
}
