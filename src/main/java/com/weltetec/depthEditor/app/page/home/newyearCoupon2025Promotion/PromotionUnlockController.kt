/*
 * Holds a plain visible flag for the unlock icon and routes its clicks. With the camera benefit
 * active or a valid "vip" item, onClick runs onUnlockAction; otherwise the home page shows its
 * first-year popup if needed and the edit page refreshes its promo state.
 */
package com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion

import app.base.PageEventSubscriber
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * 显示 unlock 相关 icon
 */
class PromotionUnlockController<T : PageEventSubscriber>(val pageContext: BasePageContext<T>) : PageVisibility {
    var visible = false
    var cachedText: String? = null
    var cachedCode: Int? = null
    var cachedFlag: Boolean? = null
    override fun isShown(): Boolean {
        return this.visible
    }
    /**
     * A no-op until the owner assigns an action.
     */
    var onUnlockAction: () -> Unit = {}

    override fun setShown(shown: Boolean) {
        this.visible = shown
    }

    /**
     * vip 已解锁时执行解锁回调，
     * 否则交由首页或编辑页处理
     */
    fun onClick() {
        val subValid = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        if (subValid) {
            // vip 已解锁
            this.onUnlockAction()
            return
        }
        // Page contexts of any other type get no action on click.
        if (this.pageContext is NewHomePageContext) {
            this.pageContext.showFirstYearPopupIfNeeded()
        } else if (this.pageContext is EditPageContext) {
            this.pageContext.refreshPromoState()
        }
    }

    override fun dispatchEvent(event: Event) {
        this.pageContext.dispatchEvent(event)
    }
}
