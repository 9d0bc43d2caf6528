/*
 * Shows a countdown icon for a holiday coupon promotion and keeps it in step with the
 * PromotionPageController held in state. dispatchState decides on each event whether the icon
 * exists: when the controller reports it is not shown, it stops the timer and removes the view;
 * otherwise it inflates and refreshes the icon. bindView starts a one-second Timer whose
 * UpdateTimerTask drives the countdown updates, and wires a drag listener whose plain tap opens
 * the full promotion panel.
 */
package com.weltetec.depthEditor.app.page.home.holiday

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import app.config.coupon.CouponManager
import app.listeners2.TouchDispatcher
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.Layout2025NationalDayPromotionIconBinding
import java.util.Timer

class NationalDayPromotionHolder<T : PageEventSubscriber> :
    PageViewHolder<Layout2025NationalDayPromotionIconBinding, Any>(Layout2025NationalDayPromotionIconBinding::class.java) {

    val logTag = "promotag"

    /**
     * Non-null only while a countdown is running; it is cleared on teardown so a later bindView
     * can start a fresh one.
     */
    var updateTimer: Timer? = null

    override fun bindView(event: Event, parent: ViewGroup) {
        // A timer is created only when none exists and the coupon expires today; it fires at once,
        // then every 1000 ms, and the log below covers both refusal cases.
        if (updateTimer == null && PromotionConfig.isCouponExpiringToday()) {
            updateTimer = Timer("updateTimeTimer")
            updateTimer!!.schedule(UpdateTimerTask(this as NationalDayPromotionHolder<PageEventSubscriber>), 0, 1000)
        } else {
            Log.d(logTag, "createTimer: should not create timer or timer != null")
        }
        val viewBinding = menuItemCache
        if (viewBinding != null) {
            updateTimeText()
            viewBinding.clBody.setOnTouchListener(TouchDispatcher(
                PromotionPageController.DragTouchListener().also {
                    // Runs when a touch ends without dragging the icon: it refreshes coupon state,
                    // then opens the panel of whichever page context type owns the controller.
                    it.onDismiss = {
                        (state as PromotionPageController<*>?)?.let {
                            CouponManager.getInstance().updateState()
                            if (it.pageContext is NewHomePageContext) {
                                it.pageContext.holidayPromotionController.show()
                            }
                            if (it.pageContext is EditPageContext) {
                                it.pageContext.layerManager.holidayPromo.show()
                            }
                        }
                    }
                }, 2
            ))
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        val promotionEntry = state as PromotionPageController<*>?
        if (promotionEntry != null) {
            val viewBinding = menuItemCache
            if (viewBinding != null) {
                // The icon is hidden while the promotion panel is open and shown otherwise;
                // visibility is written only when it would change.
                if (promotionEntry.isPanelShowing() && viewBinding.root.visibility != View.INVISIBLE) {
                    viewBinding.root.visibility = View.INVISIBLE
                } else if (!promotionEntry.isPanelShowing() && viewBinding.root.visibility != View.VISIBLE) {
                    viewBinding.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        val promotionController = (state ?: return) as PromotionPageController<*>
        // Event types 1 and 2 recompute the enabled flag from coupon state before isShown reads
        // it, and other types keep the previous value.
        if (event.type == 1 || event.type == 2) {
            promotionController.refreshShown()
        }
        if (!promotionController.isShown()) {
            updateTimer?.cancel()
            updateTimer = null
            menuItemCache?.let {
                parent.removeView(it.root)
            }
            menuItemCache = null
            return
        }
        inflateView(event, parent)
        refreshView(event, parent)
        when (event.type) {
            2, 1 -> {
                updateTimeText()
            }
        }
    }

    fun updateTimeText() {
        // Needs both a bound view and a controller in state; if either is missing, nothing is
        // updated.
        val viewBinding = menuItemCache ?: return
        state?.let {
            viewBinding.tvTimeLeft.text = PromotionConfig.getPromotionCountdown()
        }
    }
}
