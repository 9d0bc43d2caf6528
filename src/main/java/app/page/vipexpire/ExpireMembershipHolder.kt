/*
 * Holds the expiry dialog's view binding and its presenter, both null until assigned.
 */
package app.page.vipexpire

import com.weltetec.depthEditor.databinding.PageHomeExpireMembershipDialogViewBinding

class ExpireMembershipHolder {

    var binding: PageHomeExpireMembershipDialogViewBinding? = null
    var presenter: VipExpirePresenter? = null

}
