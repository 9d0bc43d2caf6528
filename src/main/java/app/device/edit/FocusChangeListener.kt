/*
 * Shows the soft keyboard when the dialog's et field gains focus and hides it when focus is lost.
 * Each constructor takes one of two dialog classes and leaves the other field null, so exactly one
 * dialog is set.
 */
package app.device.edit

import android.content.Context
import android.view.View
import app.util3.CommonUtils

class FocusChangeListener : View.OnFocusChangeListener {
    val mCtx: Context
    val editDialog: CustomDeviceNameDialog?
    val editorDialog: app.editor2.CustomDeviceNameDialog?

    constructor(dialog: app.editor2.CustomDeviceNameDialog, context: Context) {
        editorDialog = dialog
        editDialog = null
        mCtx = context
    }

    constructor(context: Context, dialog: CustomDeviceNameDialog) {
        editDialog = dialog
        editorDialog = null
        mCtx = context
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // This dialog's binding is nullable, so a null binding throws here.
        if (editDialog != null) {
            if (hasFocus) {
                CommonUtils.showKeyboard(mCtx, editDialog.binding!!.et)
            } else {
                CommonUtils.hideKeyboard(editDialog.binding!!.et)
            }
        } else if (hasFocus) {
            CommonUtils.showKeyboard(mCtx, editorDialog!!.binding.et)
        } else {
            CommonUtils.hideKeyboard(editorDialog!!.binding.et)
        }
    }
}
