/*
 * Decides whether the promotion icon may show and lets the user drag it vertically.
 * PromotionPageController keeps a raw visible flag that isShown filters, and isHiddenByPage
 * reports when the page's own promotion UI is up. PromotionDragHandler moves the view along Y
 * within the screen and calls onDragEnd on a release where no move was applied.
 */
package com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion

import app.base.PageEventSubscriber
import app.base.PageNavigator
import app.entitlement.PayRecordManager
import gesture.GestureAdapter
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import depth.util.DepthUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class PromotionPageController<T : PageEventSubscriber>(val pageContext: BasePageContext<T>): PageVisibility {
    var visible = false
    /**
     * Returns false while the camera benefit is active or the "vip" item is valid, or on an edit
     * page while its loading toggle is visible; otherwise returns the flag set by setShown.
     */
    override fun isShown(): Boolean {
        //新用户不显示
        if(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        if(pageContext is BaseEditPageContext){
            if(pageContext.layerManager.loadingToggle.visible){
                return false
            }
        }
        return this.visible
    }

    override fun setShown(shown: Boolean) {
        this.visible = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * True while the home page's coupon dialog or the edit page's coupon banner is shown; the icon
     * layer then makes itself INVISIBLE.
     */
    fun isHiddenByPage(): Boolean{
        if (pageContext is NewHomePageContext) {
            if(pageContext.newYearCouponDialog.isShown()) {
                return true
            }
        }
        if(pageContext is BaseEditPageContext){
            if(pageContext.layerManager.newYearCouponBanner.isShown()){
                return true
            }
        }
        return false
    }


    class PromotionDragHandler : GestureAdapter() {

        private var lastY = 0f
        private val touchSlop = ViewConfiguration.get(PageNavigator.Holder.instance.application).scaledTouchSlop
        private var downRawY = 0f
        var onDragEnd: () -> Unit = {}
        // 记录按下后是否仍未发生拖动
        private var dragging = false

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            if (event == null) return
            dragging = true
            lastY = event.rawY
            downRawY = event.rawY
        }

        override fun onDrag(view: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            if(event == null || view == null) return
            // Moves within touchSlop of the down point are ignored and leave lastY unchanged.
            // Example: slop 16, down at rawY 500, view.y 300; rawY 510 is ignored, and rawY 520
            // gives translatedY 520 - 500 + 300 = 320.
            if (abs(event.rawY - downRawY) < touchSlop) return
            val translatedY = event.rawY - lastY + view.y
            // 检查移动后的位置是否符合约束
            // 检查顶部，防止滑出屏幕
            // 检查底部，防止滑出屏幕
            if (lastY > 0 && translatedY > 0 && translatedY < DepthUtils.getScreenHeight() - view.height) {
                view.y = translatedY
                dragging = false
            }
            // Updated even when the move was rejected, so the next step is measured from the
            // current finger position.
            lastY = event.rawY
        }

        override fun onSecondDown(view: View?, event: MotionEvent?) {
            this.dragging = false
        }


        override fun onSecondUp(view: View?, event: MotionEvent?) {
            if (event == null) return
            // A negative lastY makes the next onDrag fail the lastY > 0 check, so that step only
            // resyncs lastY to the current finger.
            lastY = -10f
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            this.dragging = false
        }

        /**
         * onDragEnd fires only if dragging is still true: no move was applied and no second finger
         * or cancel came since onDown.
         */
        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, consumed: Boolean) {
            if (event == null) return
            if (this.dragging) {
                this.onDragEnd()
            }
            this.dragging = false
        }
    }

}
