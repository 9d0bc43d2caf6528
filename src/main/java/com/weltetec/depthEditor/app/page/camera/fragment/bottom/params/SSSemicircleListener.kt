/*
 * Connects the SS dial to its fragment: the angle is dispatched unchanged as
 * ChangeSpeedShutterSemiCircleAction, reset routes ssSemicircleView through switchSemicircle, and
 * drag end cancels pendingJob if the fragment holds one.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import app.view2.DialListener

class SSSemicircleListener(
    private val owner: CameraBottomParamsFragment,
    private val binding: FragmentCameraBottomParamsBinding
) : DialListener {
    override fun onDragEnd() {
        owner.pendingJob?.cancel(null)
    }

    override fun onReset() {
        owner.switchSemicircle(binding.ssSemicircleView)
    }

    override fun onAngleChanged(angle: Float) {
        owner.viewModel.dispatch(CameraAction5.ChangeSpeedShutterSemiCircleAction(angle))
    }
}
