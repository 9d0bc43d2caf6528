/*
 * Handles the refund progress response only while the activity is neither destroyed nor finishing,
 * so later results are dropped. A null response posts a toast to the UI thread. Any other response
 * posts an update of the progress list.
 */
package feedback.ui;

import com.prilaren.feedback.RefundProcessActivity;
import com.prilaren.feedback.http.response.ListRefundProgressResponse;

import crash.Callback2;

public final class RefundProgressCallback implements Callback2 {
    public final RefundProcessActivity activity;

    public RefundProgressCallback(RefundProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object resp) {
        ListRefundProgressResponse response = (ListRefundProgressResponse) resp;
        if (!activity.destroyed && !activity.isFinishing()) {
            if (response == null) {
                activity.runOnUiThread(new RefundProgressToastRunnable(this));
            } else {
                activity.runOnUiThread(new RefundProgressUpdateRunnable(this, response));
            }
        }
    }
}
