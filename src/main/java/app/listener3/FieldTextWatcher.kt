/*
 * Mirrors the report form's link field into state.postalCode on every edit, without dispatching
 * the page event that the contact and violation watchers send.
 */
package app.listener3

import android.text.Editable
import android.text.TextWatcher

class FieldTextWatcher(val state: MelmeMexReport) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        state.postalCode = text
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        state.postalCode = text
    }

}
