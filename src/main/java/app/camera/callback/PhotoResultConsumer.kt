/*
 * Receives two bitmaps for a captured photo and passes them to a multi-task runnable on a
 * background thread, together with the photo result and camera view given at construction. The
 * player listener method only casts its argument.
 */
package app.camera.callback

import android.graphics.Bitmap
import app.camera.tasks.MultiTaskRunnable
import app.func.BitmapPairConsumer
import analytics.ThreadUtils
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import util.PlaybackListener
import util.timed.PlayerEvents

internal class PhotoResultConsumer(
    private val cameraArea: Any,
    private val photoResult: Any,
) : PlayerEvents.PlayerListener, BitmapPairConsumer<Bitmap, Bitmap> {
    override fun invoke(undoCmd: Any) {
        undoCmd as PlaybackListener
    }

    override fun accept(
        bitmap: Bitmap,
        bitmap2: Bitmap,
    ) {
        cameraArea as CameraAreaView2
        photoResult as PhotoResult
        // The casts above throw before anything is queued if the constructor received other types.
        ThreadUtils.runBackground(MultiTaskRunnable(bitmap, bitmap2, photoResult, cameraArea), "")
    }
}
