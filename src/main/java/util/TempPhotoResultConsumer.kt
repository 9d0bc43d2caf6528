package util

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.dslr.render.DslrCameraRenderModel
import app.func.BitmapPairConsumer
import com.weltetec.ccd.model.camera.PhotoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.SavePhotoCoroutine

/**
 * The fields are cast on each accept. The owner must be a CameraAreaFragment2 and the render model
 * a DslrCameraRenderModel (the type SavePhotoCoroutine takes); the photo result must not be null.
 */
class TempPhotoResultConsumer(
    val owner: Any?,
    val photo: Any?,
    val renderModel: Any?,
) : ListenerSet.Event<AnalyticsListener>, BitmapPairConsumer<Bitmap?, Bitmap?> {

    override fun accept(first: Bitmap?, second: Bitmap?) {
        val self = owner as CameraAreaFragment2
        val photoResult = photo as PhotoResult
        val tempCameraRenderModel = renderModel as DslrCameraRenderModel
        val bitmap = first
        val depthMap = second
        // The first argument goes to SavePhotoCoroutine as the bitmap and the second as the depth
        // map. Either may be null, and swapping them would mix up the images.
        self.lifecycleScope.launch(Dispatchers.Default) {
            SavePhotoCoroutine(bitmap, self, photoResult, depthMap, tempCameraRenderModel).run()
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing to notify for this event.
    }
}
