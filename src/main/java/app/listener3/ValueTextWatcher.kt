/*
 * Mirrors the report form's violation field into state.addressLine1 and dispatches a page event
 * after every edit.
 */
package app.listener3

import android.text.Editable
import android.text.TextWatcher

class ValueTextWatcher(val state: MelmeMexReport) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        state.addressLine1 = text
        state.dispatchPageEvent()
    }

    /**
     * Writes the same text again after onTextChanged, so one edit triggers two page events.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        state.addressLine1 = text
        state.dispatchPageEvent()
    }

}
