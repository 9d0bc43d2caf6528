/*
 * Moves the aperture tip's circle and shadow from an animator value that runs 0 to 100. At first
 * both stay hidden, then the circle appears in place, then it slides left while the shadow widens
 * by the same amount, starting from marginPx.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.databinding.PageEditNewUserTipsBinding

class ApertureAnimatorListener(
    val binding: PageEditNewUserTipsBinding,
    val apertureWidth: Int,
    val layer: NewUserTipsLayer
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val vApertureShadow = binding.ivApertureShadow
        val vApertureAnim = binding.ivApertureCircle
        val apertureValue = animation.animatedValue as Float
        if (apertureValue < 15f) {
            // Visibility is checked first, so the hide happens once per loop rather than on every
            // frame.
            if (vApertureAnim.visibility == View.VISIBLE) {
                vApertureAnim.visibility = View.INVISIBLE
                vApertureShadow.visibility = View.INVISIBLE
            }
        } else if (apertureValue < 40f) {
            vApertureAnim.translationX = 0f
            if (vApertureAnim.visibility == View.INVISIBLE) {
                vApertureAnim.visibility = View.VISIBLE
            }
        } else {
            if (vApertureShadow.visibility == View.INVISIBLE) {
                vApertureShadow.visibility = View.VISIBLE
            }
            // factor runs 0 to 1 over values 40 to 100. At 70 it is 0.5, so an apertureWidth of
            // 200px moves the circle 100px left and makes the shadow marginPx + 100 wide, rounded.
            val factor = (apertureValue - 40f) / 60f
            vApertureAnim.translationX = -factor * apertureWidth
            val layoutParams = vApertureShadow.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = (layer.marginPx + apertureWidth * factor + 0.5f).toInt()
            vApertureShadow.layoutParams = layoutParams
        }
    }
}
