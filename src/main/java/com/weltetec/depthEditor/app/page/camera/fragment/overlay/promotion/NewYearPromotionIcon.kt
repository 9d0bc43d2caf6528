/*
 * Shows a draggable promotion icon in a ConstraintLayout while PromotionServiceState.show is true.
 * The first show inflates the layout and, when remaining time should update, starts an
 * IconTimerTask every second. It then fills the countdown text and routes touches through
 * PromotionDragTouchListener, whose tap dispatches ShowNewYearPromoPopupAction. A hide cancels the
 * timer and removes the view at once, with no animation.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.databinding.Layout2025NewyearPromotionIconBinding

import java.util.Timer
import java.util.concurrent.TimeUnit

class NewYearPromotionIcon {

    lateinit var viewModel: CameraViewModel

    /**
     * Cleared on hide, so a later show can start a fresh timer.
     */
    var timer: Timer? = null
    private var state: PromotionServiceState? = null
    var binding: Layout2025NewyearPromotionIconBinding? = null

    fun update(parent: ConstraintLayout, state: PromotionServiceState) {
        this.state = state

        if (!state.show) {
            timer?.cancel()
            timer = null
            parent.removeView(binding?.root)
            binding = null
            return
        }

        // Inflated once; further shows while attached only store the state.
        if (binding == null) {
            binding = Layout2025NewyearPromotionIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )

            if (timer == null && state.shouldUpdateRemainTime) {
                timer = Timer("updateTimeTimer")
                // IconTimerTask reads binding each tick, so clearing binding on hide stops its
                // text updates.
                timer?.schedule(IconTimerTask(this), 0, TimeUnit.SECONDS.toMillis(1))
            }

            binding?.apply {
                // textView 显示剩余时间
                if (this@NewYearPromotionIcon.state != null) {
                    tvTimeLeft.text = NewYearPromo.getCountdownText()
                }

                val dragListener = PromotionDragTouchListener()
                dragListener.onTap = {
                    viewModel.dispatch(CameraAction3.ShowNewYearPromoPopupAction)
                }
                // All touches on clBody go to the drag listener, which decides between a drag and
                // a tap.
                clBody.setOnTouchListener { view, event -> dragListener.onTouch(view, event) }
            }
        }
    }

}
