/*
 * Shows the scene-detect loading overlay by following the view model's state flow. state must be
 * assigned and a ShowAction dispatched first, because that creates the scope the collector runs
 * in. While isShow is true, the binding is inflated once into parent and either the Lottie
 * animation or the frame-star sequence plays. When isShow turns false, the overlay is removed and
 * StopAction cancels the scope, which ends this collector.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.databinding.PageEditOverlaySceneDetectLoadingViewBinding
import kotlinx.coroutines.launch

class SceneDetectLoadingView {
    var binding: PageEditOverlaySceneDetectLoadingViewBinding? = null

    lateinit var state: SceneDetectLoadingViewModel

    fun show(parent: ViewGroup) {
        state.run {
            // With a null scope nothing is collected. A StateFlow hands its current value to a new
            // collector, so calling show while isShow is false removes nothing and stops the scope
            // at once.
            scope?.launch {
                uiState.collect { uiState ->
                    if (uiState.isShow) {
                        var binding1 = binding
                        if (binding1 == null) {
                            // attachToParent is true, so the overlay joins parent here and is
                            // reused on later emissions until it is hidden.
                            binding1 = PageEditOverlaySceneDetectLoadingViewBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true
                            )
                            binding = binding1
                        }
                        binding1?.apply {
                            if (uiState.showSecondAnimate) {
                                // The second animation replaces the Lottie view and the
                                // background; focusStar comes from the view model.
                                lottieAnimView.cancelAnimation()
                                lottieAnimView.isVisible = false
                                frameViewStar.isVisible = true
                                vBg.isVisible = false
                                frameViewStar.setFinishTask(TuneEditTask(this@run, 2))

                                frameViewStar.setModel(focusStar, false)
                                frameViewStar.start()
                            } else {
                                frameViewStar.isVisible = false
                                lottieAnimView.playAnimation()
                            }
                        }
                    } else {
                        binding?.apply {
                            lottieAnimView.cancelAnimation()
                            parent.removeView(root)
                            binding = null
                        }
                        // Cancelling the scope here also cancels this collect, so the overlay
                        // needs a new ShowAction and a new show call to appear again.
                        dispatch(SceneDetectAction.StopAction)
                    }
                }
            }
        }
    }
}
