/*
 * Holds the show state and cached popup counters for a holiday promotion popup attached to one
 * page context. The dialog reads and writes these fields, fills the nullable ones from stored
 * preferences on first need, and assigns onCloseAction. Events are forwarded to the owning page
 * context.
 */
package com.weltetec.depthEditor.app.page.home.chrismasPromotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import purchase.VipManager

class ChristmasPromotionController<T : PageEventSubscriber>(val pageContext: BasePageContext<T>) : PageVisibility {
    var shouldShow = false
    /**
     * Does nothing until the dialog assigns its slide-out action in bindView.
     */
    var onCloseAction: () -> Unit = {}
    /**
     * Null means not yet read from stored preferences; the dialog loads it once and then uses the
     * cached value.
     */
    var popTimes: Int? = null
    var lastPopDate: String? = null
    var newUserFlag: Boolean? = null

    override fun isShown(): Boolean {
        return shouldShow
    }

    override fun setShown(shown: Boolean) {
        shouldShow = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun openPurchase() {
        // Users with the camera benefit or VIP status only get onCloseAction. Otherwise, home and
        // edit contexts run their own follow-up, and any other context does nothing.
        if (NewUserBenefitManager.isCameraBenefitActive() || VipManager.Holder.instance.isVip("vip")) {
            onCloseAction.invoke()
        } else {
            if (pageContext is NewHomePageContext) {
                (pageContext as NewHomePageContext).showFirstYearPopupIfNeeded()
            } else if (pageContext is EditPageContext) {
                (pageContext as EditPageContext).refreshPromoState()
            }
        }
    }
}
