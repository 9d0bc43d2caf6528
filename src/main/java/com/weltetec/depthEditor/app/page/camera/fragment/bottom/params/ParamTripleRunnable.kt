/*
 * When run, passes the three captured floats to owner.updateZoom in the order p, f, r.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

class ParamTripleRunnable(private val owner: CameraBottomParamsFragment, private val p: Float, private val f: Float, private val r: Float) : Runnable{
    override fun run() {
        owner.updateZoom(p,f,r)
    }
}
