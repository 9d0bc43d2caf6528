/*
 * Closed set of three singleton card styles, so a `when` over them can be exhaustive.
 */
package com.weltetec.depthEditor.app.page.vip

sealed interface VipCardStyle {
    object VipCardStyleA: VipCardStyle
    object VipCardStyleB: VipCardStyle

    object VipCardStyleC: VipCardStyle
}
