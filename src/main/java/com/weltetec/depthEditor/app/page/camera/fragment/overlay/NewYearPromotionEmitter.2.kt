package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.util.Log
import android.view.LayoutInflater
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.DraggableTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.TouchDelegateListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.IconRefreshTask
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.databinding.Layout2024NewYearPromotionIconBinding
import kotlinx.coroutines.flow.FlowCollector
import java.util.Timer

class NewYearPromotionEmitter(private val fragment: CameraOverlayFragment2) : FlowCollector<PromotionServiceState> {
    /**
     * Each state is stored before the show check, so a hide state is recorded too.
     */
    override suspend fun emit(p: PromotionServiceState) {
        val base = fragment.newYearPromotionState
        val container = fragment.binding.flContainer

        base.uiState = p
        // Hiding stops the refresh timer and drops the binding, so the next show inflates a new
        // icon.
        if (p.show == false) {
            base.timer?.cancel()
            base.timer = null

            container.removeView(base.binding?.root)
            base.binding = null
            return
        }

        // Once the icon exists, later show states change only uiState: no rebinding, no timer
        // restart.
        if (base.binding == null) {
            base.binding = Layout2024NewYearPromotionIconBinding.inflate(LayoutInflater.from(container.context), container, true)
        } else {
            return
        }

        // The countdown refreshes every 1000 ms, first run at once, on the Timer's own thread.
        if (base.timer == null && base.uiState?.shouldUpdateRemainTime == true) {
            base.timer = Timer("updateTimeTimer").apply {
                schedule(IconRefreshTask(base), 0, 1000)
            }
        } else {
            Log.d("zmbest", "createTimer: should not create timer or timer != null")
        }

        base.binding?.let { binding ->
            if (fragment.newYearPromotionState.uiState != null) {
                binding.tvTimeLeft.text = NewYearPromotionConfig.instance.getCountdownText()
            }
            val dragListener = DraggableTouchListener().apply {
                val temp = { base.actionClick() }
                onTap = temp
            }
            binding.clBody.setOnTouchListener(TouchDelegateListener(dragListener))
        }

    }

}
