/*
 * Decides whether the spring coupon icon may appear on a page and supplies the gesture that drags
 * it vertically. isShown combines entitlement checks, the edit page's loading toggle and the
 * canShow flag set through setShown. DragHandler follows one touch sequence: it moves the view by
 * raw-Y deltas once the finger passes the touch slop, and on release it fires onClickAction if the
 * view never moved. isIconHidden reports whether the page's coupon dialog or banner is open.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.base.PageEventSubscriber
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import gesture.GestureAdapter
import kotlin.math.abs
import depth.util.DepthUtils

class CouponPageHandler<T : PageEventSubscriber>(val pageContext: BasePageContext<T>): PageVisibility {

    override fun isShown(): Boolean {
        // Users who already hold the camera benefit or a valid "vip" record never see the icon,
        // whatever canShow says.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        if (pageContext is BaseEditPageContext && pageContext.layerManager.loadingToggle.visible) {
            return false
        }
        return canShow
    }

    var canShow = false

    override fun setShown(value: Boolean) {
        canShow = value
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }


    class DragHandler: GestureAdapter() {

        private val touchSlop = ViewConfiguration.get(PageNavigator.Holder.instance.application).scaledTouchSlop
        private var lastY = 0f
        private var downRawY = 0f
        /**
         * Set on down and cleared by an actual move, a cancel or a second pointer. onUp fires the
         * click only while it is still set.
         */
        private var isClickPending = false

        var onClickAction: () -> Unit = {}

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View) {
            if (event == null) {
                return
            }

            isClickPending = true
            lastY = event.rawY
            downRawY = event.rawY
        }

        override fun onDrag(view: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            if (event == null || view == null) {
                return
            }

            // Smaller movement from the down point is ignored and lastY is left alone. As a
            // result, the first real step moves the view by the whole distance from the down
            // position.
            if (abs(event.rawY - downRawY) < touchSlop) {
                return
            }

            val nextY = event.rawY - lastY + view.y
            // A step is applied only while lastY is positive and the new top lies strictly between
            // 0 and screen height minus view height. For example, with a 2000 px screen and a 200
            // px view, the top must land between 0 and 1800. Rejected steps still advance lastY.
            if (lastY > 0 && nextY > 0 && nextY < DepthUtils.getScreenHeight() - view.height) {
                view.y = nextY
                isClickPending = false
            }
            lastY = event.rawY
        }

        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, isSingleTap: Boolean) {
            if (event == null) {
                return
            }

            if (isClickPending) {
                onClickAction()
            }

            isClickPending = false
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent, view: View) {
            isClickPending = false
        }

        override fun onSecondDown(view: View, event: MotionEvent) {
            isClickPending = false
        }

        override fun onSecondUp(view: View, event: MotionEvent?) {
            if (event == null) {
                return
            }
            // Negative value keeps the next drag step from moving the view
            lastY = -10f
        }
    }

    fun isIconHidden(): Boolean {
        when (pageContext) {
            is NewHomePageContext -> {
                return pageContext.springCouponDialog.isShown()
            }
            is BaseEditPageContext -> {
                return pageContext.layerManager.springCoupon2026Banner.isShown()
            }
        }
        return false
    }

}
