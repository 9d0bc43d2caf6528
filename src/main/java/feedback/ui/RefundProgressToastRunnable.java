/*
 * Shows a short toast on the refund process activity, then sets its paused flag to false.
 */
package feedback.ui;

import android.widget.Toast;

public final class RefundProgressToastRunnable implements Runnable {
    public final RefundProgressCallback owner;

    public RefundProgressToastRunnable(RefundProgressCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity, 2131888451, Toast.LENGTH_SHORT).show();
        owner.activity.paused = false;
    }
}
