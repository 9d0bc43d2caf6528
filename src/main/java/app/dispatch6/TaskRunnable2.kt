package app.dispatch6

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CenterAreaFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4

/**
 * Runs the task selected by [kind] on [target]. Kinds 12 to 14 end a photo self-timer countdown
 * with a capture, as DispatchRunnable3 ends the continuous one; kind 17 starts the fade animator
 * once the PAG intro has played. Callers of the other kinds show no job.
 */
class TaskRunnable2(
    val target: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            12 -> (target as CameraAreaFragment).cameraViewModel.handleAction(CameraAction4.ClickCaptureAction)
            13 -> (target as CameraAreaFragment2).getDslrViewModel().handleAction(CameraAction4.ClickCaptureAction)
            14 -> (target as CenterAreaFragment).viewModel.handleAction(CameraAction4.ClickCaptureAction)
            17 -> (target as ValueAnimator).start()
            // 8 (CameraFilterPresenter 300 ms after a shot), 11 (the preset-save overlay's task),
            // 15 (DslrFirstPopPopup once laid out), 19 (AudioRecorder's recording thread), 21
            // (ZoomAssistView's focus animator listener), 22 (a purchase success dialog's
            // dismissal), 24 (MediaExporter's success) and 28 (CyriLixViewModel after an edit
            // page opens): their callers show no job.
            8, 11, 15, 19, 21, 22, 24, 28 -> {}
            else -> throw UnsupportedOperationException("TaskRunnable2 kind $kind")
        }
    }
}
