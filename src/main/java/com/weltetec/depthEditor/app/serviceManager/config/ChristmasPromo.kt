/*
 * Decides whether the Christmas promotion is shown and builds its countdown text. Visibility
 * combines the loaded config's isPromotionActive flag, entitlement checks and a server-corrected
 * clock compared with startDate and endDate. ChristmasPromoDateHandler may replace those two
 * dates. Countdown and ending checks instead use the validTime of the first type-9 coupon and the
 * device clock. Whether the promotion's image files already exist under the app files directory is
 * checked once and kept in two nullable flags.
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
import java.io.File
import java.util.Date

/**
 * 2024 圣诞促销
 */
object ChristmasPromo : ConfigLoader<HotUpdatePromotionInfo>(
    HotUpdatePromotionInfo::class.java, "purchase/2024_christmas_config.json"
) {
    val instance: ChristmasPromo get() = this

    /**
     * Built-in window bounds in yyyy-MM-dd-HH:mm:ss form. They are parsed into startDate and
     * endDate at init, and again by the date handler when the config dates fail to parse.
     */
    @JvmField
    val startDateText = "2024-12-19-00:00:00"

    @JvmField
    val endDateText = "2024-12-25-24:00:00"

    /**
     * 平安夜
     */
    @JvmField
    val eveDateText = "2024-12-24"

    /**
     * 圣诞节
     */
    @JvmField
    val christmasDateText = "2024-12-25"

    /**
     * Paths are relative to the app files directory. The first three form assetGroupOne and the
     * last forms assetGroupTwo.
     */
    val popBgCnPathOne: String = "purchase/christmas_2024_01_cn/christmas_2024_pop_bg_01_cn.webp"
    val textLeftEnPath: String = "purchase/christmas_2024_01_en/christmas_text_line_left01.webp"
    val textRightEnPath: String = "purchase/christmas_2024_01_en/christmas_text_line_right01.webp"
    val popBgCnPathTwo: String = "purchase/christmas_2024_02_cn/christmas_2024_pop_bg_02_cn.webp"

    @JvmStatic
    val assetGroupOne: ArrayList<String> =
        ArrayList<String>(mutableListOf<String>(popBgCnPathOne, textLeftEnPath, textRightEnPath))

    @JvmStatic
    val assetGroupTwo: ArrayList<String> = ArrayList<String>(mutableListOf<String>(popBgCnPathTwo))

    /**
     * This is mutable so the date handler can overwrite it. isPromoHidden compares against it with
     * both ends exclusive.
     */
    @JvmStatic
    var endDate: Date = DateUtils2.parseDate(endDateText, "yyyy-MM-dd-HH:mm:ss")

    @JvmStatic
    var startDate: Date = DateUtils2.parseDate(startDateText, "yyyy-MM-dd-HH:mm:ss")

    /**
     * Assets caching
     */
    var bannerAssetsCached: Boolean? = null

    /**
     * Asset caching
     */
    var mainAssetsCached: Boolean? = null

    var counter: Int = 0

    /** 3 once TemplateDownloadTask's download calls have returned; nothing reads it. */
    @JvmField
    var downloadState: Int? = null

    /**
     * Files are checked only while mainAssetsCached is null, and later calls return the stored
     * answer. A file that arrives afterwards is not noticed until the flag is set back to null.
     * Example: if the second of three files is absent, the loop stops there and stores false.
     */
    @JvmStatic
    fun areMainAssetsCached(): Boolean {
        if (mainAssetsCached == null) {
            // Starting at true means an empty group counts as cached.
            mainAssetsCached = true
            val basePath: String = App.instance.getFilesDir().path
            val sep = File.separator
            for (path in assetGroupOne) {
                val file: File = File(basePath + sep + path)
                if (!file.exists()) {
                    mainAssetsCached = false
                    break
                }
            }
        }
        return mainAssetsCached!!
    }

    /**
     * Same stored-once check as areMainAssetsCached, over the single file in assetGroupTwo.
     */
    @JvmStatic
    fun areBannerAssetsCached(): Boolean {
        if (bannerAssetsCached == null) {
            bannerAssetsCached = true
            val basePath: String = App.instance.getFilesDir().path
            val sep = File.separator
            for (path in assetGroupTwo) {
                val file: File = File(basePath + sep + path)
                if (!file.exists()) {
                    bannerAssetsCached = false
                    break
                }
            }
        }
        return bannerAssetsCached!!
    }


    val variantOne = 1
    val variantTwo = 2

    /**
     * Returns the first type-9 coupon in CouponManager's list order, or null when none matches.
     */
    @JvmStatic
    fun getPromoCoupon(): Coupon? {
        for (coupon in CouponManager.instance.coupons) {
            if (coupon.type == 9) {
                return coupon
            }
        }
        return null
    }


    @JvmStatic
    fun getCountdownText(): String {
        val coupon = getPromoCoupon()

        if (coupon == null) return ""

        // The coupon stays valid through the whole day named by validTime, so the deadline is
        // midnight at the start of the following day.
        val endTimeSec = DateUtils2.addDays(
            DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1
        ).time
        val nowTime = Date().time
        var diff: Long = DateUtils2.daysBetween(nowTime, endTimeSec)

        if (nowTime < endTimeSec) {
            // On the final day the text is hh:mm:ss, with any part below 10 padded (7 becomes
            // "07"). Otherwise diff is shown plus one, so a diff of 2 reads as 3.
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
            // After the deadline, CouponManager refreshes its state before the ended text is
            // returned.
            CouponManager.instance.updateState()
            return App.instance.getString(R.string.vip_coupon_ended)
        }
    }

    /**
     * Hidden unless config data exists, marks the promotion active, the feature flag is not
     * unlocked, the camera benefit is inactive and no vip record is valid. The server-corrected
     * time must also fall strictly inside the window.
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
     * Users with the camera benefit or a valid vip record never see the entry; otherwise
     * CouponManager's isState14 decides.
     */
    @JvmStatic
    fun shouldShowEntry(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive()
            || PayRecordManager.PayRecordManagerHolder.INSTANCE
                .isItemValid("vip")
        ) {
            return false
        }
        return CouponManager.instance.isState14()
    }

    /**
     * Uses the same deadline and day count as getCountdownText, so it is true in the case where
     * that method shows hh:mm:ss. No coupon gives false.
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
