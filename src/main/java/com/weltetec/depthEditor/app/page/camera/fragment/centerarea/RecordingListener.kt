/*
 * Receives recording callbacks and turns them into view-model updates. onProgress divides its
 * value by 1000 and uses that count for the stop flag, time tips, the limit message and the
 * live-mode preview switch. onVideoSaved resets the count to 0 and reports the saved media.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.lifecycle.lifecycleScope
import app.camera.preview.CameraView
import app.dslr.render.CameraRenderModel2
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordingListener(
  val host: CenterAreaFragment,
  val event: CameraEvent4,
  val renderModel: CameraRenderModel2
) : CameraView.VideoRecordListener {

  var progress = -1

  override fun onVideoSaved(
    bean: CameraMediaBean
  ) {

    progress = 0
    host.viewModel.dispatch(CameraAction4.FinishRecordVideoAction(bean, renderModel))
    host.viewModel.handleAction(CameraModeAction
      .UpdateRecordingTimeAction(progress))
  }

  override fun onProgress(
    id: Int
  ) {

    // Integer division: 2500 gives 2, and 999 gives 0.
    val count = id/1000
    val condition1 = host.restartFlag.get()

    // Only the first progress callback after restartFlag is set records a frame index. It uses the
    // undivided value, then clears the flag.
    if (condition1) {
      host.viewModel.dispatch(
        CameraAction4.AddCaptureVideoFrameIndexAction(id))
      host.restartFlag.set(false)
    }
    progress = count
    // The block reads the count captured for this callback, not the shared progress field.
    host.lifecycleScope.launch(Dispatchers.Main) {
      host.viewModel.dispatch(CameraAction4
        .FlagCanStopRecordVideoAction(count > 1))
      host.viewModel.dispatch(CameraAction4
        .UpdateRecordTimeTipsAction(count))
      // The cast throws ClassCastException unless event is a RecordVideoEvent. It also lets
      // liveMode be read below.
      if (count > (event as CameraEvent4.RecordVideoEvent)
        .canRecordTime) {
        host.viewModel.handleAction(
          CameraAction3.SetValueAction(
            R.string.camera_take_video_limit
          )
        )
      }
      // In live mode this repeats on every callback once count reaches 3.
      if (event
        .liveMode && count >= 3) {
        host.viewModel.dispatch(CameraAction4
          .EnterPreviewAction)
      }
    }
    // Runs without waiting for the launched block.
    host.viewModel.handleAction(CameraModeAction
      .UpdateRecordingTimeAction(progress))
  }
}
