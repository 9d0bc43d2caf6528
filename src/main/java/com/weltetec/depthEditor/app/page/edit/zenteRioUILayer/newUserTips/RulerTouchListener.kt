/*
 * Treats any touch on the ruler as using the aperture tip: it marks the tip clicked, queues the
 * tune tip, stops the aperture loop and turns off clicks on the tip.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.databinding.PageEditNewUserTipsBinding

class RulerTouchListener(
    val layer: NewUserTipsLayer, val binding: PageEditNewUserTipsBinding
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val state = layer.state
        if (state != null) {
            state.apertureClicked = true
            state.tuneTipPending = true
            state.apertureAnimator?.cancel()
            state.apertureAnimator = null
        }
        binding.clApertureTips.isClickable = false
        // Returning false leaves each event to the ruler's own handling.
        return false
    }
}
