/*
 * Decides whether the spring promotion shows and formats the VIP coupon countdown. As a
 * ConfigLoader for the given JSON path it exposes data, whose isPromotionActive gates
 * isPromotionHidden. That check also looks at the unlocked flag, the camera benefit and a valid
 * vip purchase, and compares server time with the startDate/endDate window, which
 * PromotionConfigListener may overwrite. getCountdownText and isCouponExpiringToday both take the
 * first coupon of type 11 and treat the day after its validTime as the deadline.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.content.Context
import app.config.coupon.CouponManager
import app.context.AppInfo
import app.context.DateUtils2
import app.entitlement.PayRecordManager
import app.preference.PreferenceStore
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import java.util.Date

object SpringFestivalPromotion :
    ConfigLoader<HotUpdatePromotionInfo>(HotUpdatePromotionInfo::class.java,
        "purchase/2025_spring_festival_config.json") {
    /**
     * Returns the object itself.
     */
    val instance: SpringFestivalPromotion get() = this


    const val START_TIME_TEXT = "2025-01-27-00:00:00"

    const val END_TIME_TEXT = "2025-02-04-24:00:00"

    const val promoDay1 = "2025-01-28"
    const val promoDay2 = "2025-01-29"

    /**
     * Both dates start from the built-in texts and hold until PromotionConfigListener replaces
     * them.
     */
    var startDate = DateUtils2.parseDate(START_TIME_TEXT, "yyyy-MM-dd-HH:mm:ss")

    var endDate = DateUtils2.parseDate(END_TIME_TEXT, "yyyy-MM-dd-HH:mm:ss")

    /**
     * Returns the first coupon of type 11 in CouponManager's order, or null when there is none.
     */
    fun findVipCoupon(): Coupon? {
        for (coupon in CouponManager.instance.coupons) {
            if (coupon.type == 11) {
                return coupon
            }
        }
        return null
    }

    fun getCountdownText(): String {
        val vipCoupon = findVipCoupon()
        if (vipCoupon == null) {
            return ""
        }
        // validTime is parsed as yyyy.MM.dd and moved one day on, so a coupon stays valid through
        // its whole validTime day.
        val targetDate = DateUtils2.addDays(
            DateUtils2.parseDate(vipCoupon.validTime, "yyyy.MM.dd"),
            1
        )

        val targetTimestamp = targetDate.getTime()
        val nowTimestamp = Date().getTime()

        val daysBetween = DateUtils2.daysBetween(nowTimestamp, targetTimestamp)

        // Before the deadline, a zero day count gives an HH:MM:SS text; otherwise the day count
        // plus one fills T0506_1. For example, daysBetween 2 shows 3.
        if (nowTimestamp < targetDate.getTime()) {
            if (daysBetween == 0L) {

                val hoursBetween = DateUtils2.hoursBetween(nowTimestamp, targetTimestamp)
                val minutesBetween = DateUtils2.minutesBetween(nowTimestamp, targetTimestamp)
                val secondsBetween = DateUtils2.secondsBetween(nowTimestamp, targetTimestamp)

                // Values below 10 get a leading zero: 7 becomes "07", while 12 stays 12.
                val hoursText = if (hoursBetween < 10) "0$hoursBetween" else hoursBetween

                val minutesText = if (minutesBetween < 10) "0$minutesBetween" else minutesBetween

                val secondsText = if (secondsBetween < 10) "0$secondsBetween" else secondsBetween

                return "$hoursText:$minutesText:$secondsText"

            } else {
                val format = App.instance.getString(R.string.T0506_1)
                return String.format(format, daysBetween + 1)
            }
        } else {
            // Once the deadline has passed, CouponManager refreshes its state and the method falls
            // through to the T0302_10 text.
            CouponManager.instance.updateState()
        }
        return App.instance.getString(R.string.T0302_10)
    }

    fun isPromotionHidden(): Boolean {
        var endTime = endDate
        var startTime = startDate
        // Null data means hidden. Failing any of the four conditions also means hidden.
        return data?.let {
            if (it.isPromotionActive && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() &&
                !NewUserBenefitManager.isCameraBenefitActive() &&
                !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                val appContext: Context = AppInfo.context
                // Uses ServerTimeSync time rather than the device clock.
                var currentTimeMillis = ServerTimeSync.getServerTimeMillis()
                var now: Date = Date(currentTimeMillis)
                // Visible only when now is strictly after startDate and strictly before endDate; a
                // time equal to either bound counts as hidden.
                return !now.before(endTime) || !now.after(startTime)
            }
            return true
        } ?: true
    }

    /**
     * Does not look at data or the date window; it depends only on the two benefit checks and
     * CouponManager.isState16.
     */
    fun shouldShowEntry(): Boolean {
        return !NewUserBenefitManager.isCameraBenefitActive() &&
                !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") &&
                CouponManager.instance.isState16
    }

    fun isCouponExpiringToday(): Boolean {
        val vipCoupon = findVipCoupon()
        if (vipCoupon == null) {
            return false
        }

        var targetDate = DateUtils2.addDays(
            DateUtils2.parseDate(
                vipCoupon.validTime,
                "yyyy.MM.dd"
            ), 1
        )


        val targetTimestamp = targetDate.getTime()
        val nowTimestamp = Date().getTime()

        val daysBetween = DateUtils2.daysBetween(nowTimestamp, targetTimestamp)

        // True under the same condition that makes getCountdownText show HH:MM:SS.
        return nowTimestamp < targetDate.getTime() && daysBetween == 0L
    }
}
