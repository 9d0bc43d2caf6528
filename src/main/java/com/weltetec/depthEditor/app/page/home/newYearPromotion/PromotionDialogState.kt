/*
 * Per-page state for NewYearPromotionDialog. It holds the shouldPop flag exposed as
 * PageVisibility's shown state, the preference values the dialog caches lazily on first read (last
 * pop date, pop count, new-user flag), and the onDismiss callback. openPurchase either dismisses
 * for members or hands off to the home or edit page.
 */
package com.weltetec.depthEditor.app.page.home.newYearPromotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager

class PromotionDialogState<T : PageEventSubscriber>(
    val pageContext: BasePageContext<T>
) : PageVisibility {
    var shouldPop = false
    var lastPopDate: String? = null
    var popTimes: Int? = null
    var isNewUser: Boolean? = null
    /**
     * Stays a no-op until the dialog's bindView replaces it, so a member's purchase tap before
     * binding does nothing.
     */
    var onDismiss: () -> Unit = NoOpCallback

    override fun isShown() = shouldPop

    override fun setShown(shown: Boolean) {
        shouldPop = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Members get the dismiss callback; non-members go to the home or edit page's own flow, and
     * any other context does nothing.
     */
    fun openPurchase() {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            onDismiss.invoke()
        } else if (pageContext is NewHomePageContext) {
            pageContext.showFirstYearPopupIfNeeded()
        } else if (pageContext is EditPageContext) {
            pageContext.refreshPromoState()
        }
    }

    private object NoOpCallback : () -> Unit {
        override fun invoke() {}
    }
}
