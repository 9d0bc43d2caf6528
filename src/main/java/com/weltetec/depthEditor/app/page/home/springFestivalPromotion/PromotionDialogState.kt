/*
 * Holds the promotion dialog's visibility flag and its lazily loaded pop-up counters, and forwards
 * events to the owning page context. PromotionDialogPresenter fills lastPopDate, popTimes and
 * isNewUser from preferences and sets onDismiss to its slide-out animation.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalPromotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager

class PromotionDialogState<T : PageEventSubscriber> constructor(
        val pageContext: BasePageContext<T>,
) : PageVisibility {
    /**
     * The JvmName annotations stop the property's generated accessors from clashing with the
     * isShown() and setShown() overrides required by PageVisibility.
     */
    @get:JvmName("shownFlag")
    @set:JvmName("shownFlag")
    var isShown: Boolean = false

    override fun isShown(): Boolean = isShown

    override fun setShown(shown: Boolean) {
        isShown = shown
    }

    /**
     * In the three fields below, null means the value has not yet been read from preferences.
     */
    var lastPopDate: String? = null
    var popTimes: Int? = null
    var isNewUser: Boolean? = null

    var onDismiss: () -> Unit = {}

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Entitled users get onDismiss. Other users hand off to the home or edit page's own flow, and
     * any other context does nothing.
     */
    fun onPrimaryAction() {
        if (NewUserBenefitManager.isCameraBenefitActive || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            onDismiss()
        } else {
            if (pageContext is NewHomePageContext) {
                pageContext.showFirstYearPopupIfNeeded()
            } else if (pageContext is EditPageContext) {
                pageContext.refreshPromoState()
            }
        }
    }
}
