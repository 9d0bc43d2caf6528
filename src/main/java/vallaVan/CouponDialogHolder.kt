/*
 * Mutable holder that shares the coupon dialog binding, dismissed flag and controller between
 * callbacks.
 */
package vallaVan

import com.weltetec.depthEditor.databinding.PageHomeNewYearCouponExpireDialogViewBinding

class CouponDialogHolder {
    var binding: PageHomeNewYearCouponExpireDialogViewBinding? = null
    var dismissed = false
    var controller: CountdownController? = null
}
