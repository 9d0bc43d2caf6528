package util

import F0.b_2
import android.graphics.Bitmap
import app.dslr.render.DslrCameraRenderModel
import app.func.BitmapPairConsumer
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.SavePhotoCoroutine

/**
 * The fields are cast on each accept. The owner must be a CameraAreaFragment2 and the render model
 * a DslrCameraRenderModel; the photo result may be null.
 */
class TempPhotoResultConsumer(
    val owner: Any?,
    val photo: Any?,
    val renderModel: Any?,
) : z0.p_2.a_2<b_2>, BitmapPairConsumer<Any?, Any?> {

    override fun accept(first: Any?, second: Any?) {
        val self = owner as CameraAreaFragment2
        val photoResult = photo as PhotoResult?
        val tempCameraRenderModel = renderModel as DslrCameraRenderModel
        val bitmap = first as Bitmap?
        val depthMap = second as Bitmap?
        val flags = CameraAreaFragment2.FLAGS
        // The first argument goes to SavePhotoCoroutine as the bitmap and the second as the depth
        // map. Either may be null, and swapping them would mix up the images.
        W.s_2.c(
            androidx.lifecycle.O_2.a(self),
            kotlinx.coroutines.O_2.a,
            SavePhotoCoroutine(
                bitmap,
                self,
                photoResult,
                depthMap,
                tempCameraRenderModel,
                null
            ),
            2
        )
    }

    override fun invoke(listener: b_2) {
        // Nothing to notify for this event.
    }
}
