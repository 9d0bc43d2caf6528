/*
 * Decides whether the Christmas promotion icon may appear on a page and whether a promotion
 * overlay on that page currently covers it. It also supplies a touch listener that lets the icon
 * be dragged vertically while still reporting taps. isShown applies its vetoes in order and only
 * then returns forceEnabled, which setShown or refreshState writes. isOverlayShown branches on the
 * concrete type of pageContext, so a context of none of the listed types never reports an overlay.
 * The listener keeps per-gesture fields, so each icon view needs its own instance.
 */
package com.weltetec.depthEditor.app.page.home.chrismasPromotion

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
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import depth.util.DepthUtils
import gesture.GestureAdapter
import kotlin.math.abs

class ChristmasPromotionController2<T : PageEventSubscriber?>(val pageContext: BasePageContext<T>) : PageVisibility {
    var forceEnabled = false
    override fun isShown(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive) {
            return false
        }
        if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        // The icon is hidden while the edit page's loading toggle is visible, even when
        // forceEnabled is true.
        if (pageContext is BaseEditPageContext) {
            val page = pageContext
            if (page.layerManager.loadingToggle.visible) {
                return false
            }
        }

        return forceEnabled
    }

    override fun setShown(b: Boolean) {
        forceEnabled = b
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun isOverlayShown(): Boolean {
        if (pageContext is NewHomePageContext) {
            if (pageContext.christmasPromotionController.isShown()) {
                return true
            }
        }

        if (pageContext is BaseEditPageContext) {
            if (pageContext.layerManager.christmasPromotion.isShown()) {
                return true
            }
        }

        // The old camera page (nothing opens it): its flash slider, shoot mode list, enlarged album
        // entry and continuous shoot stand for the popup, mode switch, recent media and lock.
        if (pageContext is CameraPageContext) {
            return (pageContext.shootModeController.christmasPromotionDialog.isShown()
                    || pageContext.shootModeController.renderController.enabled
                    || pageContext.shootModeController.trackingController.pendingReset
                    || pageContext.recentMediaController.enlargePreview
                    || pageContext.cameraAreaController.capturing
                    || pageContext.cameraAreaController.continuousShooting)
        }

        return false
    }

    /**
     * CouponManager is updated first so that the comparison reads the fresh state; any state other
     * than 14 disables the icon.
     */
    fun refreshState() {
        CouponManager.updateState()
        forceEnabled = CouponManager.state == 14
    }

    class DragTouchListener : GestureAdapter() {
        // 触发点击的误差范围
        val touchSlop: Int

        // 是否回调onTap
        var moved: Boolean = false

        // 上一次的rawY
        var startY: Float = 0f
        /**
         * Holds rawY at the down event; onDrag measures the slop against it, while startY follows
         * each applied move.
         */
        var downY: Float = 0f
        var onTap: () -> Unit = {}

        init {
            val context = PageNavigator.Holder.instance.application
            val viewConfiguration = ViewConfiguration.get(context)
            touchSlop = viewConfiguration.scaledTouchSlop
        }

        override fun onCancel(firstX: Float, firstY: Float, event: MotionEvent?, firstView: View?) {
            moved = false
        }

        override fun onDown(firstX: Float, firstY: Float, event: MotionEvent?, firstView: View?) {
            event ?: return
            // Here true means a tap is still possible; a drag past the slop, a cancel or a second
            // pointer clears it, and onUp fires onTap only if it is still set.
            moved = true
            startY = event.rawY
            downY = event.rawY
        }


        override fun onDrag(view: View?, event: MotionEvent?, firstX: Float, firstY: Float, startX: Float, startY: Float) {
            event ?: return
            view ?: return
            // Example: with downY 500 and touchSlop 16, a move to rawY 510 returns here without
            // updating startY, so a later move to 520 with view.y 300 shifts the view by 20, to
            // 320.
            if (abs(event.rawY - downY) < touchSlop) {
                return
            }
            val deltaY = event.rawY - this.startY
            val currentY = view.y
            val newY = currentY + deltaY
            // The move is dropped when startY is not positive or when the new top would leave the
            // range between 0 and screen height minus view height; startY is still updated below.
            if (this.startY > 0 && newY > 0 &&
                newY < DepthUtils.getScreenHeight() - view.height
            ) {
                view.y = newY
                // 拖动后不再触发点击
                this.moved = false
            }
            this.startY = event.rawY
        }

        override fun onUp(view: View?, event: MotionEvent?, firstX: Float, firstY: Float, sliding: Boolean) {
            event ?: return
            if (moved) {
                onTap.invoke()
            }
            moved = false
        }

        override fun onSecondDown(firstView: View?, event: MotionEvent?) {
            moved = false
        }

        override fun onSecondUp(firstView: View?, event: MotionEvent?) {
            event ?: return
            // A negative startY makes the next onDrag skip its move and only record rawY, so the
            // jump between pointers is never applied to the view.
            startY = -10f
        }
    }


}
