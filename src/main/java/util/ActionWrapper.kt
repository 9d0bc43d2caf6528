/*
 * Adapts three callback interfaces through two untyped values, target and context, which each
 * callback casts to the types it needs when it fires. Progress updates set a render node's
 * priority and, when render params are present, post the tracker's computed progress through their
 * process context. The ready callback marks a preview overlay as playing and may resume it once.
 * The location callback runs a stored function or shows a download failure tip. Values of other
 * types fail with ClassCastException only when the matching callback runs.
 */
package util

import util.timed.PlayerEvents
import app.zendatia.ZendaTiaAnimator
import app.focus.ProgressListener
import app.preview3.PreviewController
import process.BaseProcessContext
import app.dispatch6.RenderParams
import app.tips.DownloadTips
import app.toast.ToastUtils
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelState
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode
import com.prilaren.vavcomposition.utils.file.FileLocation

class ActionWrapper(
    val kind: Int,
    val target: Any?,
    val context: Any?,
) :
    PlayerEvents.PlayerListener,
    PreviewController.Callback2,
    ZendaTiaAnimator.FileLocationListener,
    ProgressListener {

    override fun onProgress(progress: Float) {
        val node = target as ElvoLiaFocusAndLensRenderNode
        val callback = context as RenderParams?
        val posMs = (progress * 100).toInt()
        node.setPriority(posMs)
        // The node is updated even without render params; only posting the run's progress needs them.
        callback?.let {
            val environment = it.context as BaseProcessContext
            val tracker = it.tracker
            environment.postResult(tracker.computeProgress())
        }
    }

    override fun onReady() {
        val preview = target as VipResourcePreviewOverlay
        val data = context as CameraMediaBean?

        preview.playing = true
        // The flag is set before resuming, so later ready calls skip the resume. data is read only
        // while the flag is false, so a null context throws NullPointerException only then.
        if (!preview.isPendingLoad && data!!.isLivePhoto) {
            preview.isPendingLoad = true
            preview.resumePlayback()
        }
    }

    override fun onLocationReady(location: FileLocation?) {
        val execute = target as () -> Unit
        val self = context as CyneVelState
        // A null location counts as a failed download, and the stored function is not run.
        if (location != null) {
            execute()
        } else {
            DownloadTips.showFailed()
        }
    }

    override fun invoke(listener: Any?) {
        // Nothing to notify for this event.
    }
}
