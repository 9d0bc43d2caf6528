/*
 * Mutable coupon data with defaults, so it can be built without arguments.
 */
package com.weltetec.depthEditor.app.page.coupon.bean

data class Coupon(
    var type: Int = -1,
    var price: Float = 0f,
    var validTime: String = "",
    var receiveTime: String = "",
)
