/*
 * Mirrors a BriraRiaLoadingAnimator into a download dialog on each refresh. With no animator
 * nothing happens. While it runs, the dialog is inflated into parent once and then updated. When
 * it stops, the animation is cancelled and the dialog removed.
 */
package app.page.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import app.clicks.ClickDispatcher2
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneBriraRiaModelDownloadDialogBinding
import kotlin.math.roundToInt

class BriraRiaDialogController {
    var binding: PageEditTuneBriraRiaModelDownloadDialogBinding? = null
    var denoiseAnimator: BriraRiaLoadingAnimator? = null

    fun refresh(event: Event, parent: ViewGroup) {
        val animator = denoiseAnimator ?: return
        if (!animator.running) {
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            // inflate with attachToParent true adds the root to parent itself, which is why the
            // teardown branch takes it out with removeView.
            binding = PageEditTuneBriraRiaModelDownloadDialogBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, true
            )
            binding?.lottieAnimView?.playAnimation()
            binding?.ivClose?.setOnClickListener(ClickDispatcher2(this, 5))
        }
        binding?.tvLoadingText?.setText(animator.textIds[animator.textIndex])
        binding?.tvPercentage?.setText(animator.progress.roundToInt().toString() + "%")
    }
}
