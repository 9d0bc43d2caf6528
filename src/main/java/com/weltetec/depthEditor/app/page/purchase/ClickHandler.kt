/*
 * Routes a view click to one of several screens or dialogs, picked by an integer action code given
 * at construction. target is cast to the type that code expects, so a mismatched pair fails with a
 * ClassCastException only at click time. Most codes forward to a static handler or an onClick
 * method on the target. A few act inline, such as closing a coupon dialog and running its
 * callback, or deactivating banner data.
 */
package com.weltetec.depthEditor.app.page.purchase

import android.view.View
import ads.SettingPageActivity
import app.agreement2.RecordNotFoundDialog
import app.closeaccount.CloseAccountDialogHolder
import app.events.WxLoginManager
import app.page.result.ResultPageActivity
import app.setting.agreement.AgreementDialogHandler
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogState
import com.weltetec.depthEditor.app.page.splash.SplashActivity
import com.weltetec.depthEditor.app.page.subscriptionInfo.SubscriptionInfoActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import app.banner.BannerController
import app.base.PageNavigator

class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * Action codes run from 0 to 8. Any other value falls to the else branch, which treats target
     * as a SubscriptionInfoActivity.
     */
    companion object {
        private const val PURCHASE_ACTIVITY = 0
        private const val COUPON_DIALOG_STATE = 1
        private const val RECORD_NOT_FOUND_DIALOG = 2
        private const val CLOSE_ACCOUNT_DIALOG_HOLDER = 3
        private const val RESULT_PAGE_ACTIVITY = 4
        private const val SETTING_PAGE_ACTIVITY = 5
        private const val AGREEMENT_DIALOG_HANDLER = 6
        private const val BANNER_CONTROLLER = 7
        private const val SPLASH_PAGE_ACTIVITY = 8
    }

    override fun onClick(view: View) {
        when (action) {
            PURCHASE_ACTIVITY -> {
                PurchaseActivity.handleClick(target as PurchaseActivity, view)
            }

            COUPON_DIALOG_STATE -> {
                val state = target as CouponDialogState
                // Only a shown dialog reacts, so a click after dismissal does nothing. The
                // callback is cleared after it runs, so it fires at most once.
                if (state.shown) {
                    state.dismiss()
                    state.callback?.also {
                        it.run()
                        state.callback = null
                    }
                }
            }

            RECORD_NOT_FOUND_DIALOG -> {
                RecordNotFoundDialog.handleClick(target as RecordNotFoundDialog, view)
            }

            CLOSE_ACCOUNT_DIALOG_HOLDER -> {
                CloseAccountDialogHolder.onClick(target as CloseAccountDialogHolder, view)
            }

            RESULT_PAGE_ACTIVITY -> {
                (target as ResultPageActivity).onViewClicked(view)
            }

            SETTING_PAGE_ACTIVITY -> {
                (target as SettingPageActivity?)!!.onClick(view)
            }

            AGREEMENT_DIALOG_HANDLER -> {
                AgreementDialogHandler.onClick(target as AgreementDialogHandler?, view)
            }

            BANNER_CONTROLLER -> {
                val controller = target as BannerController
                // data must be set or the !! throws. SCALE is dispatched only on the change from
                // active to inactive, while the login manager refresh runs on every click.
                controller.data!!.apply {
                    if (isActive) {
                        isActive = false
                        page.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
                WxLoginManager.Holder.instance.refresh()
            }

            SPLASH_PAGE_ACTIVITY -> {
                SplashActivity.handleHobbyClick(target as SplashActivity, view)
            }

            else -> {
                val activity = target as SubscriptionInfoActivity
                val pageManager: PageNavigator = activity.pageContext.pageManager
                // The hasPage check keeps repeated clicks from stacking a second web detail page.
                if (!pageManager.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(pageManager, 1).showThisPage()
                }
            }
        }
    }
}
