/*
 * Shows, refreshes and removes the draggable National Day promotion icon in a ConstraintLayout as
 * updateState receives new PromotionServiceState values. The first show call inflates the icon,
 * may start a one-second NationalDayIconTimerTask, sets the countdown text and installs a drag
 * listener whose tap opens the promotion popup through viewModel. A show-false call cancels the
 * timer and removes the view at once, without animation.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.Layout2025NationalDayPromotionIconBinding
import app.camera.guide.DelegatingTouchListener
import java.util.Timer

class NationalDayPromotionIcon {
    lateinit var viewModel: CameraViewModel
    var state: PromotionServiceState? = null
    var binding: Layout2025NationalDayPromotionIconBinding? = null
    var updateTimer: Timer? = null

    fun updateState(container: ConstraintLayout, newState: PromotionServiceState) {
        state = newState
        if (!newState.show) {
            updateTimer?.cancel()
            updateTimer = null
            container.removeView(binding?.root)
            // Clearing binding stops timer ticks already posted from writing to the view and lets
            // the next show call inflate a new icon.
            binding = null
            return
        }

        if (binding == null) {
            binding = Layout2025NationalDayPromotionIconBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true
            )
            // A timer is created only when the state asks for a live countdown and no timer is
            // running yet.
            if (updateTimer == null && newState.shouldUpdateRemainTime) {
                val timer = Timer("updateTimeTimer").apply {
                    schedule(NationalDayIconTimerTask(this@NationalDayPromotionIcon), 0, 1000)
                }
                updateTimer = timer
            } else {
                Log.d("devuser", "createTimer: should not create timer or timer != null")
            }

            binding?.let { binding ->
                if (state != null) {
                    binding.tvTimeLeft.text = PromotionConfig.getPromotionCountdown()
                }
                // PromotionDragTouchListener tells drags from taps; only a tap dispatches
                // ShowPromotionPopupAction.
                binding.clBody.setOnTouchListener(DelegatingTouchListener(PromotionDragTouchListener().apply {
                    onTap = { viewModel.dispatch(CameraAction3.ShowPromotionPopupAction) }
                }, 3))
            }
        }
    }
}
