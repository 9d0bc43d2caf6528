/*
 * Holds the bitrate-mode state for the camera settings panel. That state is a shared MMKV store
 * keyed "SP_KEY_BITRATE_MODE" (modes 0 to 4, default 0) and a pendingApply flag that
 * VideoBitrateView reads to decide whether the panel exists. Every change is announced by
 * dispatching the SCALE event on the page context. selectHighestBitrate writes mode 4 only for
 * users with the camera benefit or a valid "vip" item, and otherwise opens the purchase page.
 */
package com.weltetec.depthEditor.app.page.camerasetting.videobitrateview

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.tencent.mmkv.MMKV
import app.context.AppInfo
import app.entitlement.PayRecordManager
import tracking.PageInfo

class VideoBitrateController(val pageContext: BaseCameraSettingPageContext) {

    var pendingApply = false

    fun commitMode() {
        // Only one commit per pending state: the flag is cleared before notifying, so a repeat
        // call without setting it again does nothing.
        if (!pendingApply) return
        pendingApply = false
        val store = bitrateStore
        if (store.getInt("SP_KEY_BITRATE_MODE", 0) != 0 && store.getInt("SP_KEY_BITRATE_MODE", 0) != 1 &&
            store.getInt("SP_KEY_BITRATE_MODE", 0) != 2
        ) {
            store.getInt("SP_KEY_BITRATE_MODE", 0)
        }
        val context = AppInfo.appContext
        notifyModeChanged()
    }

    fun notifyModeChanged() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun selectHighestBitrate() {
        val unlocked = NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        if (unlocked) {
            val store = bitrateStore
            // If mode 4 is already stored, this returns early so no redundant write or SCALE event
            // happens.
            if (store.getInt("SP_KEY_BITRATE_MODE", 0) == 4) return
            store.putInt("SP_KEY_BITRATE_MODE", 4)
            store.apply()
            notifyModeChanged()
        } else {
            val pageInfo = PageInfo("码率_选中返回")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
        }
    }

    companion object {
        @JvmField
        val bitrateStore: MMKV = MMKV.mmkvWithID("video_bitrate_mode")
    }
}
