package feedback.ui;

import com.prilaren.feedback.RefundFormActivity;

import refund.ui.PreviewHolder;

/** Removes an image preview from the refund form: the form it sits in and the preview itself. */
public final class PreviewRemoveCallback implements PreviewHolder.RemoveCallback {
    public final RefundFormActivity activity;
    public final PreviewHolder presenter;

    public PreviewRemoveCallback(RefundFormActivity activity, PreviewHolder presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
