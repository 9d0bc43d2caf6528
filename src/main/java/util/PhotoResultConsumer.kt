package util

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.dslr.render.CameraRenderModel2
import app.func.BitmapPairConsumer
import com.weltetec.ccd.model.camera.PhotoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.ProcessPhotoCoroutine

/**
 * The fields are cast on each accept. The owner must be a PortraitCameraAreaFragment and the
 * render model a CameraRenderModel2; the photo result must not be null.
 */
class PhotoResultConsumer(
    val owner: Any?,
    val photo: Any?,
    val renderModel: Any?,
) : ListenerSet.Event<AnalyticsListener>,
    BitmapPairConsumer<Bitmap?, Bitmap?> {

    override fun accept(first: Bitmap?, second: Bitmap?) {
        val self = owner as PortraitCameraAreaFragment
        val photoResult = photo as PhotoResult
        val tempCameraRenderModel = renderModel as CameraRenderModel2
        val bitmap = first
        val depthMap = second
        // The first argument goes to ProcessPhotoCoroutine as the bitmap and the second as the
        // depth map. Either may be null.
        self.lifecycleScope.launch(Dispatchers.Default) {
            ProcessPhotoCoroutine(bitmap, self, photoResult, depthMap, tempCameraRenderModel)()
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing to notify for this event.
    }
}
