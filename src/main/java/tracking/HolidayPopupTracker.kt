/*
 * Counts popup appearances for two coupon campaigns. An integer popup type selects one of three
 * fixed event names, which is sent straight to Analytics.logEvent; no state is kept.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder

object HolidayPopupTracker: TipViewHolder() {
    val instance: HolidayPopupTracker get() = this

    /**
     * "优惠券_元旦活动_" + name + "_弹出次数"
     * 1 首页弹窗
     * 2 编辑页弹窗
     * 3 相机页弹窗
     */
    fun trackHolidayPopupNewYear(popupType: Int) {
        // Any popupType other than 1, 2 or 3, such as 0 or 4, matches no branch and logs nothing.
        if (popupType == 1) {
            Analytics.logEvent("优惠券_元旦活动_首页弹窗"+"_弹出次数")
        } else if (popupType == 2) {
            Analytics.logEvent("优惠券_元旦活动_编辑页弹窗"+"_弹出次数")
        } else if (popupType == 3) {
            Analytics.logEvent("优惠券_元旦活动_相机页弹窗"+"_弹出次数")
        }
    }

    /**
     * "优惠券_圣诞活动_" + name + "_弹出次数"
     * 1 首页弹窗
     * 2 编辑页弹窗
     * 3 相机页弹窗
     */
    fun trackHolidayPopupSpring(popupType: Int) {
        // This uses the same 1/2/3 mapping as trackHolidayPopupNewYear but with the 圣诞 campaign
        // prefix, and other values also log nothing.
        if (popupType == 1) {
            Analytics.logEvent("优惠券_圣诞活动_首页弹窗"+"_弹出次数")
        } else if (popupType == 2) {
            Analytics.logEvent("优惠券_圣诞活动_编辑页弹窗"+"_弹出次数")
        } else if (popupType == 3) {
            Analytics.logEvent("优惠券_圣诞活动_相机页弹窗"+"_弹出次数")
        }
    }
}
