/*
 * Holds the shown state of a holiday promotion and decides what a click on it does. The choice is
 * between the onVipGranted callback and a promotion that depends on the concrete page context
 * type. Events are passed straight to the page context.
 */
package com.weltetec.depthEditor.app.page.home.holiday

import app.base.PageEventSubscriber
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class HolidayPageController<T : PageEventSubscriber>(val pageContext: BasePageContext<T>) :
    PageVisibility {
    var flag = false
    var cachedEnabled: Boolean? = null
    var label: String? = null
    var count: Int? = null
    /**
     * Defaults to a no-op, so an entitled user's click does nothing until a caller assigns this.
     */
    var onVipGranted: () -> Unit = {}
    override fun isShown(): Boolean {
        return flag
    }

    override fun setShown(shown: Boolean) {
        flag = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    // Entitled users get the callback; everyone else is sent to the page's promotion.
    fun handleHolidayClick() {
        if (NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        ) {
            onVipGranted()
            return
        }
        // The local copy lets the is-checks smart-cast. A context that is neither home nor edit
        // gets no promotion.
        val pageContext = pageContext
        if (pageContext is NewHomePageContext) {
            pageContext.showFirstYearPopupIfNeeded()
        } else if (pageContext is EditPageContext) {
            pageContext.refreshPromoState()
        }
    }
}
