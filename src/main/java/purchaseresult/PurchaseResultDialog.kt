package purchaseresult

import android.view.View

/** The purchase result dialog, whose views hand their clicks to onViewClick (CancelClickListener kind 22). */
interface PurchaseResultDialog {
    fun onViewClick(view: View?)
}
