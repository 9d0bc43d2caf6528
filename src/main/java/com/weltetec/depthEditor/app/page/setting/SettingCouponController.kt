package com.weltetec.depthEditor.app.page.setting

import java.util.Timer

/**
 * The setting page's coupon state: the timer that a finished purchase cancels.
 */
class SettingCouponController {

    val timer = Timer()
}
