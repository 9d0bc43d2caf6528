/*
 * Shows a promotion icon with a countdown and opens the matching promotion screen when tapped.
 * dispatchState decides per event whether the icon exists at all: an ineligible PromotionGate
 * tears everything down, otherwise the view is inflated, shown or hidden, and its countdown text
 * refreshed. A Timer runs a DialogRefreshTask every second while the coupon is in its last day and
 * the view is attached. Each path that stops the timer also nulls it, so it can be started again.
 */
package com.weltetec.depthEditor.app.page.home.newYearPromotion

import app.base.PageEventSubscriber
import app.viewholder.PageViewHolder
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController2
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.databinding.Layout2024NewYearPromotionIconBinding
import app.config.coupon.CouponManager
import valvovel.TouchDispatcher
import java.util.Timer

class NewYearPromotionIcon<T : PageEventSubscriber>(
) : PageViewHolder<Layout2024NewYearPromotionIconBinding, Any>(Layout2024NewYearPromotionIconBinding::class.java) {

    /**
     * Null whenever no task is scheduled, because a cancelled java.util.Timer cannot be given new
     * tasks and must be replaced.
     */
    var updateTimer: Timer? = null

    // Created only while no timer is running and the coupon is in its last day. The task fires
    // at once, then every 1000 ms on the timer's own thread.
    @Suppress("UNCHECKED_CAST")
    private fun startUpdateTimer() {
        if (updateTimer == null) {
            if (NewYearPromotionConfig.instance.isCouponInLastDay()) {
                updateTimer = Timer("updateTimeTimer").apply {
                    schedule(DialogRefreshTask(this@NewYearPromotionIcon as NewYearPromotionIcon<PageEventSubscriber>), 0, 1000L)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindView(event: Event, parent: ViewGroup) {
        // Called before the binding check, so the timer can start even when no view has been
        // inflated yet.
        startUpdateTimer()
        binding?.let {
            refreshTimeLeft()

            // Ties the timer's life to the window: detaching stops it, and attaching again starts
            // a new one if the coupon is still in its last day.
            it.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    startUpdateTimer()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    updateTimer?.cancel()
                    updateTimer = null
                }
            })

            it.clBody.setOnTouchListener(TouchDispatcher(ChristmasPromotionController2.DragTouchListener().apply {
                onTap = {
                    (this@NewYearPromotionIcon.state as PromotionGate<*>?)?.let { gate ->
                        CouponManager.instance.updateState()
                        when (val context = gate.pageContext) {
                            is NewHomePageContext -> {
                                context.newYearPromotionState.show()
                            }
                            is EditPageContext -> {
                                context.layerManager.newYearPromotion.show()
                            }
                            is CameraPageContext -> {
                                context.shootModeController.newYearPromotionDialog.show()
                            }
                        }
                    }
                }
            }, 3))
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        // Without a gate there is nothing to compare against, so visibility is left as it is.
        val gate = (state as PromotionGate<*>?) ?: return
        binding?.let {
            // Visibility is written only when it differs; INVISIBLE hides the icon while the
            // overlay shows but keeps its layout space.
            if (gate.isOverlayShowing() && it.root.visibility != View.INVISIBLE) {
                it.root.visibility = View.INVISIBLE
            } else if (!gate.isOverlayShowing() && it.root.visibility != View.VISIBLE) {
                it.root.visibility = View.VISIBLE
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        if (state == null) return
        val stateCopy = state as PromotionGate<*>
        // An ineligible gate stops the timer, detaches the view and clears the binding, so
        // refreshView and refreshTimeLeft do nothing until it is inflated again.
        if (!stateCopy.isEligible()) {
            updateTimer?.cancel()
            updateTimer = null
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        inflateView(event, parent)
        refreshView(event, parent)
        // Only event types 1 and 2 rewrite the countdown text; other events just update
        // visibility.
        if (event.type == 2 || event.type == 1) {
            refreshTimeLeft()
        }
    }

    fun refreshTimeLeft() {
        // The text is set only when both a view and a gate exist.
        if (binding != null && state != null) {
            (binding as Layout2024NewYearPromotionIconBinding).tvTimeLeft.text =
                NewYearPromotionConfig.instance.getCountdownText()
        }
    }
}
