/*
 * Pushes every text change in the rename field straight into lensRenameState.lensName, which keeps
 * it live while typing.
 */
package app.editor.devicename

import android.text.Editable
import android.text.TextWatcher

class DeviceNameTextWatcher(val controller:DeviceNameDialogController) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Edits are ignored once the controller has no state.
        controller.state?.run {
            pageContext.serviceManager.run {
                lensRenameState.lensName = s.toString()
            }
        }
    }

    override fun afterTextChanged(s: Editable) = Unit
}
