/*
 * Shows the soft keyboard for the name dialog's text field when the watched view gains focus, and
 * hides it when focus is lost. Type 0 takes a view group, for its context, and a dialog binding.
 * Any other type takes a context and a CustomNameDialog, whose binding must be non-null whenever
 * focus changes, or !! throws.
 */
package app.devicename2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.View.OnFocusChangeListener
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding
import app.util3.KeyboardUtils
import pribeno.CustomNameDialog

class KeyboardFocusListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val context = (first as ViewGroup).context
                val binding = second as PageEditCustomDeviceNameDialogBinding
                if (hasFocus) {
                    KeyboardUtils.showKeyboard(context, binding.et)
                } else {
                    KeyboardUtils.hideKeyboard(binding.et)
                }
            }
            else -> {
                val context = first as Context
                val dialog = second as CustomNameDialog
                if (hasFocus) {
                    KeyboardUtils.showKeyboard(context, dialog.binding!!.et)
                } else {
                    KeyboardUtils.hideKeyboard(dialog.binding!!.et)
                }
            }
        }
    }
}
