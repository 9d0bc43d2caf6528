/*
 * A DiscountCoupon holding an active flag with start and end times; defaults to inactive.
 */
package com.weltetec.depthEditor.app.page.purchase

import com.weltetec.depthEditor.app.page.coupon.bean.DiscountCoupon

data class HotUpdateCouponInfo(val isCouponActive: Boolean, val startTime: String, val endTime: String) : DiscountCoupon {

    constructor() : this(false, "", "")
}
