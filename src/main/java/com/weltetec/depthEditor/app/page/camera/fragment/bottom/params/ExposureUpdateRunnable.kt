/*
 * When run, sets the exposure dial's angle to -128 × f and rotates it; for example, f = 0.5 gives
 * -64.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

class ExposureUpdateRunnable(private val owner: CameraBottomParamsFragment, private val f: Float) : Runnable{
    override fun run() {
        owner.binding.exposureSemicircleView.apply {
            angle = -128f * f
            rotate(angle)
        }
    }
}
