/*
 * Pops the back button tip in from an animator value that runs 0 to 100. It stays hidden below 35,
 * then scales from 0.6 to 1.2 and fades out near the end.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.databinding.PageEditNewUserTipsBinding

class BackButtonAnimatorListener(
    val binding: PageEditNewUserTipsBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val vBack = binding.vBack
        val animValue = animation.animatedValue as Float
        // Alpha is reset on each frame so only scales above 1 fade. At scale 1.1 alpha is 0.5, and
        // at value 100 the scale is 1.2 and alpha is 0.
        vBack.alpha = 1f
        if (animValue < 35f) {
            if (vBack.visibility == View.VISIBLE) {
                vBack.visibility = View.INVISIBLE
            }
        } else {
            val factor = (animValue - 35f) / 65f
            val scale = 0.6f + factor * (1.2f - 0.6f)
            if (vBack.visibility == View.INVISIBLE) {
                vBack.visibility = View.VISIBLE
            }
            vBack.scaleY = scale
            vBack.scaleX = scale
            if (scale > 1f) {
                vBack.alpha = (1.2f - scale) / 0.2f
            }
        }
    }
}
