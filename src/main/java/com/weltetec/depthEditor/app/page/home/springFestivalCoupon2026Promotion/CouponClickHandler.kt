/*
 * Routes taps on the promotion icon: when the camera benefit is active or the "vip" pay record is
 * valid, the injected onClickAction runs. Otherwise the page context handles the tap, so a
 * NewHomePageContext may show its first-year popup and an EditPageContext refreshes its promo
 * state. The class also holds a plain visibility flag for PageVisibility and forwards events to
 * its page context.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager

/**
 * 负责点击策略的处理类
 */
class CouponClickHandler<T : PageEventSubscriber>(val pageContext: BasePageContext<T>) : PageVisibility {

    var onClickAction: () -> Unit = {}

    override fun isShown(): Boolean = visible

    override fun setShown(value: Boolean) {
        visible = value
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    var cachedName: String? = null
    var cachedFlag: Boolean? = null
    var cachedCount: Int? = null
    var visible = false

    /**
     * 点击图标：已有权益时执行回调，否则交由当前页面处理
     */
    fun onIconClicked() {
        // Either entitlement skips the page-specific handling. When neither holds and the context
        // is of any other type, the tap does nothing.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            onClickAction()
            return
        }
        when(pageContext) {
            is NewHomePageContext -> {
                pageContext.showFirstYearPopupIfNeeded()
            }
            is EditPageContext -> {
                pageContext.refreshPromoState()
            }
        }
    }

}
