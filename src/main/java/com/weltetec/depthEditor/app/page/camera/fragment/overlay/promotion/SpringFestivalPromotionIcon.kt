/*
 * Manages the Spring Festival promotion icon in a ConstraintLayout across updateState calls. The
 * first show call inflates it, may start a one-second CountdownTimerTask, fills the countdown from
 * SpringFestivalPromo and installs a drag listener whose tap dispatches
 * ShowSpringFestivalPromoPopupAction. A show-false call cancels the timer and removes the view
 * immediately.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.databinding.Layout2026SpringFestivalPromotionIconBinding
import java.util.Timer

class SpringFestivalPromotionIcon {

    var binding: Layout2026SpringFestivalPromotionIconBinding? = null
    lateinit var viewModel: CameraViewModel
    var state: PromotionServiceState? = null
    var updateTimer: Timer? = null

    /** A timer tick: refreshes the countdown text while the icon is shown. */
    fun updateTimeLeft() {
        binding?.tvTimeLeft?.text = SpringFestivalPromo.getCountdownText()
    }

    fun updateState(container: ConstraintLayout, state: PromotionServiceState) {
        // Stored before the show check, so the latest state is kept even when hiding.
        this.state = state
        if (!state.show) {
            updateTimer?.cancel()
            updateTimer = null
            // Clearing binding turns updateTimeLeft into a no-op and lets the next show call
            // inflate a new icon.
            container.removeView(binding?.root)
            binding = null
            return
        }

        if (binding == null) {
            binding = Layout2026SpringFestivalPromotionIconBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true
            )
            // Runs only when no timer exists and the state asks for a live countdown; the first
            // tick comes at once, then one every 1000 ms.
            if (updateTimer == null && this.state!!.shouldUpdateRemainTime) {
                updateTimer = Timer("updateTimeTimer").apply {
                    schedule(CountdownTimerTask(this@SpringFestivalPromotionIcon), 0, 1000)
                }
            }

            binding?.apply {
                if (this@SpringFestivalPromotionIcon.state != null) {
                    // Also set here so the text is present when no timer runs.
                    tvTimeLeft.text = SpringFestivalPromo.getCountdownText()
                }
                clBody.setOnTouchListener(DelegatingTouchListener(PromotionDragTouchListener().apply {
                    onTap = { viewModel.dispatch(CameraAction3.ShowSpringFestivalPromoPopupAction) }
                }, 1))
            }
        }
    }
}
