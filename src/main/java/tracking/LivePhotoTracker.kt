/*
 * Logs Live photo shot and tap events and counts spring coupon popup displays. The companion holds
 * the shared instance and two mutable coupon flags.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import util.CommonHelpers

class LivePhotoTracker : TipViewHolder() {
    // 拍摄
    fun shootLivePhoto(s: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(s, "name", "相机_拍照_Live图_", s, "_拍摄"))
    }

    // 点击
    fun clickLivePhoto(s: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(s, "name", "相机_拍照_Live图_", s, "_点击"))
    }

    /**
     * i selects which of three count events goes to Analytics, from 1 to 3; any other value logs
     * nothing.
     */
    fun trackSpringPopupClose(i: Int) {
        if (i == 1) {
            Analytics.logCountEvent("优惠券_春节活动_首页弹窗_弹出次数")
        } else if (i == 2) {
            Analytics.logCountEvent("优惠券_春节活动_编辑页弹窗_弹出次数")
        } else if (i == 3) {
            Analytics.logCountEvent("优惠券_春节活动_相机页弹窗_弹出次数")
        }
    }

    companion object {
        @JvmField
        val instance = LivePhotoTracker()

        @JvmField
        var springCouponShown: Boolean = false

        @JvmField
        var cameraCouponShown: Boolean = false
    }
}
