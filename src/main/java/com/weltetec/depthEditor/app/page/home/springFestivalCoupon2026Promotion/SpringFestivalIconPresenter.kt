/*
 * Inflates and drives the countdown icon of the spring promotion, using a CouponPageHandler as its
 * state. On event types 1 and 2, dispatchState sets canShow from CouponManager. It then either
 * tears the icon down, cancelling the timer, removing the view and clearing the binding, or it
 * inflates and refreshes the icon. bindView starts a one-second Timer only on the promotion's
 * final day and wires a DragHandler whose click shows the page's dialog or banner. refreshView
 * hides the icon while that dialog or banner is open.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import camera.flash.CameraTouchRouter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.databinding.Layout2026SpringFestivalPromotionIconBinding
import app.config.coupon.CouponManager
import java.util.Timer
import app.viewholder.PageViewHolder

class SpringFestivalIconPresenter<T : PageEventSubscriber> : PageViewHolder<Layout2026SpringFestivalPromotionIconBinding, Any>(Layout2026SpringFestivalPromotionIconBinding::class.java) {

    val logTag = "ykdev"
    var timer: Timer? = null

    override fun bindView(event: Event, container: ViewGroup) {
        // The null check keeps repeated bindView calls from starting a second timer. TimerTickTask
        // fires at once and then every 1000 ms.
        if (timer == null && SpringFestivalPromo.instance.isEndingToday()) {
                timer = Timer("updateTimeTimer")
                timer?.schedule(TimerTickTask(this), 0, 1000)
            } else {
                Log.d(logTag, "createTimer: should not create timer or timer != null")
        }

        menuItemCache?.apply {
            updateTimeLeft()

            val dragHandler = CouponPageHandler.DragHandler()
            dragHandler.onClickAction = {
                val pageHolder = state as CouponPageHandler<*>?
                pageHolder?.apply {
                    CouponManager.instance.updateState()
                    when(pageContext) {
                        is NewHomePageContext -> {
                            val dialog = pageContext.springCouponDialog
                            dialog.show()
                        }
                        is EditPageContext -> {
                            val dialog = pageContext.layerManager.springCoupon2026Banner
                            dialog.show()
                        }
                    }
                }
            }
            // Touches on clBody reach the drag handler through CameraTouchRouter, so the click
            // callback runs only from DragHandler.onUp.
            clBody.setOnTouchListener(CameraTouchRouter(dragHandler,5))
        }
    }

    override fun refreshView(event: Event, container: ViewGroup) {
        val pageHolder = state as CouponPageHandler<*>?
        (pageHolder)?.apply {
            menuItemCache?.apply {
                // Visibility is written only when it changes. INVISIBLE keeps the icon's layout
                // space.
                if (pageHolder.isIconHidden() && root.visibility != View.INVISIBLE) {
                    root.visibility = View.INVISIBLE
                } else if (!pageHolder.isIconHidden() && root.visibility != View.VISIBLE){
                    root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun dispatchState(event: Event, container: ViewGroup) {
        val handler = state ?: return

        when(event.type) {
            1, 2 -> {
                (handler as CouponPageHandler<*>).apply {
                    if (CouponManager.instance.isState20()){
                        canShow = true
                    } else {
                        canShow = false
                    }
                }
            }
        }

        // The handler's isShown also checks entitlements and the loading toggle, so the icon can
        // be removed even when canShow is true.
        if (!(state as CouponPageHandler<*>).isShown()) {
            timer?.cancel()
            timer = null
            container.removeView(menuItemCache?.root)
            menuItemCache = null
            return
        }
        inflateView(event, container)
        refreshView(event, container)

        when(event.type) {
            2, 1 -> {
                updateTimeLeft()
            }
        }
    }

    fun updateTimeLeft() {

        // Does nothing before the icon is inflated or after it has been torn down.
        if (menuItemCache != null && state != null) {
            (menuItemCache as Layout2026SpringFestivalPromotionIconBinding).apply {
                tvTimeLeft.text = SpringFestivalPromo.instance.countdownText
            }
        }
    }
}
