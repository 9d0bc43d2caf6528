/*
 * Shows the soft keyboard when the name field gains focus and hides it when focus is lost. It
 * reaches the field through the owner's binding, which must still be set.
 */
package app.devicename

import android.content.Context
import android.view.View
import app.util3.CommonUtils

class NameFocusListener internal constructor(
    private val context: Context,
    private val owner: DeviceNameDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            CommonUtils.showKeyboard(context, owner.binding!!.et)
        } else {
            CommonUtils.hideKeyboard(owner.binding!!.et)
        }
    }
}
