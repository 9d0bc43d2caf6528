/*
 * Applies a received progress list on the UI thread. It sets the activity's paused flag to true,
 * points the adapter at the response's refundProgress list and tells the adapter that all data
 * changed.
 */
package feedback.ui;

import com.prilaren.feedback.http.response.ListRefundProgressResponse;

import app.feedback.RefundProgressAdapter;

public final class RefundProgressUpdateRunnable implements Runnable {
    public final RefundProgressCallback owner;
    public final ListRefundProgressResponse response;

    public RefundProgressUpdateRunnable(RefundProgressCallback owner
            , ListRefundProgressResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // paused ends up true after an update and false after a null response, which
        // RefundProgressToastRunnable handles.
        owner.activity.paused = true;
        RefundProgressAdapter adapter = owner.activity.progressAdapter;
        // Assigns the response's list itself, not a copy, then refreshes the list.
        adapter.progressList = response.refundProgress;
        adapter.notifyDataSetChanged();
    }
}
