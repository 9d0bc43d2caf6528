/*
 * Shows a draggable floating countdown icon for the promotion. On event types 1 and 2,
 * dispatchState asks the helper state to recompute visibility. It then either stops the timer and
 * removes the icon, or inflates and refreshes it. inflateView starts a one-second IconUpdateTask
 * timer while the coupon expires today, and attaches a drag listener whose drag end re-shows the
 * promotion panel on home or edit pages. refreshView makes the icon INVISIBLE, keeping its layout
 * space, while the promotion page is active, and VISIBLE otherwise.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalPromotion

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import com.weltetec.depthEditor.databinding.Layout2025SpringFestivalPromotionIconBinding
import app.config.coupon.CouponManager
import app.viewholder.PageViewHolder
import java.util.Timer

class PromotionIconPresenter<T : PageEventSubscriber> : PageViewHolder<Layout2025SpringFestivalPromotionIconBinding, SpringFestivalPromotionHelper<T>>(Layout2025SpringFestivalPromotionIconBinding::class.java) {
    val logTag = "devuser"
    /**
     * Created at most once while non-null; cancelled and cleared when the icon is not shown.
     */
    private var updateTimer: Timer? = null

    override fun inflateView(event: Event, parent: ViewGroup) {
        // The else branch also runs whenever a timer already exists, so repeated dispatches only
        // log.
        if (updateTimer == null && SpringFestivalPromotion.isCouponExpiringToday()) {
            updateTimer = Timer("updateTimeTimer")
            updateTimer?.schedule(IconUpdateTask(this as PromotionIconPresenter<PageEventSubscriber>), 0L, 1000)
        } else {
            Log.d(logTag, "createTimer: should not create timer or timer != null")
        }

        binding?.let { binding ->
            refreshTimeLeft()
            val tpGestureListener = SpringFestivalPromotionHelper.DragGestureListener().apply {
                onDragEnd = {
                    state?.let { state ->
                        CouponManager.instance.updateState()
                        // Coupon state is refreshed before showing, so the panel's own checks see
                        // current values. A context that is neither home nor edit gets no panel.
                        state.pageContext.let { pageContext ->
                            if (pageContext is NewHomePageContext) {
                                pageContext.springFestivalPromotionController.show()
                            }
                            if (pageContext is EditPageContext) {
                                pageContext.layerManager.springFestivalPromo.show()
                            }
                        }
                    }
                }
            }
            // Touch handling is delegated to the drag listener, whose return value decides whether
            // the touch is consumed.
            binding.clBody.setOnTouchListener { view, motionEvent -> tpGestureListener.onTouch(view, motionEvent) }
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        state?.let { state ->
            binding?.let { binding ->
                if (state.isPromotionPageActive() && binding.root.visibility != View.INVISIBLE) {
                    binding.root.visibility = View.INVISIBLE
                } else if (!state.isPromotionPageActive() && binding.root.visibility != View.VISIBLE) {
                    binding.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        val state = state ?: return

        if (event.type == 1 || event.type == 2) {
            state.refreshPromotionShown()
        }

        // Unlike the dialog, visibility here is recomputed on every type 1 or 2 event, even while
        // the icon is bound.
        if (!state.isShown()) {
            updateTimer?.cancel()
            updateTimer = null
            parent.removeView(binding?.root)
            binding = null
        } else {
            inflateView(event, parent)
            refreshView(event, parent)
            if (event.type == 2 || event.type == 1)
                refreshTimeLeft()
        }
    }

    /**
     * Timer ticks call this on the main thread. Once the binding is cleared, it does nothing.
     */
    fun refreshTimeLeft() {
        binding?.let { binding ->
            state?.let { state ->
                binding.tvTimeLeft.text = SpringFestivalPromotion.getCountdownText()
            }
        }
    }
}
