/*
 * Holds the hesitate dialog's presenter and view binding. Both stay null until someone assigns
 * them.
 */
package app.purchase.hesitate

import com.weltetec.depthEditor.databinding.PagePurchaseHesitateDialogViewBinding

class PurchaseHesitateHolder {
    var presenter: PurchaseHesitatePresenter? = null
    var binding: PagePurchaseHesitateDialogViewBinding? = null
}
