/*
 * Shows a short toast on the feedback activity. The Toast is created only once and stored in the
 * activity, so later runs show the same object again.
 */
package feedback.ui;

import android.widget.Toast;

import com.prilaren.feedback.FeedbackActivity;

public final class FeedbackToastRunnable implements Runnable {
    public final FeedbackActivity activity;

    public FeedbackToastRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity, activity.getString(2131888451), Toast.LENGTH_SHORT);
        }
        activity.toast.show();
    }
}
