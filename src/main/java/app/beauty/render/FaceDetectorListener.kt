/*
 * Receives the result of creating an MNNKit face detector. On success it stores the actor as the
 * owner's detector. It then passes TRUE or FALSE to the owner's callback, if one is set.
 */
package app.beauty.render

import com.alibaba.android.mnnkit.actor.FaceDetector
import com.alibaba.android.mnnkit.actor.MNNKitBaseActor
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener

internal class FaceDetectorListener(val owner: FaceFrameProcessor) :
    InstanceCreatedListener {
    override fun onSucceeded(actor: MNNKitBaseActor?) {
        this.owner.detector = actor as FaceDetector?
        val callback = this.owner.callback
        callback?.accept(java.lang.Boolean.TRUE)
    }

    override fun onFailed(errCode: Int, message: Error?) {
        val callback = this.owner.callback
        callback?.accept(java.lang.Boolean.FALSE)
    }
}
