/*
 * Wires the focus dial to the fragment through three callbacks: the raw angle goes out as
 * ChangeFocusSemiCircleAction, reset selects focusSemicircleView via switchSemicircle, and drag
 * end cancels pendingJob when it is present.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import app.view2.DialListener

class FocusSemicircleListener(
    private val owner: CameraBottomParamsFragment,
    private val binding: FragmentCameraBottomParamsBinding
) : DialListener {
    override fun onDragEnd() {
        owner.pendingJob?.cancel(null)
    }

    override fun onReset() {
        owner.switchSemicircle(binding.focusSemicircleView)
    }

    override fun onAngleChanged(angle: Float) {
        owner.viewModel.dispatch(CameraAction5.ChangeFocusSemiCircleAction(angle))
    }
}
