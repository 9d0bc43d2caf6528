/*
 * Relays exposure-dial events to the fragment: onAngleChanged dispatches
 * ChangeExposureSemiCircleAction with the raw angle, onReset passes exposureSemicircleView to
 * switchSemicircle, and onDragEnd cancels any pendingJob, doing nothing when it is null.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import app.view2.DialListener

class ExposureSemicircleListener(private val owner: CameraBottomParamsFragment, private val binding: FragmentCameraBottomParamsBinding): DialListener {
    override fun onDragEnd() {
        owner.pendingJob?.cancel(null)
    }

    override fun onReset() {
        owner.switchSemicircle(binding.exposureSemicircleView)
    }

    override fun onAngleChanged(angle: Float) {
        owner.viewModel.dispatch(CameraAction5.ChangeExposureSemiCircleAction(angle))
    }
}
