/*
 * Connects the AWB dial to its fragment: reset hands awbSemicircleView to switchSemicircle, each
 * angle is dispatched unchanged as ChangeAWBSemiCircleAction, and a finished drag cancels the
 * fragment's pendingJob if one exists.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import app.view2.DialListener

class AWBSemicircleListener(
    private val owner: CameraBottomParamsFragment,
    private val binding: FragmentCameraBottomParamsBinding
) : DialListener {
    override fun onReset() {
        owner.switchSemicircle(binding.awbSemicircleView)
    }

    override fun onDragEnd() {
        owner.pendingJob?.cancel(null)
    }

    override fun onAngleChanged(angle: Float) {
        owner.viewModel.dispatch(CameraAction5.ChangeAWBSemiCircleAction(angle))
    }
}
