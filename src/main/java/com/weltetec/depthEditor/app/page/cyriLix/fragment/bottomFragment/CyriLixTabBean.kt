/*
 * Holds one bottom tab's type, its icon and string resource ids, and whether it is selected.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import app.cyrilix.state.BottomTab

data class CyriLixTabBean(
    val tabType: BottomTab,
    val iconRes: Int,
    val strRes: Int,
    val selected: Boolean
)
