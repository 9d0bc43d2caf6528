/*
 * Pairs the festival entrance view binding with its coupon countdown.
 */
package home

import com.weltetec.depthEditor.databinding.PageHomeFestivalEntranceViewBinding

class HomeFestivalEntranceHolder {
    var binding: PageHomeFestivalEntranceViewBinding? = null
    var timer: CouponCountdown? = null
}
