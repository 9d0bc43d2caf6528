package util

import F0.b_2
import android.graphics.Bitmap
import app.dslr.render.CameraRenderModel2
import app.func.BitmapPairConsumer
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.ProcessPhotoCoroutine

/**
 * The fields are cast on each accept. The owner must be a PortraitCameraAreaFragment and the
 * render model a CameraRenderModel2; the photo result may be null.
 */
class PhotoResultConsumer(
    val owner: Any?,
    val photo: Any?,
    val renderModel: Any?,
) : z0.p_2.a_2<b_2>,
    BitmapPairConsumer<Any?, Any?> {

    override fun accept(first: Any?, second: Any?) {
        val self = owner as PortraitCameraAreaFragment
        val photoResult = photo as PhotoResult?
        val tempCameraRenderModel = renderModel as CameraRenderModel2
        val bitmap = first as Bitmap?
        val depthMap = second as Bitmap?
        // The first argument goes to ProcessPhotoCoroutine as the bitmap and the second as the
        // depth map. Either may be null.
        W.s_2.c(
            androidx.lifecycle.O_2.a(self),
            kotlinx.coroutines.O_2.a,
            ProcessPhotoCoroutine(bitmap, self, photoResult, depthMap, tempCameraRenderModel, null),
            2
        )
    }

    override fun invoke(listener: b_2) {
        // Nothing to notify for this event.
    }
}
