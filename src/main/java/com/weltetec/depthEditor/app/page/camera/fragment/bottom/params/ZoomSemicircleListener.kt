/*
 * Relays zoom-dial events to the fragment: every angle change becomes ChangeZoomSemiCircleAction,
 * reset hands zoomSemicircleView to switchSemicircle, and drag end cancels the fragment's
 * pendingJob, doing nothing when it is null.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import app.view2.DialListener

class ZoomSemicircleListener(
    private val owner: CameraBottomParamsFragment,
    private val binding: FragmentCameraBottomParamsBinding
) : DialListener {
    override fun onDragEnd() {
        owner.pendingJob?.cancel(null)
    }

    override fun onReset() {
        owner.switchSemicircle(binding.zoomSemicircleView)
    }

    override fun onAngleChanged(angle: Float) {
        owner.viewModel.dispatch(CameraAction5.ChangeZoomSemiCircleAction(angle))
    }
}
