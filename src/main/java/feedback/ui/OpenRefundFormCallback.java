package feedback.ui;

import android.content.Intent;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.RefundFormActivity;

import callback.ActionCallback;

/**
 * The refund link of a service message opens the refund form. No FROM_TYPE is sent, so the form
 * starts from the saved draft.
 */
public final class OpenRefundFormCallback implements ActionCallback {
    public final FeedbackActivity activity;

    public OpenRefundFormCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.startActivity(new Intent(activity, RefundFormActivity.class));
    }
}
