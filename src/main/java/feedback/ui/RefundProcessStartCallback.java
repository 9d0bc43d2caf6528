/*
 * Turns a refund result into an open refund form. The form is started for a result with code 1001,
 * with the refund object under WX_REFUND and FROM_TYPE set to 1.
 */
package feedback.ui;

import android.content.Intent;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.RefundProcessActivity;
import com.prilaren.feedback.refund.model.WechatRefund;

import crash.Callback2;

public final class RefundProcessStartCallback implements Callback2 {
    public final RefundProcessActivity activity;

    public RefundProcessStartCallback(RefundProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object res) {
        // The cast throws ClassCastException for any other result type, while a null result is
        // passed on as a null extra.
        WechatRefund refund = (WechatRefund) res;
        Intent i = new Intent(activity, RefundFormActivity.class);
        i.putExtra("FROM_TYPE", 1);
        i.putExtra("WX_REFUND", refund);
        activity.startActivityForResult(i, 1001);
    }
}
