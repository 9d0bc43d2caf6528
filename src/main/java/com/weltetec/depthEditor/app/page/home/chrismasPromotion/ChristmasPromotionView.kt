/*
 * Holds the Christmas promotion icon view for a page, with ChristmasPromotionController2 as its
 * state. When the controller is not shown, dispatchState removes the view and stops the countdown
 * timer. Otherwise it inflates the view, matches its visibility to any open overlay, and refreshes
 * the countdown text on event types 1 and 2. bindView starts a timer that fires once per second
 * with a task handed this holder, and wires the icon so that a tap opens the promotion popup of
 * the current page.
 */
package com.weltetec.depthEditor.app.page.home.chrismasPromotion

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import app.config.coupon.CouponManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.databinding.Layout2024ChristmasPromotionIconBinding
import java.util.Timer

class ChristmasPromotionView<T : PageEventSubscriber?> : PageViewHolder<Layout2024ChristmasPromotionIconBinding, Any>(Layout2024ChristmasPromotionIconBinding::class.java) {
    var timer: Timer? = null
    val logTag = "devuser"

    override fun bindView(event: Event, parent: ViewGroup) {
        // There is at most one timer per holder, created only on the promotion's last day;
        // dispatchState cancels it and sets it to null, which lets a later bindView start a new
        // one.
        if (timer == null && ChristmasPromo.isEndingToday()) {
            timer = Timer("updateTimeTimer")
            timer!!.schedule(ChristmasTimerTask(this as ChristmasPromotionView<PageEventSubscriber>), 0, 1000)
        } else {
            Log.d(logTag, "createTimer: should not create timer or timer != null")
        }
        // hasShown lives in the companion, so every holder instance shares it once any of them
        // binds.
        hasShown = true
        val binding1 = this.menuItemCache
        if (binding1 != null) {
            refreshTimeText()
            val listener = ChristmasPromotionController2.DragTouchListener()
            // CouponManager is updated before the popup opens; each page type opens its own popup,
            // and a context of none of the three types does nothing.
            listener.onTap = {
                val christmasPromotionController =
                    this.state as ChristmasPromotionController2<*>?
                if (christmasPromotionController != null) {
                    CouponManager.updateState()
                    val pageContext = christmasPromotionController.pageContext
                    if (pageContext is NewHomePageContext) {
                        pageContext.christmasPromotionController.show()
                    }
                    if (pageContext is EditPageContext) {
                        pageContext.layerManager.christmasPromotion.show()
                    }
                    if (pageContext is CameraPageContext) {
                        pageContext.shootModeController.christmasPromotionDialog.show()
                    }
                }
            }
            binding1.clBody.setOnTouchListener(
                DelegatingTouchListener(
                    listener,
                    6
                )
            )
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        val christmasPromotionController =
            this.state as ChristmasPromotionController2<*>?
        if (christmasPromotionController != null) {
            val binding1 = this.menuItemCache
            if (binding1 != null) {
                // Each branch first checks the current visibility, so setVisibility runs only on a
                // change; INVISIBLE keeps the icon's layout space.
                if (christmasPromotionController.isOverlayShown() && binding1.getRoot().getVisibility() != View.INVISIBLE) {
                    binding1.getRoot().setVisibility(View.INVISIBLE)
                } else if (!christmasPromotionController.isOverlayShown() && binding1.getRoot().getVisibility() != View.VISIBLE) {
                    binding1.getRoot().setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        val christmasPromotionController =
            this.state as ChristmasPromotionController2<*>?
                ?: return

        if (!christmasPromotionController.isShown()) {
            // The timer is cancelled before the view is removed, and menuItemCache is cleared so
            // that refreshTimeText and refreshView then find no binding.
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
            val binding1 = this.menuItemCache
            parent.removeView(binding1?.getRoot())
            this.menuItemCache = null
            return
        }

        inflateView(event, parent)
        refreshView(event, parent)

        val type = event.type
        if (type == 2 || type == 1) {
            refreshTimeText()
        }
    }

    fun refreshTimeText() {
        val binding = this.menuItemCache ?: return

        if (this.state == null) {
            return
        }

        binding.tvTimeLeft.setText(ChristmasPromo.getCountdownText())
    }

    companion object {
        var hasShown: Boolean = false
    }
}
