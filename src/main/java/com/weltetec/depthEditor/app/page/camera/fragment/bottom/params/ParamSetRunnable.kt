/*
 * When run, passes the captured float to owner.updateFocus unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

class ParamSetRunnable(private val owner: CameraBottomParamsFragment, private val f: Float) : Runnable{
    override fun run() {
        owner.updateFocus(f )
    }
}
