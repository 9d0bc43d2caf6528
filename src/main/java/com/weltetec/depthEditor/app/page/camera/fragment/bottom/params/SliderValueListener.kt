/*
 * Forwards each dial angle change to the fragment's view model as an AWB semicircle action
 * carrying the angle; drag end and reset do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import app.view2.DialListener

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction8

class SliderValueListener constructor(
    private val fragment: BottomParamsFragment,
) : DialListener {

    override fun onDragEnd() {
    }

    override fun onReset() {
    }

    override fun onAngleChanged(angle: Float) {
        fragment.viewModel.handleParamsAction(CameraAction8.ChangeAWBSemiCircleAction(angle))
    }

}
