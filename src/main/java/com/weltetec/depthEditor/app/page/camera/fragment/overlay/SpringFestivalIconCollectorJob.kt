/*
 * Keeps a draggable promotion icon in the overlay container in step with the spring-festival state
 * flow. Each emission is saved on the fragment's icon holder. A hidden state cancels the countdown
 * timer and removes the inflated view. A shown state inflates the view once, starts a one-second
 * timer when the state asks for remaining-time updates, fills in the countdown text, and attaches
 * a drag gesture whose dismiss action is built from the holder. The holder's binding and timer
 * fields stop repeated shown states from inflating or scheduling twice.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.util.Log
import android.view.LayoutInflater
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.DragToDismissListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.IconTapAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionIconTimerTask
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import com.weltetec.depthEditor.databinding.Layout2025SpringFestivalPromotionIconBinding
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import app.ui.click.TouchHandler

internal class SpringFestivalIconCollectorJob(
    private val fragment: CameraOverlayFragment2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.springFestivalState.collect { state ->
            val icon = fragment.springFestivalState
            val parent = fragment.binding.flContainer
            // Stored before branching, so a repeated shown state that skips inflation still
            // updates the holder.
            icon.dispatcher = state
            if (!state.show) {
                icon.timer?.cancel()
                icon.timer = null
                parent.removeView(icon.binding?.root)
                icon.binding = null
            } else if (icon.binding == null) {
                // attachToRoot is true, so the layout is added to the container as soon as it is
                // inflated.
                icon.binding = Layout2025SpringFestivalPromotionIconBinding.inflate(
                    LayoutInflater.from(parent.context), parent, true
                )
                // dispatcher was just set to state, so the non-null assertion cannot fail here.
                if (icon.timer == null && icon.dispatcher!!.shouldUpdateRemainTime) {
                    val timer = Timer("updateTimeTimer")
                    icon.timer = timer
                    // Runs at once and then every 1000 ms on the Timer's own background thread,
                    // not the main thread.
                    timer.schedule(PromotionIconTimerTask(icon), 0L, 1000L)
                } else {
                    Log.d("devtag", "createTimer: should not create timer or timer != null")
                }
                val binding = icon.binding
                if (binding != null) {
                    if (icon.dispatcher != null) {
                        // Fills the countdown right after inflation, including when no timer was
                        // started.
                        binding.tvTimeLeft.text = SpringFestivalPromotion.instance.getCountdownText()
                    }
                    val dragListener = DragToDismissListener()
                    dragListener.onDismiss = IconTapAction(icon)
                    binding.clBody.setOnTouchListener(TouchHandler(dragListener, 2))
                }
            }
        }
    }
}
