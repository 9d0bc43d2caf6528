/*
 * Holds three mutable integer counts, free, vipGift and extraBuy, each starting at zero.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class LamaCardInfo(
    var free: Int = 0,
    var vipGift: Int = 0,
    var extraBuy: Int = 0
)
