/*
 * Shows a download dialog while its SkyModelLoadingAnimator is running and removes it once running
 * turns false; with no animator set it does nothing. On the first refresh of a run it inflates the
 * layout straight into parent, starts the Lottie animation and wires the close button. Every
 * refresh then copies the animator's current text and rounded progress into the views.
 */
package app.page.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener
import com.weltetec.depthEditor.databinding.PageEditTuneSkyModelDownloadDialogBinding
import kotlin.math.roundToInt

class SkyModelDialogController {
    var binding: PageEditTuneSkyModelDownloadDialogBinding? = null
    var animator: SkyModelLoadingAnimator? = null

    fun refresh(event: Event, parent: ViewGroup) {
        // Local variable to avoid repeated property access and smart cast issues
        val currentAnimator = animator
        if (currentAnimator != null) {
            if (!currentAnimator.running) {
                binding?.let {
                    it.lottieAnimView.cancelAnimation()
                    parent.removeView(it.root)
                    // Clearing binding lets a later refresh with a running animator inflate a
                    // fresh dialog.
                    binding = null
                }
                return
            }

            if (binding == null) {
                binding = PageEditTuneSkyModelDownloadDialogBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, true
                )
                binding?.lottieAnimView?.playAnimation()
                binding?.ivClose?.setOnClickListener(CancelClickListener(this, 2))
            }

            binding?.tvLoadingText?.setText(currentAnimator.textIds[currentAnimator.textIndex])
            // Example: progress 42.6 rounds to 43 and is shown as 43%.
            binding?.tvPercentage?.setText(currentAnimator.progress.roundToInt().toString() + "%")
        }
    }
}
