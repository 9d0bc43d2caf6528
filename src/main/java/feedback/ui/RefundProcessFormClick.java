/*
 * Opens the refund form from the refund process screen for a result with request code 1001. The
 * process activity then receives the form's outcome in onActivityResult under that code.
 */
package feedback.ui;

import android.content.Intent;
import android.view.View;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.RefundProcessActivity;

public final class RefundProcessFormClick implements View.OnClickListener {
    public final RefundProcessActivity activity;

    public RefundProcessFormClick(RefundProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, RefundFormActivity.class);
        activity.startActivityForResult(intent, 1001);
    }
}
