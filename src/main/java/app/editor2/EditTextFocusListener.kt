/*
 * Shows the soft keyboard for the given EditText when it gains focus and hides it when it loses
 * focus.
 */
package app.editor2

import android.content.Context
import android.view.View
import android.widget.EditText
import app.util3.CommonUtils

class EditTextFocusListener(private val context: Context, private val editText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) CommonUtils.showKeyboard(context, editText) else CommonUtils.hideKeyboard(editText)
    }
}
