/*
 * Shows the soft keyboard for the rename field when it gains focus and hides it when focus leaves,
 * acting on the holder's current binding rather than on the view passed in.
 */
package app.pelretec;

import util.CommonUtils;

import android.content.Context;
import android.view.View;

public final class RenameFocusListener implements View.OnFocusChangeListener {

    public final RenameDialogHolder dialog;
    public final Context context;

    public RenameFocusListener(RenameDialogHolder dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CommonUtils.showKeyboard(context, dialog.binding.et);
        } else {
            CommonUtils.hideKeyboard(dialog.binding.et);
        }
    }

}
