/*
 * Fills the deadline label of a special home icon with the time left on a coupon. If the bridge
 * has no coupon yet, one of type 8 is taken from the coupon manager. The label then shows a padded
 * clock on the last day, a count of days before that, or a fixed text once the date has passed.
 * Both binding and couponState must be set first, or the method does nothing.
 */
package app.home

import app.config.coupon.CouponManager
import app.context.DateUtils2
import app.page.home.HomePageBridge
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.databinding.PageHome2024NationalDaySpecialIconBinding
import java.util.Date
import java.util.Timer
import util.StringConcatHelper

class NationalDayCountdown {
    var binding: PageHome2024NationalDaySpecialIconBinding? = null
    var couponState: HomePageBridge? = null
    var timer: Timer? = null

    fun buildNationalCountdownText() {
        val couponBinding = binding
        val bridge = couponState
        // Returns silently until both the binding and the bridge are set.
        if (couponBinding == null || bridge == null) {
            return
        }
        val deadlineView = couponBinding.tvNationalDeadline
        if (bridge.coupon as Coupon? == null) {
            // The last coupon of type 8 in the list wins.
            for (coupon in CouponManager.instance.coupons as ArrayList<Coupon>) {
                if (coupon.type.toInt() == 8) {
                    bridge.coupon = coupon
                }
            }
        }
        val coupon = bridge.coupon as Coupon?
        val text = if (coupon == null) {
            ""
        } else {
            // One day in milliseconds is added, so the deadline is the start of the day after
            // validTime and the whole valid day counts.
            val endMs = DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd").time + 86400000L
            val nowMs = Date().time
            val remainingDays = DateUtils2.daysBetween(nowMs, endMs)
            val current = bridge.coupon as Coupon
            if (!DateUtils2.isPastDay(DateUtils2.parseDate(current.validTime, "yyyy.MM.dd"))) {
                // Zero whole days left means the last day, which shows a clock instead of a day
                // count.
                if (remainingDays == 0L) {
                    val hours = DateUtils2.hoursBetween(nowMs, endMs)
                    val minutes = DateUtils2.minutesBetween(nowMs, endMs)
                    val seconds = DateUtils2.secondsBetween(nowMs, endMs)
                    // Values below 10 get a leading zero, for example 5 hours gives "05".
                    val hoursText: Any = if (hours < 10L) StringConcatHelper.concat("0", hours) else hours
                    val minutesText: Any = if (minutes < 10L) StringConcatHelper.concat("0", minutes) else minutes
                    val secondsText: Any = if (seconds < 10L) StringConcatHelper.concat("0", seconds) else seconds
                    "$hoursText:$minutesText:$secondsText"
                } else {
                    "优惠仅剩${remainingDays + 1}天"
                }
            } else {
                // A past date makes the coupon manager update its state before the fixed text is
                // shown.
                CouponManager.instance.updateState()
                "最后机会"
            }
        }
        deadlineView.text = text
    }
}
