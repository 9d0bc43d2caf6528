/*
 * Decides whether a promotion overlay shows on a home or edit page, and supplies a touch listener
 * that drags a view vertically. One stored flag, set by setShown or by refreshPromotionShown from
 * coupon state, is filtered by isShown through benefit, pay-record and loading checks.
 * DragGestureListener follows one pointer from onDown through onDrag to onUp.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalPromotion

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.base.PageEventSubscriber
import app.base.PageNavigator
import app.config.coupon.CouponManager
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import depth.util.DepthUtils
import gesture.GestureAdapter
import kotlin.math.abs

class SpringFestivalPromotionHelper<T : PageEventSubscriber>(@JvmField val pageContext: BasePageContext<T>) :
    PageVisibility {

    @JvmField
    var promotionShown: Boolean = false

    /**
     * Returns false while the camera benefit is active or a "vip" pay record is valid, and on edit
     * pages while the loading toggle is visible; only otherwise does the stored flag decide.
     */
    override fun isShown(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        if (pageContext is BaseEditPageContext) {
            val processor = pageContext.layerManager.loadingToggle
            if (processor.visible) {
                return false
            }
        }
        return promotionShown
    }

    override fun setShown(shown: Boolean) {
        promotionShown = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Checks the page's own promotion view, not promotionShown: the controller on
     * NewHomePageContext, the layer manager's promo on BaseEditPageContext, and false for any
     * other context.
     */
    fun isPromotionPageActive(): Boolean {
        if (pageContext is NewHomePageContext) {
            if (pageContext.springFestivalPromotionController.isShown) {
                return true
            }
        }
        if (pageContext is BaseEditPageContext) {
            if (pageContext.layerManager.springFestivalPromo.isShown) {
                return true
            }
        }
        return false
    }

    /**
     * 根据优惠状态刷新是否显示
     */
    fun refreshPromotionShown() {
        if (CouponManager.instance.isState16()) {
            promotionShown = true
        } else {
            promotionShown = false
        }
    }

    class DragGestureListener() : GestureAdapter() {
        /**
         * Read once when the listener is built, from the application held by PageNavigator's
         * holder.
         */
        private val touchSlop = ViewConfiguration.get(PageNavigator.Holder.instance.application).scaledTouchSlop

        private var lastTouchY = 0f
        private var downRawY = 0f

        private var dragging = false

        var onDragEnd: () -> Unit = {}

        override fun onDown(x: Float, y: Float, e: MotionEvent?, view: View?) {
            e ?: return
            dragging = true
            lastTouchY = e.rawY
            downRawY = e.rawY
        }

        override fun onDrag(
            view: View?,
            e: MotionEvent?,
            deltaX: Float,
            deltaY: Float,
            dx: Float,
            dy: Float
        ) {
            e ?: return
            view ?: return

            // The slop is measured from the down point, not from the last move, so once past it
            // every later move is applied.
            if (abs(e.rawY - downRawY) < touchSlop) {
                return
            }
            // Example: view.y 300, lastTouchY 500 and rawY 540 give nextY 340, which is applied
            // only if it lies strictly between 0 and screen height minus view height.
            val nextY = e.rawY - lastTouchY + view.y
            if (lastTouchY > 0f && nextY > 0f && nextY < DepthUtils.getScreenHeight() - view.height) {
                view.y = nextY
                dragging = false
            }
            lastTouchY = e.rawY
        }

        override fun onUp(
            view: View?,
            e: MotionEvent?,
            snapshotX: Float,
            snapshotY: Float,
            isFling: Boolean
        ) {
            e ?: return
            // dragging is still true only if no move was applied and no cancel or second pointer
            // came in between, so onDragEnd runs for a press and release that left the view in
            // place.
            if (dragging) {
                onDragEnd()
            }
            dragging = false
        }

        override fun onCancel(x: Float, y: Float, e: MotionEvent?, view: View?) {
            dragging = false
        }

        override fun onSecondDown(view: View?, e: MotionEvent?) {
            dragging = false
        }

        override fun onSecondUp(view: View?, e: MotionEvent?) {
            e ?: return
            // -10 fails the lastTouchY > 0 test in onDrag, so the next move only resets lastTouchY
            // to the current rawY.
            lastTouchY = -10f // 跳过下一次移动，避免位置跳变
        }
    }

}
