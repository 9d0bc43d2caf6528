/*
 * Closed set of four VIP states; the observer's `when` branches cover each one without `else`.
 */
package com.weltetec.depthEditor.app.page.vip

sealed interface VipType {
    object VipTypeA: VipType
    object VipTypeB: VipType
    object VipTypeC: VipType
    object VipTypeD: VipType
}
