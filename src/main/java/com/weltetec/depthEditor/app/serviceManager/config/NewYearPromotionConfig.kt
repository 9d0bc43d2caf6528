/*
 * Decides whether the promotion pop-up and the coupon entry are shown, and builds a coupon
 * countdown text. It uses one shared instance that loads HotUpdatePromotionInfo from a fixed path
 * through ConfigLoader. Time checks use the startDate and endDate window, which
 * PromotionInfoCallback can replace. Coupon helpers take the coupon of type 10 and treat the day
 * after its validTime as its expiry. The background checks cache whether the pop-up images exist
 * on disk, and the download listeners clear that cache on success.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.config.coupon.CouponManager
import app.context.DateUtils2
import app.entitlement.PayRecordManager
import app.preference.PreferenceStore
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import java.io.File
import java.util.Date

class NewYearPromotionConfig(c: Class<HotUpdatePromotionInfo>, s: String) : ConfigLoader<HotUpdatePromotionInfo>(c, s) {
    fun getCountdownText(): String {
        // Without a type-10 coupon there is nothing to count down, so the text is empty.
        val coupon: Coupon = findPromotionCoupon() ?: return ""
        // Adding one day keeps the coupon valid through all of its validTime day, so expiry is the
        // start of the next day.
        val getTime = DateUtils2.addDays(DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1)
        val endTime = getTime.time
        val nowTime = Date().time
        val days = DateUtils2.daysBetween(nowTime, endTime)
        return if (nowTime < getTime.time) {
            // If daysBetween gives 0, clock text is shown with each part padded below 10. Helpers
            // giving 3, 7 and 42 produce 03:07:42.
            if (days == 0L) {
                val hours = DateUtils2.hoursBetween(nowTime, endTime)
                val minutes = DateUtils2.minutesBetween(nowTime, endTime)
                val seconds = DateUtils2.secondsBetween(nowTime, endTime)
                ((if (hours < 10) "0$hours" else hours).toString() + ":"
                        + (if (minutes < 10) "0$minutes" else minutes) + ":"
                        + if (seconds < 10) "0$seconds" else seconds)
            } else {
                // The day count is shown one higher, so a daysBetween of 2 is formatted as 3.
                String.format(App.instance.getString(R.string.vip_dialog_day), days + 1)
            }
        } else {
            // After expiry, the coupon manager refreshes its state before the expired text is
            // returned.
            CouponManager.instance.updateState()
            App.instance.getString(R.string.text_packaged)
        }
    }



    /**
     * True when no data is loaded, or when any of these holds: the flag is off, the feature is
     * unlocked, the camera benefit is active, vip is valid, or server time is at or after endDate
     * or at or before startDate.
     */
    fun shouldShowPopup(): Boolean {
        return data?.let {
            !it.isPromotionActive || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() || NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || Date(ServerTimeSync.getServerTimeMillis()).let { now -> !now.before(endDate) || !now.after(startDate) }
        } ?: true
    }

    /**
     * All three must hold: there is no camera benefit, there is no valid vip item, and
     * CouponManager reports isState15.
     */
    fun canShowCouponEntry(): Boolean {
        return !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") && CouponManager.instance.isState15()
    }

    val isCouponInLastDay: Boolean
        get() {
            val coupon: Coupon = findPromotionCoupon() ?: return false
            val getTime = DateUtils2.addDays(DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"), 1)
            val endTime = getTime.time
            val nowTime = Date().time
            val days = DateUtils2.daysBetween(nowTime, endTime)
            // True only while expiry is still ahead and daysBetween reports 0, which is the
            // clock-text case of getCountdownText.
            return nowTime < getTime.time && days == 0L
        }

    @JvmName("checkCouponInLastDay")
    fun isCouponInLastDay(): Boolean = isCouponInLastDay

    companion object {
        fun isCouponInLastDay(): Boolean = instance.isCouponInLastDay

        val instance = NewYearPromotionConfig(HotUpdatePromotionInfo::class.java, "purchase/2024_new_year_config.json")

        /**
         * Null means the files have not been checked yet.
         */
        var bgOneDownloaded: Boolean? = null
        var bgThreeDownloaded: Boolean? = null

        /** 3 once ConfigLoadTask's download calls have returned; nothing reads it. */
        @JvmField
        var downloadState: Int? = null
        const val bgOneImagePath = "purchase/newyear_2024_01_cn/newyear_2024_pop_bg_01_cn.webp"
        const val bgThreeImagePath = "purchase/newyear_2024_03_cn/newyear_2024_pop_bg_03_cn.webp"
        val bgOnePaths: ArrayList<String> = arrayListOf(bgOneImagePath)
        val bgThreePaths: ArrayList<String> = arrayListOf(bgThreeImagePath)
        const val startTimeText = "2024-12-26-00:00:00"
        const val endTimeText = "2025-01-09-24:00:00"
        const val newYearEveDate = "2024-12-31"
        const val newYearDate = "2025-01-01"
        /**
         * These defaults are parsed from the constant texts, and PromotionInfoCallback may
         * overwrite both.
         */
        var startDate = DateUtils2.parseDate(startTimeText, "yyyy-MM-dd-HH:mm:ss")
        var endDate = DateUtils2.parseDate(endTimeText, "yyyy-MM-dd-HH:mm:ss")
        var displayCount = 2

        const val FLAG_ONE = 1

        fun findPromotionCoupon(): Coupon? {
            return CouponManager.instance.coupons.firstOrNull { it.type == 10 }
        }

        /**
         * Whether all background files of the first pop-up exist locally; the result is cached until reset.
         */
        // The pop-up's checks that its downloaded background is there to show.
        fun needsBgOneDownload(): Boolean = isBgOneDownloaded()
        fun needsBgThreeDownload(): Boolean = isBgThreeDownloaded()

        fun isBgOneDownloaded(): Boolean {
            if (bgOneDownloaded == null) {
                // It starts as true, so an empty path list counts as present. Any missing file
                // turns it to false, and the result stays cached until reset to null.
                bgOneDownloaded = true
                val filesDirPath = App.instance.filesDir.path
                if (!bgOnePaths.all { path ->
                        File(CameraUtils.concatThree(filesDirPath, File.separator, path)).exists()
                    }) {
                    bgOneDownloaded = false
                }
            }
            return bgOneDownloaded!!
        }

        /**
         * Whether all background files of the third pop-up exist locally; the result is cached until reset.
         */
        fun isBgThreeDownloaded(): Boolean {
            if (bgThreeDownloaded == null) {
                bgThreeDownloaded = true
                val filesDirPath = App.instance.filesDir.path
                if (!bgThreePaths.all { path ->
                        File(CameraUtils.concatThree(filesDirPath, File.separator, path)).exists()
                    }) {
                    bgThreeDownloaded = false
                }
            }
            return bgThreeDownloaded!!
        }
    }
}
