/*
 * Once the first Lottie animation ends, this hides it with INVISIBLE, which keeps its layout
 * space, and shows the second animation view in its place.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.weltetec.depthEditor.databinding.DialogRateUsBinding

class RateUsAnimatorListener(val binding:DialogRateUsBinding):AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.lottieAnimView.visibility = View.INVISIBLE
        binding.lottieAnimView2.visibility = View.VISIBLE
    }
}
