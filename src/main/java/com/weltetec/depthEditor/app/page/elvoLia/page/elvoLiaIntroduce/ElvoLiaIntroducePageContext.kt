/*
 * Tracks the number of free tries left on the introduce page and tells the page to redraw. A
 * recount runs on page start, when the activity restarts, and on type-0 AdjustValuesWrapper
 * events, which EventBus delivers on the main thread. Users with the camera benefit or a valid vip
 * item skip the count and only trigger a redraw. WeChat-bound users get the count reset to 0 and
 * then set from an asynchronous credits query, whose callback logs analytics and redraws. The
 * context registers with WxLoginManager on start and unregisters on enter.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce

import analytics2.Analytics
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.enhance.api.QuickEnhanceConfig
import app.dialogs.EnhanceWxLoginState
import org.greenrobot.eventbus.Subscribe
import app.entitlement.PayRecordManager
import events.AdjustValuesWrapper
import app.events.WxLoginManager
import org.greenrobot.eventbus.ThreadMode
import util.MainThread
import tracking.LabourDayPromoLogger

class ElvoLiaIntroducePageContext(appContext: PageNavigator) : BaseElvoLiaIntroducePageContext(appContext) {

    /**
     * Holds its previous value for users who are not bound and have no benefit, because
     * refreshFreeTryCount then changes nothing and dispatches nothing.
     */
    var freeTryCount: Int = 0
    val eventHandler = EnhanceWxLoginState(this)

    override fun onEnterPage() {
        super.onEnterPage()
        WxLoginManager.Holder.instance.unregister(this)
    }

    override fun onStartPage() {
        super.onStartPage()
        refreshFreeTryCount()
        WxLoginManager.Holder.instance.register(this)
        Analytics.logEvent("独立一键出片_介绍页_进入")
    }

    override fun onReturnFrom(context: BasePageContext<*>) {
        super.onReturnFrom(context)
    }

    /**
     * Only type 0 triggers a recount; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: AdjustValuesWrapper) {
        if (event.type == 0) {
            refreshFreeTryCount()
        }
    }

    fun refreshFreeTryCount() {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            // Dispatches the redraw without touching freeTryCount, since the activity checks the
            // benefit and vip status before reading the count.
            dispatchEvent(Event.EventPresets.SCALE)
            return
        }
        if (WxLoginManager.isWeixinBound()) {
            // Reset before the query so any event handled before the callback sees no tries left
            // instead of a stale count.
            freeTryCount = 0
            val callback: (Int) -> Unit = { freeCount ->
                freeTryCount = freeCount
                val dispatcher = LabourDayPromoLogger
                if (freeCount == 2 && !SpHelper.spStore.getBoolean("SP_KEY_HAS_SEND_MAGIC_ENHANCE_FREE_TRY_GA", false)) {
                    // The stored flag limits this log to a single send per stored preferences, and
                    // only when exactly 2 tries are reported.
                    SpHelper.putValue(true, "SP_KEY_HAS_SEND_MAGIC_ENHANCE_FREE_TRY_GA")
                    dispatcher.logActionPrimary("独立一键出片_免费试用_获得人数")
                }
                if (freeTryCount > 0) {
                    dispatcher.logActionPrimary("独立一键出片_免费试用_介绍页")
                }
                dispatchEvent(Event.EventPresets.SCALE)
            }
            // Query the remaining free tries; the callback receives the count
            MainThread.post {
                QuickEnhanceConfig.apiLazy.value.getFreeEnhanceCredits(callback)
            }
        }
    }
}
