/*
 * Mirrors a SceneDetectLoadingAnimator onto a loading dialog inside parent. While the animator
 * runs, the dialog is inflated once with its Lottie animation playing, and its text follows the
 * current textIds entry. When the animator stops, the animation is cancelled and the view removed.
 * Nothing happens while state is null, and event is not read.
 */
package ui.denoise

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneBriraRiaLoadingDialogContainerContentBinding
import app.page.overlay.SceneDetectLoadingAnimator

class DenoiseLoadingController {
    var state: SceneDetectLoadingAnimator? = null
    var binding: PageEditTuneBriraRiaLoadingDialogContainerContentBinding? = null

    fun render(event: Event, parent: ViewGroup) {
        val animator = state ?: return
        if (!animator.running) {
            // 卸载对话框
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                // Clearing binding lets the next running render inflate the dialog again.
                binding = null
            }
            return
        }

        // 展示对话框
        if (binding == null) {
            // Inflated only when absent, so later renders only update the text.
            binding = PageEditTuneBriraRiaLoadingDialogContainerContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            ).apply {
                lottieAnimView.playAnimation()
            }
        }
        // textIndex must be a valid index into textIds, or this lookup throws.
        binding?.tvLoadingText?.setText(animator.textIds[animator.textIndex])
    }
}
