/*
 * Ties the amount label to the keyboard. The label is shown when the keyboard opens while the
 * amount field has focus. It is hidden when the keyboard closes with that field blank after
 * trimming.
 */
package feedback.ui;

import android.text.TextUtils;
import android.view.View;

import com.prilaren.feedback.RefundFormActivity;

import keyboard.KeyboardHelper;

public final class RefundInputWatcher implements KeyboardHelper.OnKeyboardListener {
    public final RefundFormActivity activity;

    public RefundInputWatcher(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardShown() {
        if (activity.focusedEdit == activity.amountEdit) {
            activity.amountLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onKeyboardHidden() {
        // A non-blank amount keeps the label visible after the keyboard closes.
        String amountStr = activity.amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            activity.amountLabel.setVisibility(View.GONE);
        }
    }
}
