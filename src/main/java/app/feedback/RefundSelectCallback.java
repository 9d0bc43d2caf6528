package app.feedback;

import action.ActionCallback;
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
    public final void onClick() {
        Callback2<WechatRefund> callback = parent.this$0.callback;
        if (callback != null) {
            callback.onResult(refund);
        }
    }
}
