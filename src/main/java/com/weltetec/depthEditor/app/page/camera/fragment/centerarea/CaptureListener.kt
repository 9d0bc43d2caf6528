/*
 * Turns video recording callbacks into view-model actions. onProgress converts milliseconds to
 * whole seconds and records a frame index once per pendingRestart flag. On the main thread it
 * updates the stop-allowed flag and the time tips, stops recording past the event's allowed time,
 * and enters preview in live mode. onVideoSaved resets the shown time to zero and finishes the
 * recording with the saved bean.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.lifecycle.lifecycleScope
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.preview.CameraView
import app.dslr.render.CameraRenderModel

class CaptureListener(
    private val fragment: CameraAreaFragment,
    private val event: CameraEvent4,
    private val renderModel: CameraRenderModel
) : CameraView.VideoRecordListener {

    /**
     * Holds the last reported whole-second count, starting at -1 until the first callback arrives.
     */
    var zoomIndex = -1

    override fun onVideoSaved(bean: CameraMediaBean?) {
        zoomIndex = 0
        fragment.cameraViewModel.handleAction(CameraAction4.FinishRecordVideoAction(bean, renderModel))
        fragment.cameraViewModel.handleAction(CameraModeAction.UpdateRecordingTimeAction(zoomIndex))
    }

    override fun onProgress(progress: Int) {
        // Integer division truncates, so a progress of 2999 ms gives 2 seconds.
        val seconds = progress / 1000
        // AddCaptureVideoFrameIndexAction is sent only once, until pendingRestart is set true again.
        if (fragment.pendingRestart.get()) {
            fragment.cameraViewModel.handleAction(CameraAction4.AddCaptureVideoFrameIndexAction(progress))
            fragment.pendingRestart.set(false)
        }
        zoomIndex = seconds
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Stopping is allowed only from 2 seconds on, because the check is strictly greater
            // than 1.
            fragment.cameraViewModel.handleAction(CameraAction4.FlagCanStopRecordVideoAction(seconds > 1))
            fragment.cameraViewModel.handleAction(CameraAction4.UpdateRecordTimeTipsAction(seconds))
            // The block uses the seconds value of this callback, even if it runs later.
            // Recording stops only when seconds strictly exceed canRecordTime: with a canRecordTime of
            // 15 it stops at 16. The event must be a RecordVideoEvent.
            if (seconds > (event as CameraEvent4.RecordVideoEvent).canRecordTime) {
                fragment.cameraViewModel.handleAction(CameraAction4.StopRecordAction)
                fragment.cameraViewModel.handleAction(CameraAction3.SetValueAction(2131886938))
            }
            // event is already smart-cast to RecordVideoEvent by the check above; live mode enters
            // preview from the third second on, 3 included.
            if (event.liveMode && seconds >= 3) {
                fragment.cameraViewModel.handleAction(CameraAction4.EnterPreviewAction)
            }
        }
        // This is sent right away on the calling thread, so it can reach the view model before the
        // actions launched on Main above.
        fragment.cameraViewModel.handleAction(CameraModeAction.UpdateRecordingTimeAction(zoomIndex))
    }

}
