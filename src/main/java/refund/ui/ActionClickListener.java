/*
 * Forwards a view tap to the action callback given at construction, and does nothing when that
 * callback is null.
 */
package refund.ui;

import android.view.View;

import app.feedback.RefundSelectCallback;
import callback.ActionCallback;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionCallback action;

    public ActionClickListener(RefundSelectCallback action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != null) action.onAction();
    }
}
