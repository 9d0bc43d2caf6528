/*
 * When run, calls owner.updateIso with the captured values reordered as b, m, f, i.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

class ParamApplyRunnable(private val owner: CameraBottomParamsFragment, private val f: Float, private val b: Boolean, private val m: Int, private val i: Int) : Runnable{
    override fun run() {
        owner.updateIso(b,m,f,i)
    }

}
