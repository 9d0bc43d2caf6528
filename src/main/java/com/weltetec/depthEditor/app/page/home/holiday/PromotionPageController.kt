/*
 * Decides whether the holiday promotion icon may appear on a home or edit page and whether its
 * panel is open, and supplies the drag listener the icon uses. isShown combines an enabled flag,
 * set by refreshShown from coupon state or by setShown, with conditions that hide the icon
 * regardless. DragTouchListener moves the icon vertically within the screen and calls onDismiss
 * for a touch that never moved it.
 */
package com.weltetec.depthEditor.app.page.home.holiday

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.base.PageNavigator
import app.base.PageEventSubscriber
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

class PromotionPageController<T : PageEventSubscriber>(val pageContext: BasePageContext<T>) :
    PageVisibility {

    private var enabled = false

    /**
     * An active camera benefit, a valid vip record, or a visible loading toggle on an edit page
     * hides the icon whatever enabled says.
     */
    override fun isShown(): Boolean {
        //用户拍摄权益 不能显示
        if (NewUserBenefitManager.isCameraBenefitActive()) {
            return false
        }
        if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        if (pageContext is BaseEditPageContext && pageContext.layerManager.loadingToggle.visible) {
            return false
        }
        return enabled
    }

    override fun setShown(shown: Boolean) {
        enabled = shown
    }


    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }


    /**
     * True when the panel flag of the matching page context type is set; any other context type
     * reports false.
     */
    fun isPanelShowing(): Boolean {
        //新首页优惠券Panel显示
        if (pageContext is NewHomePageContext && pageContext.holidayPromotionController.flag) {
            return true
        }
        if (pageContext is BaseEditPageContext && pageContext.layerManager.holidayPromo.flag) {
            return true
        }
        return false
    }

    fun refreshShown() {
        if (CouponManager.getInstance().isState21()) {
            enabled = true
        } else {
            enabled = false
        }
    }


    class DragTouchListener : GestureAdapter() {

        private var startY = 0f

        private var downY = 0f

        /**
         * True from the first touch until the view actually moves, a second finger lands, or the
         * gesture is cancelled; onUp calls onDismiss only while it is true.
         */
        private var moved = false

        private val touchSlop = ViewConfiguration.get(PageNavigator.Holder.instance.application).scaledTouchSlop


        var onDismiss: () -> Unit = {}
        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View) {
            event ?: return
            moved = true
            startY = event.rawY
            downY = event.rawY
        }

        override fun onUp(view: View, event: MotionEvent?, x: Float, y: Float, flag: Boolean) {
            event ?: return
            if (moved) {
                onDismiss.invoke()
            }
            moved = false

        }

        override fun onDrag(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            fx: Float,
            fy: Float
        ) {
            event ?: return
            view ?: return
            // Movement smaller than the touch slop, measured from the first touch point, is
            // ignored so that small jitters still count as a tap.
            if (abs(event.rawY - downY) < touchSlop) {
                return
            }
            // The new position is the view's y plus the finger's travel since the last step; for
            // example, startY 500, rawY 520 and y 300 give 320.
            val endY = event.rawY - startY + view.y
            // Out-of-range moves, or a baseline reset by onSecondUp, only resync startY, so the
            // view never jumps and the tap state is kept.
            if (startY <= 0 || endY <= 0 || endY >= DepthUtils.getScreenHeight() - view.height) {
                startY = event.rawY
                return
            }
            view.y = endY
            moved = false
            startY = event.rawY
        }

        override fun onSecondDown(view: View, event: MotionEvent) {
            moved = false
        }

        override fun onSecondUp(view: View, event: MotionEvent?) {
            event ?: return
            // A negative baseline makes the next drag step only resync startY instead of measuring
            // from a stale position.
            startY = -10f
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent, view: View) {
            moved = false
        }

    }

}
