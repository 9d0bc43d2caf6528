/*
 * Receives the unread count from a callback that may come off the main thread, and moves the badge
 * update onto the UI thread.
 */
package feedback.ui;

import android.view.View;

import com.prilaren.feedback.FeedbackActivity;

import crash.Callback2;

/** Shows the number of unread refund replies on the refund entry's badge; 0 hides the badge. */
public final class UnreadCountListener implements Callback2 {
    public final FeedbackActivity activity;

    public UnreadCountListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object res) {
        // res must be a non-null Integer; anything else throws here, before any UI work.
        final int count = (Integer) res;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count can arrive after the screen has closed; the views are then left alone.
                if (activity.isDestroyedOrFinishing()) {
                    return;
                }
                if (count > 0) {
                    activity.refundBadge.setText(String.valueOf(count));
                    activity.refundBadge.setVisibility(View.VISIBLE);
                } else {
                    activity.refundBadge.setVisibility(View.GONE);
                }
            }
        });
    }
}
