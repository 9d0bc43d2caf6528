/*
 * Shows or removes the draggable countdown promotion icon in the fragment's flContainer for each
 * PromotionServiceState from the flow. The state is stored on the icon object first. A hidden
 * state cancels the timer and removes the view at once, with no animation. A shown state inflates
 * the icon only when none exists, starts a one-second refresh timer if the state asks for one,
 * sets the countdown text and installs a touch listener whose tap callback is IconClickAction.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.util.Log
import android.view.LayoutInflater
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.DraggableTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.IconClickAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.IconTimerTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.TouchDelegateListener
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.databinding.Layout2024ChristmasPromotionIconBinding
import kotlinx.coroutines.flow.FlowCollector
import java.util.Timer

class PromotionStateCollector<T>(private val fragment: CameraOverlayFragment2) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked. Non-PromotionServiceState values throw a ClassCastException.
        val promotionServiceState = value as PromotionServiceState
        val promotionIcon = fragment.christmasPromotionState
        val parent = fragment.binding.flContainer
        promotionIcon.promotionState = promotionServiceState
        if (!promotionServiceState.show) {
            promotionIcon.timer?.cancel()
            promotionIcon.timer = null
            parent.removeView(promotionIcon.binding?.root)
            // Clearing binding lets the next show emission inflate a new icon.
            promotionIcon.binding = null
        } else if (promotionIcon.binding == null) {
            promotionIcon.binding = Layout2024ChristmasPromotionIconBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            // Both refusal branches log the same message. A timer is created only when none exists
            // and the state requests time updates.
            if (promotionIcon.timer == null) {
                if (promotionIcon.promotionState!!.shouldUpdateRemainTime) {
                    val timer = Timer("updateTimeTimer")
                    promotionIcon.timer = timer
                    timer.schedule(IconTimerTask(promotionIcon), 0L, 1000L)
                } else {
                    Log.d("PromoTimer", "createTimer: should not create timer or timer != null")
                }
            } else {
                Log.d("PromoTimer", "createTimer: should not create timer or timer != null")
            }
            val binding = promotionIcon.binding
            if (binding != null) {
                if (promotionIcon.promotionState != null) {
                    // The text is set once here, so the label is filled even when no timer runs.
                    binding.tvTimeLeft.text = ChristmasPromo.instance.getCountdownText()
                }
                val onTouchListener = DraggableTouchListener()
                val iconClickAction = IconClickAction(promotionIcon)
                onTouchListener.onTap = iconClickAction
                // The drag listener is wrapped in TouchDelegateListener with code 0 before it is
                // attached to clBody.
                binding.clBody.setOnTouchListener(TouchDelegateListener(onTouchListener, 0))
            }
        }
    }
}
