/*
 * Relays video recording progress and completion to the owner's DSLR view model. Each onProgress
 * tick may record a frame index and reports elapsed whole seconds at once. It also posts stop
 * permission, time tips, a max-time warning and live-mode preview entry to the main thread.
 * onVideoSaved finishes the recording and reports the time as 0.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.lifecycle.lifecycleScope
import app.camera.preview.CameraView
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dslr.render.DslrCameraRenderModel

class CountdownCaptureListener(
    private val owner: CameraAreaFragment2,
    private val eventHandler: CameraEvent4,
    private val renderModel: DslrCameraRenderModel,
) : CameraView.VideoRecordListener {

    private var remainingSeconds: Int = -1

    override fun onVideoSaved(bean: CameraMediaBean) {
        remainingSeconds = 0
        owner.getDslrViewModel().handleAction(CameraAction4.FinishRecordVideoAction(bean, renderModel))
        owner.getDslrViewModel().handleAction(CameraModeAction.UpdateRecordingTimeAction(remainingSeconds))
    }

    override fun onProgress(progressMs: Int) {
        // Integer division truncates, so 2999 ms counts as 2 seconds.
        val seconds: Int = progressMs / 1000
        val owner = this.owner
        // Each time pendingFlag is set, it yields one frame index, taken from this tick's
        // progressMs.
        if (owner.pendingFlag.get()) {
            owner.getDslrViewModel().handleAction(CameraAction4.AddCaptureVideoFrameIndexAction(progressMs))
            owner.pendingFlag.set(false)
        }
        remainingSeconds = seconds
        // The block uses this call's seconds, so a later onProgress cannot change what it
        // reports.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // Stopping is allowed only from 2 whole seconds, that is from 2000 ms on.
            owner.getDslrViewModel().handleAction(CameraAction4.FlagCanStopRecordVideoAction(seconds > 1))
            owner.getDslrViewModel().handleAction(CameraAction4.UpdateRecordTimeTipsAction(seconds))
            // Any eventHandler other than RecordVideoEvent throws ClassCastException here. The
            // warning repeats on every tick past canRecordTime, e.g. from 11 s when it is 10.
            if (seconds > (eventHandler as CameraEvent4.RecordVideoEvent).canRecordTime) {
                owner.getDslrViewModel().handleAction(CameraAction3.SetValueAction(R.string.dslr_toast_record_max_time_input))
            }
            if (eventHandler.liveMode) {
                if (seconds >= 3) {
                    owner.getDslrViewModel().handleAction(CameraAction4.EnterPreviewAction)
                }
            }
        }
        // This is dispatched outside the launched block, so it can reach the view model before
        // that block's actions.
        owner.getDslrViewModel().handleAction(CameraModeAction.UpdateRecordingTimeAction(remainingSeconds))
    }
}
