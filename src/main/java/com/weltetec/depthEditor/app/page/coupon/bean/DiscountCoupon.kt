package com.weltetec.depthEditor.app.page.coupon.bean

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.weltetec.depthEditor.app.page.purchase.HotUpdateCouponInfo

/**
 * The discount coupon's window, read from coupon/discount_coupon_config.json. The start-up load
 * hands it to CouponDateUpdater, which reads it as a HotUpdateCouponInfo: that class is what the
 * JSON is read into.
 */
@JsonDeserialize(`as` = HotUpdateCouponInfo::class)
interface DiscountCoupon
