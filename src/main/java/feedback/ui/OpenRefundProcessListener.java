/*
 * Each click on the refund entry starts the refund progress screen from the chat activity. It uses
 * an explicit intent with no extras, so the progress screen gets no input from here.
 */
package feedback.ui;

import android.content.Intent;
import android.view.View;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.RefundProcessActivity;

/** The refund entry opens the refund progress screen. */
public final class OpenRefundProcessListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public OpenRefundProcessListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, RefundProcessActivity.class));
    }
}
