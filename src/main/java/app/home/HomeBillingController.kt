package app.home

import org.greenrobot.eventbus.Subscribe
import app.events.PayManager
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.ThreadMode
import pageevents.PageEventHub

class HomeBillingController(val pageContext: NewHomePageContext) {
    var ws = false

    init {
        // Reads the shared MMKV store; the value itself is not used here.
        val spStore: MMKV = SpHelper.spStore
    }

    val billingHelper = PageEventHub(pageContext, null)

    init {
        // Registers with PayManager so the Subscribe handler below receives billing events on
        // the main thread.
        PayManager.Holder.instance.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBillingEvent(event: BillingEvent) {
    }
}
