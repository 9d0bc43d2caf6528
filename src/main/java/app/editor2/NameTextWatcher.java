/*
 * Pushes each change in the dialog's text field straight into the attached editor's value.
 */
package app.editor2;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameTextWatcher implements TextWatcher {

    public final CustomDeviceNameDialog owner;

    public NameTextWatcher(CustomDeviceNameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        NameEditorBase listener = owner.listener;
        if (listener != null) {
            // Runs on every change, including setText from updateView, so the model follows the
            // field character by character.
            listener.setValue(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
