/*
 * Forwards ISO-dial events to the fragment: each angle is dispatched as ChangeISOSemiCircleAction,
 * reset gives isoSemicircleView to switchSemicircle, and ending a drag cancels the fragment's
 * pendingJob when one is set.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import app.view2.DialListener

class ISOSemicircleListener(private val owner: CameraBottomParamsFragment, private val binding: FragmentCameraBottomParamsBinding): DialListener {
    override fun onDragEnd() {
        owner.pendingJob?.cancel(null)
    }

    override fun onReset() {
        owner.switchSemicircle(binding.isoSemicircleView)
    }

    override fun onAngleChanged(angle: Float) {
        owner.viewModel.dispatch(CameraAction5.ChangeISOSemiCircleAction(angle))
    }
}
