package app.page.home

import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.home.NewHomePageContext

/**
 * The home page's coupon popup state: which popup type shows (1 Christmas, 4 and 5 for coupon
 * states 13 and 12), whether it is shown, and the coupon its countdown reads.
 */
class HomePageBridge(val pageContext: NewHomePageContext) {
    var type = 0
    var shown = false

    /** Found by NationalDayCountdown in CouponManager's list and kept here; null until then. */
    var coupon: Coupon? = null

    fun isShown() = shown

    /** Drops the kept coupon, so the countdown looks it up again from the current list. */
    fun refresh() {
        coupon = null
    }
}
