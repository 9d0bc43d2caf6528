/*
 * When run, calls owner.updateShutterSpeed with set, startTime and endTime, followed by the flag m
 * last.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

class ParamLongRunnable(private val owner: CameraBottomParamsFragment, private val set: Float, private val m: Boolean,private val startTime:Long, private val endTime: Long): Runnable{
    override fun run() {
        owner.updateShutterSpeed(set,startTime,endTime,m)
    }
}
