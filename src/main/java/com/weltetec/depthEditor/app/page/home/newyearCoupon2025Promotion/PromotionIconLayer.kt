/*
 * Shows a draggable promotion icon with a countdown text, kept in step with a
 * PromotionPageController held as this holder's state. dispatchState is the entry point: it reads
 * the shown flag, then either tears the icon down (timer, view, cache) or inflates and refreshes
 * it. A one-second java.util.Timer runs only while the promotion ends today and the view is
 * attached, and its task hands the work to the main thread. A release on the icon with no applied
 * drag refreshes coupon state and opens the page's promotion dialog or banner.
 */
package com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion

import app.base.PageEventSubscriber
import app.config.coupon.CouponManager
import app.viewholder.PageViewHolder
import camera.flash.MultiTouchRouter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.databinding.Layout2025NewyearPromotionIconBinding
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.util.Timer

/**
 * 新年促销图标，显示剩余时间，可拖动，点击后展示促销弹窗
 */
class PromotionIconLayer<T : PageEventSubscriber>: PageViewHolder<Layout2025NewyearPromotionIconBinding, Any>(Layout2025NewyearPromotionIconBinding::class.java){

    /**
     * Holds at most one running timer; null means none is running, which lets createTimer start a
     * new one.
     */
    private var timer: Timer? = null

    private val tag = "promotag"


    /**
     * The cast is unchecked because T is erased and UpdateTimerTask takes a
     * PromotionIconLayer<PageEventSubscriber>. The task runs at once and then every 1000 ms; in
     * every other case this only logs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createTimer() {
        if (this.timer == null && NewYearPromo.isEndingToday()) {
            this.timer = Timer("updateTimeTimer").also {
                // 定义一个重复执行的任务
                it.schedule(UpdateTimerTask(this as PromotionIconLayer<PageEventSubscriber>), UpdateTimerTask.ZERO.toLong(), 1000)
            }
        } else{
            Log.d(this.tag, "createTimer: should not create timer or timer != null")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindView(event: Event, parent: ViewGroup) {
        createTimer()

        val view = this.menuItemCache
        if (view != null) {
            this.updateTimeLeftText()
            val dragHandler = PromotionPageController.PromotionDragHandler()
            // Called on a release where no drag moved the icon; it refreshes CouponManager state
            // first, then shows the dialog on the home page or the banner on the edit page.
            dragHandler.onDragEnd = {
                val c = this.state as? PromotionPageController<*>
                if (c != null) {
                    CouponManager.instance.updateState()
                    val pageContext = c.pageContext
                    if (pageContext is NewHomePageContext) {
                        pageContext.newYearCouponDialog.show()
                    }
                    if (pageContext is EditPageContext) {
                        pageContext.layerManager.newYearCouponBanner.show()
                    }
                }
            }
            view.clBody.setOnTouchListener(MultiTouchRouter(dragHandler, 6))
            // A cancelled java.util.Timer cannot take new tasks, so detaching drops it and a later
            // attach builds a fresh one through createTimer.
            view.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    createTimer()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    this@PromotionIconLayer.timer?.cancel()
                    this@PromotionIconLayer.timer = null
                }
            })
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        val c = this.state as? PromotionPageController<*> ?: return
        val view = this.menuItemCache ?: return
        if (c.isHiddenByPage()) {
            // INVISIBLE keeps the icon's layout space while the page's own promotion dialog or
            // banner is up; visibility is written only when it changes.
            if (view.root.visibility != View.INVISIBLE) {
                view.root.visibility = View.INVISIBLE
            }
            return
        } else {
            if (view.root.visibility != View.VISIBLE) {
                view.root.visibility = View.VISIBLE
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        val c = this.state ?: return
        // Only event types 1 and 2 re-read the shown flag from CouponManager.isState19(); other
        // types keep the last value.
        if (event.type == 1 || event.type == 2) {
            (c as PromotionPageController<*>).setShown(CouponManager.instance.isState19())
        }
        // Hiding stops the timer and drops the cached binding, so the next shown dispatch reaches
        // inflateView with no cached view.
        if (!(c as PromotionPageController<*>).isShown()) {
            this.timer?.cancel()
            this.timer = null
            parent.removeView(this.menuItemCache?.root)
            this.menuItemCache = null
            return
        }

        this.inflateView(event, parent)
        this.refreshView(event, parent)
        if (event.type == 2 || event.type == 1) {
            this.updateTimeLeftText()
        }
    }

    /**
     * Shows NewYearPromo.getCountdownText(), but does nothing until both a cached view and a state
     * exist.
     */
    fun updateTimeLeftText() {
        val view = this.menuItemCache ?: return
        // 没有状态时不刷新文案
        val c = this.state ?: return
        val timeLeftText = NewYearPromo.getCountdownText()
        view.tvTimeLeft.text = timeLeftText
    }


}
