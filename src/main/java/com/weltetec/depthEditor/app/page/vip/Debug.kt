package com.weltetec.depthEditor.app.page.vip

import android.util.Log

/** Debug log of the VIP page. */
object Debug {
    fun e(msg: String) {
        Log.e("VipDebug", msg)
    }
}
