/*
 * Decides whether the festival coupon entrance may show and keeps its countdown label current.
 * isEligible returns false whenever an overlay is showing, all coupons are valid, a camera benefit
 * or the "vip" item is active, or a feature flag is unlocked; otherwise it returns eligible.
 * refreshCountdown reads the expiry of coupon 7. With whole days left, it writes a day count and
 * stops any timer. On the last day, it starts a one-second Timer that writes the time left until
 * 23:59:59.
 */
package home

import app.config.coupon.CouponManager
import app.context.AppInfo
import app.context.DateUtils2
import app.context.ThreadUtil
import app.entitlement.PayRecordManager
import app.preference.PreferenceStore
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import text.TextUtil
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class CouponCountdown(val pageContext: BaseNewHomePageContext) {
    // 显示节日入口, 计时器
    var eligible = false
    var countdownText: String = ""
    var displayDays = 3
    /**
     * The Timer runs its task on its own background thread, so countdownText is written off the
     * main thread.
     */
    var timer: Timer? = null

    fun isEligible(): Boolean {
        if (pageContext.overlayState.isShowing || CouponManager.instance.allCouponsValid() ||
            NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
            PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        ) {
            return false
        }
        return eligible
    }

    fun refreshCountdown() {
        val coupon = CouponManager.instance.getCoupon(7)
        if (coupon == null) return
        val date = DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd")
        val days = DateUtils2.daysUntilDate(date)
        // A negative value, meaning the coupon has expired, matches neither branch and leaves the
        // text and timer as they were.
        if (days > 0) {
            //多一天才是剩余时间，包括当天
            countdownText = TextUtil.concat(days + 1, if (AppInfo.isChinese()) "天" else "days")
            timer?.cancel()
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        } else if (days == 0) {
            // Cancelling first keeps a repeated call on the last day from leaving two timers
            // ticking.
            timer?.cancel()
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    val calendar = Calendar.getInstance()
                    val nowCalendar = Calendar.getInstance()
                    nowCalendar[Calendar.HOUR_OF_DAY] = 23
                    nowCalendar[Calendar.MINUTE] = 59
                    nowCalendar[Calendar.SECOND] = 59
                    // Example: at 23:58:30 the difference is 89000 ms, giving hours 0, minutes 1
                    // and seconds 29, shown as "00:01:29".
                    val diffMs = nowCalendar.timeInMillis - calendar.timeInMillis
                    val hours = diffMs / (1000 * 60 * 60)
                    val minutes = (diffMs % (1000 * 60 * 60)) / (1000 * 60)
                    val seconds = (diffMs % (1000 * 60)) / 1000
                    countdownText = if (hours > 0 || minutes > 0 || seconds > 0) {
                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    } else {
                        // Once the difference reaches zero, the label is cleared and this timer
                        // stops itself.
                        timer?.cancel()
                        ""
                    }
                    // The tick runs on the timer thread, so the UI refresh is handed to the main
                    // thread.
                    ThreadUtil.postOnMain(SelneTroTaskRunnable(this@CouponCountdown, 19))
                }
            }, 0, 1000)
        }
    }
}
