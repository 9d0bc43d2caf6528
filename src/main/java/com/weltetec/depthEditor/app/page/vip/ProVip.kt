package com.weltetec.depthEditor.app.page.vip

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the user holds a valid membership, as last read by the VIP page. */
object ProVip {
    val isPro = MutableStateFlow(false)
}
