/*
 * Closes the refund process screen by finishing its activity when the bound view is clicked.
 */
package feedback.ui;

import android.view.View;

import com.prilaren.feedback.RefundProcessActivity;

public final class RefundProcessCloseClick implements View.OnClickListener {
    public final RefundProcessActivity activity;

    public RefundProcessCloseClick(RefundProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
