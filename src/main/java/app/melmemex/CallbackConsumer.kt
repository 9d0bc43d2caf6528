package app.melmemex

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import app.progress.RemovalProcessor
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import pool.Consumer

/**
 * Callback whose kind picks the target type and the job, as ViewClickListener does for clicks.
 * Each kind casts target (and the value) to its fixed type. A kind with no branch here does
 * nothing.
 */
class CallbackConsumer(val target: Any?, val kind: Int) : Consumer<Any?>, Runnable {

    override fun accept(value: Any?) {
        when (kind) {
            // The renderer's recipe thumbnail goes to the DSLR view model.
            1 -> (target as CameraAreaFragment2).getDslrViewModel()
                .handleAction(CameraAction4.ReceiveRecipeThumbBitmapAction(value as Bitmap))
            // LUT grid touch down/up: only the casts happen, as for the panel's other lists.
            2 -> {
                target as BraviNorPanel
                value as Boolean
            }
            // The removal task's channel check: a closed channel or a failed request fails the
            // task (-1); an open one goes on to the upload (1) of its encrypted data.
            7 -> {
                val task = target as RemovalServerTask
                RemovalProcessor.updateTaskState(task, if (value == true) 1 else -1)
            }
        }
    }

    override fun run() = accept(null)
}
