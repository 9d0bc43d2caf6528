/*
 * Calls onCancel on the form callback when the view is tapped; with a null callback the tap does
 * nothing.
 */
package refund.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final RefundFormView.RefundFormCallback callback;

    public CancelClickListener(RefundFormView.RefundFormCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null)
            callback.onCancel();
    }
}
