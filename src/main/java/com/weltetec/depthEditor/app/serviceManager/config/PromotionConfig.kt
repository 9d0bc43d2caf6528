/*
 * Holds the hot-update promotion config and answers whether the promotion entry is hidden, whether
 * an upgrade is offered, and what countdown text to show. isPromotionHidden compares server time
 * with startDate and endDate. These start from the built-in constants and are replaced by
 * PromotionDateUpdater when the config loads. The coupon methods instead use the first type 16
 * coupon and the device clock.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.config.coupon.CouponManager
import app.context.DateUtils2
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import app.entitlement.PayRecordManager
import app.preference.PreferenceStore
import java.util.Date

object PromotionConfig : ConfigLoader<HotUpdatePromotionInfo>(
    HotUpdatePromotionInfo::class.java, "purchase/2026_labour_day_config.json"
) {
    val instance: PromotionConfig get() = this

    /**
     * Mutable so PromotionDateUpdater can replace them. A parse failure there resets both to these
     * constants.
     */
    var startDate: Date = DateUtils2.parseDate(START_TIME_STR, "yyyy-MM-dd-HH:mm:ss")
    var endDate: Date = DateUtils2.parseDate(END_TIME_STR, "yyyy-MM-dd-HH:mm:ss")

    const val START_TIME_STR = "2026-04-27-00:00:00"
    const val END_TIME_STR = "2026-05-10-24:00:00"

    /**
     * 隐藏活动入口：
     * 仅当有配置、活动开启、未解锁、无新用户福利、非 vip，且服务器时间在起止时间之间时才显示
     */
    fun isPromotionHidden(): Boolean {
        // Hidden while no config has loaded.
        val config = data ?: return true

        if (!config.isPromotionActive) {
            return true
        }

        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            return true
        }

        if (NewUserBenefitManager.isCameraBenefitActive()) {
            return true
        }

        if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return true
        }

        // 仅按时间判断
        val now = ServerTimeSync.getServerTimeMillis()
        // Both bounds count as hidden. The entry shows only while now is strictly after startDate
        // and strictly before endDate.
        return now >= endDate.time || now <= startDate.time
    }

    fun isUpgradeAvailable(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive()) {
            return false
        }
        if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        // With neither the new-user benefit nor vip, the answer depends only on whether
        // CouponManager holds an active coupon.
        return CouponManager.hasActiveCoupon()
    }

    /**
     * 券是否在有效期的最后一天
     */
    fun isCouponExpiringToday(): Boolean {
        val coupon = findCoupon() ?: return false
        // Adding one day to the parsed validTime moves the end to the following day, so the
        // coupon's listed date stays usable in full.
        val endDate = DateUtils2.addDays(DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1)
        val end = endDate.time
        // Uses the device clock, unlike isPromotionHidden, which uses server time.
        val now = Date().time
        val days = DateUtils2.daysBetween(now, end)
        return now < endDate.time && days == 0L
    }

    /**
     * 倒计时文案：
     * - 已过期：刷新券状态并返回结束文案
     * - 最后一天：返回 时:分:秒
     * - 其他：返回剩余天数文案
     */
    fun getPromotionCountdown(): String {
        val coupon = findCoupon() ?: return ""
        val endDate = DateUtils2.addDays(DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1)
        val end = endDate.time
        val now = Date().time
        val days = DateUtils2.daysBetween(now, end)
        if (now < end) {
            if (days == 0L) {
                val h = DateUtils2.hoursBetween(now, end)
                val m = DateUtils2.minutesBetween(now, end)
                val s = DateUtils2.secondsBetween(now, end)
                // Single-digit values get a leading zero, so h = 5, m = 7, s = 42 gives
                // "05:07:42". Larger values are printed as plain numbers.
                val hh: Any = if (h < 10) "0$h" else h
                val mm: Any = if (m < 10) "0$m" else m
                val ss: Any = if (s < 10) "0$s" else s
                return "$hh:$mm:$ss"
            } else {
                // A daysBetween result of 2 is shown as 3.
                val remain = (days + 1).toInt()
                return String.format(
                    App.context.getString(2131887107),
                    remain
                )
            }
        }

        // Reached once now is at or past the end. Coupon state is refreshed before the ended text
        // is returned.
        CouponManager.updateState()
        return App.context.getString(2131887110)
    }

    /**
     * A property getter named getPromotionTitle would clash on the JVM with the function below, so
     * the getter is renamed.
     */
    @get:JvmName("promotionTitleText")
    val promotionTitle: String get() = getPromotionTitle()

    fun getPromotionTitle(): String {
        return App.context.getString(2131888309)
    }

    /**
     * 与倒计时文案相同，最后一天时将 时:分:秒 填入格式文案
     */
    fun getPromotionSubtitle(): String {
        val coupon = findCoupon() ?: return ""
        val endDate = DateUtils2.addDays(DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1)
        val end = endDate.time
        val now = Date().time
        val days = DateUtils2.daysBetween(now, end)
        if (now < end) {
            if (days == 0L) {
                val h = DateUtils2.hoursBetween(now, end)
                val m = DateUtils2.minutesBetween(now, end)
                val s = DateUtils2.secondsBetween(now, end)
                val hh: Any = if (h < 10) "0$h" else h
                val mm: Any = if (m < 10) "0$m" else m
                val ss: Any = if (s < 10) "0$s" else s

                return String.format(
                    App.context.getString(2131887106),
                    "$hh:$mm:$ss"
                )
            } else {
                val remain = (days + 1).toInt()
                return String.format(
                    App.context.getString(2131887107),
                    remain
                )
            }
        }
        CouponManager.updateState()
        return App.context.getString(2131887110)
    }

    // 查找类型为 16 的券
    fun findCoupon(): Coupon? {
        // Returns the first match in list order. A null result makes the coupon methods return
        // false or an empty string.
        for (coupon in CouponManager.coupons) {
            if (coupon.type == 16) {
                return coupon
            }
        }
        return null
    }
}
