/*
 * Starts the activation animation sequence. It builds a 250 ms, 0-to-1 fade animator wired to both
 * label listeners, loads the two PAG compositions and plays the first one; PagEndListener takes
 * over when that one ends.
 */
package ui.portrait

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraActivationBinding
import org.libpag.PAGFile

class PagPlayRunnable(
    val binding: LayoutPortraitCameraActivationBinding,
    val secondPag: PAGFile,
    val firstPag: PAGFile,
    val activationPresenter: PortraitActivationPresenter,
) : Runnable {

    override fun run() {
        val alphaAnimator = ValueAnimator
            .ofFloat(0F, 1F)
            .setDuration(250L)
        alphaAnimator.addUpdateListener(AlphaUpdateListener(activationPresenter, binding))
        alphaAnimator.addListener(AnimationStateListener(activationPresenter, binding))

        binding.pv2.setComposition(secondPag)
        binding.pv.setComposition(firstPag)

        // The end listener is attached before play, so its callback is in place for this run.
        binding.pv.addListener(PagEndListener(binding, alphaAnimator))
        binding.pv.play()
    }
}
