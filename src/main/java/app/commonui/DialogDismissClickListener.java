/*
 * Handles the OK button of a PurchaseSuccessDialog by dismissing the dialog and then running its
 * dismissAction, if one is set.
 */
package app.commonui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final PurchaseSuccessDialog dialog;

    public DialogDismissClickListener(PurchaseSuccessDialog purchaseSuccessDialog) {
        this.dialog = purchaseSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing before the action resets the dialog's shown flag, so the action may call
        // showOnce again.
        this.dialog.dismiss();
        Runnable runnable = this.dialog.dismissAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
