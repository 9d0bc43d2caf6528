/*
 * Concrete settings page context that ties the page to payment, login and pay-record services and
 * turns their EventBus events into page refreshes. Listeners are registered when the page starts,
 * and pay records are queried then and again on return from another page. Each billing or purchase
 * event ends in a SCALE event dispatched to the page. Purchase state events are filtered by
 * currentId, and billing results clear pendingRefresh.
 */
package com.weltetec.depthEditor.app.page.setting

import android.content.SharedPreferences
import app.setting.agreement.AgreementState
import banner.BannerData
import app.base.PageNavigator
import billing.BillingEvent
import billing.BillingResultCode
import billing.PurchaseState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.page.PageComponents
import app.config.coupon.CouponManager
import app.entitlement.PayRecordManager
import app.entitlement.PurchaseEvent
import app.events.PayManager
import app.events.WxLoginManager
import page.helpers.PageHelpers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pageevents.PageEventHub
import app.setting.policy.SettingState
import app.toast.ToastUtils

class SettingPageContext(pageManager: PageNavigator) : BaseSettingPageContext<SettingActivity>(pageManager) {

    val lifecycleManager = PageComponents(this)
    val pageCounter = PageHelpers(this)
    val offerManager = PageEventHub(this, null)
    val billingHandler = AgreementState(this)
    val serviceScope = BannerData(this)
    val billingEvents = SettingState(this)
    val couponController = SettingCouponController()

    /**
     * Compared with PurchaseState.retryCount; state-0 events whose count differs are ignored.
     */
    @JvmField var currentId = 0
    @JvmField var pendingRefresh = false

    /** The start-page preferences, cached by the setting page on its first read. */
    var startPagePreferences: SharedPreferences? = null

    override fun onStartPage() {
        super.onStartPage()
        WxLoginManager.Holder.instance.register(this)

        val instance = PayManager.Holder.instance
        instance.register(this)
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(this)
        instance.queryPayRecord()
    }

    override fun onEnterPage() {
        super.onEnterPage()
        // Unregisters from the same three services that onStartPage registered with.
        PayManager.Holder.instance.unregister(this)

        WxLoginManager.Holder.instance.unregister(this)
        PayRecordManager.PayRecordManagerHolder.INSTANCE.unregister(this)
    }

    override fun onReturnFrom(previousContext: BasePageContext<*>) {
        super.onReturnFrom(previousContext)
        PayManager.Holder.instance.queryPayRecord()
        // Returning from the purchase page also triggers a SCALE refresh, after the pay-record
        // query above.
        if (previousContext is PurchasePageContext) {
            dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        pendingRefresh = false
        // When the user has an active benefit or a valid vip record, a coupon preference flag is
        // set to true; it is never cleared here.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE
                .isItemValid("vip")
        ) {
            CouponManager.INSTANCE
                .prefs
                .edit()
                .putBoolean("SP_KEY_COUPON_USER_BIND_WX_IS_VIP", true)
                .apply()
        }

        dispatchEvent(Event.EventPresets.SCALE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: PurchaseState) {
        when (event.state) {
            0 -> {
                // Success path: stale ids stop here; otherwise a DispatchRunnable is started on
                // the align handler, and a restored purchase also re-queries pay records and
                // refreshes.
                if (currentId != event.retryCount) return
                offerManager.alignHandler.start(DispatchRunnable(this, 4))
                if (event.restored) {
                    PayManager.Holder.instance.queryPayRecord()
                    dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            3 -> {
                // State 3 shows the banner data only if the page found by the navigator is a
                // SettingPageContext, which need not be this instance.
                val current = PageNavigator.Holder.instance
                    .findPage(BasePageContext::class.java)
                if (current is SettingPageContext) {
                    serviceScope.show()
                }
            }

            else -> {
                // Any state other than 0 or 3 is treated as an error: a refresh plus a long toast.
                dispatchEvent(Event.EventPresets.SCALE)
                ToastUtils.showLong(App.instance.getString(R.string.page_purchase_billing_error))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingResultCode) {
        pendingRefresh = false
        val refreshEvent = Event.EventPresets.SCALE
        dispatchEvent(refreshEvent)
        if (event.code != 0) {
            // The second dispatch goes through the restore flow's host page context; restoring is
            // set here and never reset in this file, so a second failing code gets only the single
            // dispatch above.
            val restoreState = pageCounter.jalneZoFlow
            // Only the first failure triggers the extra refresh
            if (!restoreState.restoring) {
                restoreState.restoring = true
                restoreState.host.pageContext.dispatchEvent(refreshEvent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: PurchaseEvent) {
        dispatchEvent(Event.EventPresets.SCALE)
    }

}
