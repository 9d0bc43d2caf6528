/*
 * Copies each text change in the rename field into the holder's RenameState, so the state's text
 * follows what the user types; nothing is copied while the holder has no state.
 */
package app.pelretec;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameTextWatcher implements TextWatcher {

    public final RenameDialogHolder dialog;

    public NameTextWatcher(RenameDialogHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (dialog.state != null) {
            dialog.state.text = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
