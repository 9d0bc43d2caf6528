/*
 * Implements PreviewHolder.RemoveCallback and holds the refund form activity and the preview
 * holder it works with, both fixed in the constructor.
 */
package feedback.ui;

import com.prilaren.feedback.RefundFormActivity;

import refund.ui.PreviewHolder;

public final class RefundFormCallback implements PreviewHolder.RemoveCallback {

    public final RefundFormActivity activity;
    public final PreviewHolder presenter;

    public RefundFormCallback(RefundFormActivity activity, PreviewHolder presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
