/*
 * Opens a confirmation dialog for the clicked picture. The click must first pass the CommonUtils
 * click guard. A RefundFormView is then built in the activity's container, with title, message and
 * confirm text from resources. Its callbacks are a RefundPhotoRemover bound to the clicked view
 * rather than a RefundImageRemover.
 */
package feedback.ui;

import android.view.View;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.RefundPhotoRemover;

import app.imageutils.CommonUtils;
import refund.ui.RefundFormView;

public final class RefundReasonDialogClickAlt implements View.OnClickListener {
    public final RefundFormActivity activity;

    public RefundReasonDialogClickAlt(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When tryAcquireClick returns false, the click is ignored and no dialog is built.
        if (CommonUtils.tryAcquireClick()) {
            RefundFormView dialog = new RefundFormView(activity, activity.container);
            String title = activity.getString(2131886302);
            String message = activity.getString(2131886304);
            String confirm = activity.getString(2131886301);
            dialog.titleText.setText(title);
            dialog.messageText.setText(message);
            dialog.confirmText.setText(confirm);
            dialog.setCallbacks(new RefundPhotoRemover(activity, v, dialog));
        }
    }
}
