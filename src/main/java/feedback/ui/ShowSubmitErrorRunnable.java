package feedback.ui;

import android.widget.Toast;

import app.net.HttpException;

import com.prilaren.feedback.RefundFormActivity;

/** A refund submit failed: the spinner stops and a toast says the request did not go through. */
public final class ShowSubmitErrorRunnable implements Runnable {
    public final RefundFormActivity activity;
    public final HttpException exception;

    public ShowSubmitErrorRunnable(RefundFormActivity activity, HttpException exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final void run() {
        if (activity.loadingView != null) {
            activity.loadingView.setLoading(false);
        }
        Toast.makeText(activity, activity.getString(2131888451), Toast.LENGTH_SHORT).show();
    }
}
