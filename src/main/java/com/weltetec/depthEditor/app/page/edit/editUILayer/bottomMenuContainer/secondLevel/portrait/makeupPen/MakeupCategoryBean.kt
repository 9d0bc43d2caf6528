/*
 * Describes one category tab: the id reported on click, icon and label resources, a selected flag
 * and a VIP flag.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MakeupCategoryBean(
    val tabId: Int,
    @DrawableRes
    val imageRes: Int,
    @StringRes
    val texRes: Int,
    val selected: Boolean = false,
    val isVip: Boolean = false
)
