/*
 * On any touch, cancels the aperture tool's breath-light animation, records in preferences that
 * the guide was shown, and hides the guide layout.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaApertureToolViewBinding

class ApertureTouchListener(private val owner: ApertureToolState, private val binding: PageEditCanvasAreaApertureToolViewBinding) : View.OnTouchListener {
    //任意触摸都会停止并隐藏呼吸灯引导
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        owner.breathLight?.let { breathLight ->
            breathLight.breathAnimator?.cancel()
            breathLight.breathAnimator = null
            SpHelper.putValue(true, "SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED")
        }

        binding.rlBreathLight.visibility = View.INVISIBLE

        // Returns false so the touch is not consumed and still reaches the view's normal handling.
        return false
    }
}
