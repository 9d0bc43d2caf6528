/*
 * Mutable holder that links a coupon expire dialog's controller to its view binding and a shown
 * flag.
 */
package app.promo.coupon2

import com.weltetec.depthEditor.databinding.PageHomeChristmasCouponExpireDialogViewBinding

class CouponDialogHolder {
    @JvmField var controller: ExpireDialogController? = null
    @JvmField var binding: PageHomeChristmasCouponExpireDialogViewBinding? = null
    @JvmField var shown: Boolean = false
}
