/*
 * Controls the New Year promotion in the same way as the Christmas one, keyed to type-14 coupons
 * and CouponManager's isState19. isPromoHidden gates on config data, entitlements and the
 * server-corrected time inside startDate and endDate, and NewYearPromoDateHandler may overwrite
 * those dates. The two countdown methods share one deadline rule and differ only in their
 * final-day text. isEndingToday reports the case where that final-day text applies.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.context.DateUtils2
import app.config.coupon.CouponManager
import app.entitlement.PayRecordManager
import app.preference.PreferenceStore
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import java.util.Date

/**
 * 2025 New Year Promo Act
 */
object NewYearPromo : ConfigLoader<HotUpdatePromotionInfo>(HotUpdatePromotionInfo::class.java, "purchase/2025_new_year_config.json") {
    val instance: NewYearPromo get() = this


    /**
     * Built-in window in yyyy-MM-dd-HH:mm:ss form; it is reparsed by NewYearPromoDateHandler when
     * config dates fail to parse.
     */
    @JvmField
    val startDateText: String = "2025-12-19-00:00:00"

    @JvmField
    val endDateText: String = "2026-01-04-24:00:00"

    /**
     * Day strings in yyyy-MM-dd form, with no time part.
     */
    @JvmField
    val holidayDates: Set<String> = setOf("2025-12-25", "2026-01-01")


    @JvmStatic
    var endDate: Date = DateUtils2.parseDate(endDateText, "yyyy-MM-dd-HH:mm:ss")

    @JvmStatic
    var startDate: Date = DateUtils2.parseDate(startDateText, "yyyy-MM-dd-HH:mm:ss")

    /**
     * Returns the first coupon of type 14 in list order, or null when none matches.
     */
    @JvmStatic
    fun getPromoCoupon(): Coupon? {
        for (coupon in CouponManager.instance.coupons) {
            if (coupon.type == 14) {
                return coupon
            }
        }
        return null
    }


    @JvmStatic
    fun getCountdownText(): String {
        val coupon = NewYearPromo.getPromoCoupon()

        if (coupon == null) return ""

        // The deadline is midnight after the validTime day, taken on the device clock rather than
        // ServerTimeSync.
        val endTimeSec = DateUtils2.addDays(
            DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1
        ).time
        val nowTime = Date().time
        var diff: Long = DateUtils2.daysBetween(nowTime, endTimeSec)

        if (nowTime < endTimeSec) {
            // A diff of 0 means the last day and produces padded hh:mm:ss, e.g. 9 minutes becomes
            // "09". A larger diff is shown plus one.
            if (diff == 0L) {
                val hourCount = DateUtils2.hoursBetween(nowTime, endTimeSec)
                val minuteCount = DateUtils2.minutesBetween(nowTime, endTimeSec)
                val secondCount = DateUtils2.secondsBetween(nowTime, endTimeSec)

                val hours: Any = if (hourCount < 10) "0$hourCount" else hourCount
                val minutes: Any = if (minuteCount < 10) "0$minuteCount" else minuteCount
                val seconds: Any = if (secondCount < 10) "0$secondCount" else secondCount

                return hours.toString() + ":" + minutes + ":" + seconds
            } else {
                return App.instance.getString(R.string.promo_remaining_day).format(diff + 1)
            }
        } else {
            // Past the deadline, CouponManager updates its state before the ended text is
            // returned.
            CouponManager.instance.updateState()
            return App.instance.getString(R.string.vip_coupon_ended)
        }
    }

    /**
     * Same as getCountdownText except the final-day result carries a fixed Chinese prefix before
     * hh:mm:ss.
     */
    @JvmStatic
    fun getDiscountCountdownText(): String {
        val coupon = getPromoCoupon()

        if (coupon == null) return ""

        val endTimeSec = DateUtils2.addDays(
            DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1
        ).time
        val nowTime = Date().time
        var diff: Long = DateUtils2.daysBetween(nowTime, endTimeSec)

        if (nowTime < endTimeSec) {
            if (diff == 0L) {
                val hourCount = DateUtils2.hoursBetween(nowTime, endTimeSec)
                val minuteCount = DateUtils2.minutesBetween(nowTime, endTimeSec)
                val secondCount = DateUtils2.secondsBetween(nowTime, endTimeSec)

                val hours: Any = if (hourCount < 10) "0$hourCount" else hourCount
                val minutes: Any = if (minuteCount < 10) "0$minuteCount" else minuteCount
                val seconds: Any = if (secondCount < 10) "0$secondCount" else secondCount

                return "优惠仅剩$hours:$minutes:$seconds"
            } else {
                return App.instance.getString(R.string.promo_remaining_day).format(diff + 1)
            }
        } else {
            CouponManager.instance.updateState()
            return App.instance.getString(R.string.vip_coupon_ended)
        }
    }

    /**
     * True by default. It becomes false only when config data marks the promotion active, the
     * feature flag is not unlocked, no camera benefit or valid vip record exists and server time
     * is strictly inside the window.
     */
    @JvmStatic
    fun isPromoHidden(): Boolean {
        var promoHidden = true

        if (data != null) {
            val failLimitInfo = data
            if (failLimitInfo!!.isPromotionActive
                && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
                && !NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                val nowMs = ServerTimeSync.getServerTimeMillis()
                val nowDate = Date(nowMs)
                val isPromoTime = (nowDate.before(endDate) && nowDate.after(startDate))
                promoHidden = !isPromoTime
            }
        }
        return promoHidden
    }

    /**
     * Returns false for camera-benefit or vip users; otherwise CouponManager's isState19 decides.
     */
    @JvmStatic
    fun shouldShowEntry(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive()
            || PayRecordManager.PayRecordManagerHolder.INSTANCE
                .isItemValid("vip")
        ) {
            return false
        }
        return CouponManager.instance.isState19()
    }

    /**
     * True only before the deadline when diff is 0, matching getCountdownText's hh:mm:ss branch.
     */
    @JvmStatic
    fun isEndingToday(): Boolean {
        val coupon = getPromoCoupon()

        if (coupon == null) return false

        val endTimeSec = DateUtils2.addDays(
            DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1
        ).time
        val nowTime = Date().time
        var diff: Long = DateUtils2.daysBetween(nowTime, endTimeSec)

        return nowTime < endTimeSec && diff == 0L
    }

}
