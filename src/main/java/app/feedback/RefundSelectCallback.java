/*
 * ActionCallback that forwards one row's WechatRefund to the callback of the adapter that owns the
 * holder it was built for. It reads that callback at action time, so later assignments take
 * effect, and a null callback makes the action do nothing.
 */
package app.feedback;

import callback.ActionCallback;
import com.prilaren.feedback.refund.model.WechatRefund;
import crash.Callback2;

public final class RefundSelectCallback implements ActionCallback {
    public final RefundProgressAdapter.RefundProgressHolder parent;
    public final WechatRefund refund;

    public RefundSelectCallback(RefundProgressAdapter.RefundProgressHolder holder, WechatRefund wechatRefund) {
        parent = holder;
        refund = wechatRefund;
    }

    @Override
    public final void onAction() {
        Callback2<WechatRefund> callback = parent.adapter.callback;
        if (callback != null) {
            callback.onResult(refund);
        }
    }
}
