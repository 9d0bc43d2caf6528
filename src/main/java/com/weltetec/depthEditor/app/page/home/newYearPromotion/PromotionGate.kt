/*
 * Gates a page's promotion through a stored eligible flag. setShown and refreshEligibility write
 * the flag: refreshEligibility derives it from the coupon state, and NewYearPromotionDialog's back
 * button triggers that. isShown only reports it when the user is not a member and an edit page is
 * not loading. isOverlayShowing is separate and reads page-specific promotion and camera flags,
 * not the eligible flag.
 */
package com.weltetec.depthEditor.app.page.home.newYearPromotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.config.coupon.CouponManager
import app.entitlement.PayRecordManager

/**
 * Decides whether the promotion is allowed to show.
 */
class PromotionGate<T : PageEventSubscriber>(
    val pageContext: BasePageContext<T>,
) : PageVisibility {

    /**
     * Starts false, so nothing shows until setShown(true) or a refresh that finds coupon state 15.
     */
    private var eligible = false

    /** The stored eligibility alone, without the member and render checks of isShown. */
    fun isEligible(): Boolean = eligible

    /**
     * Member status wins over everything; for example, a VIP record makes this false even when
     * eligible is true. An edit page with its loading toggle visible is also false.
     */
    override fun isShown(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        if (pageContext is BaseEditPageContext && pageContext.layerManager.loadingToggle.visible) {
            return false
        }
        return eligible
    }

    override fun setShown(shown: Boolean) {
        eligible = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun isOverlayShowing(): Boolean {
        // Home and edit pages report their own promotion state's isShown; any context not listed
        // returns false.
        return when (pageContext) {
            is NewHomePageContext -> {
                pageContext.newYearPromotionState.isShown()
            }
            is BaseEditPageContext -> {
                pageContext.layerManager.newYearPromotion.isShown()
            }
            // The old camera page (nothing opens it): the same panels the Christmas icon checks
            // (flash slider, shoot mode list, enlarged album entry, continuous shoot).
            is CameraPageContext -> {
                pageContext.shootModeController.newYearPromotionDialog.isShown() ||
                    pageContext.shootModeController.renderController.enabled ||
                    pageContext.shootModeController.trackingController.pendingReset ||
                    pageContext.recentMediaController.enlargePreview ||
                    pageContext.cameraAreaController.capturing ||
                    pageContext.cameraAreaController.continuousShooting
            }
            else -> {
                false
            }
        }
    }

    /**
     * Re-evaluates eligibility from the coupon state.
     */
    fun refreshEligibility() {
        // updateState runs before the read so eligibility uses the current coupon state; only 15
        // counts, while the dialog's pop check also accepts 0.
        CouponManager.instance.run {
            updateState()
            eligible = state == 15
        }
    }
}
