/*
 * Calls onConfirm on the form callback when the view is tapped; with a null callback the tap does
 * nothing.
 */
package refund.ui;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final RefundFormView.RefundFormCallback callback;

    public ConfirmClickListener(RefundFormView.RefundFormCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null)
            callback.onConfirm();
    }
}
