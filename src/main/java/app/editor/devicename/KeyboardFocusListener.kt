/*
 * Shows the soft keyboard when a text field gains focus and hides it when focus leaves. Each
 * constructor binds one target, either the device name dialog or the promo code handler.
 * isDeviceMode records which one, so onFocusChange knows whose input field to use.
 */
package app.editor.devicename

import android.content.Context
import android.view.View
import app.promocode.PromoCodeClickHandler
import app.util3.CommonUtils

class KeyboardFocusListener : View.OnFocusChangeListener {
    private val act: DeviceNameDialogController?
    private val ctx: Context?
    private val promoCodeHandler: PromoCodeClickHandler?
    private val isDeviceMode: Boolean

    constructor(context: Context?, controller: DeviceNameDialogController) {
        ctx = context
        act = controller
        isDeviceMode = false
        promoCodeHandler = null
    }

    constructor(handler: PromoCodeClickHandler?, context: Context?) {
        isDeviceMode = true
        this.promoCodeHandler = handler
        act = null
        ctx = context
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // isDeviceMode is true only after the promo code constructor; then the handler's etInput
        // is the field, otherwise the dialog's et.
        if (isDeviceMode) {
            val context : Context? = ctx
            val activityResultHolder : PromoCodeClickHandler? = promoCodeHandler
            if (hasFocus) {
                // The context and the matching target must be non-null here, since !! throws
                // otherwise.
                CommonUtils.showKeyboard(context!!, activityResultHolder!!.binding.etInput)
            } else {
                CommonUtils.hideKeyboard(activityResultHolder!!.binding.etInput)
            }
        } else {
            val context: Context? = ctx
            val activityResultHolder: DeviceNameDialogController? = act
            val v = activityResultHolder!!.binding!!.et
            if (hasFocus) {
                CommonUtils.showKeyboard(context!!, v)
            } else {
                CommonUtils.hideKeyboard(v)
            }
        }
    }
}
