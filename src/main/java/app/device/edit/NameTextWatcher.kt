/*
 * Writes every text change into the holder's state value as it happens, turning null text into an
 * empty string.
 */
package app.device.edit

import android.text.Editable
import android.text.TextWatcher

class NameTextWatcher(val holder: CustomDeviceNameDialog) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        text: Int,
        end: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        text: Int,
        end: Int
    ) {
        val txt = charSequence ?: ""
        holder.state.value = txt.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
