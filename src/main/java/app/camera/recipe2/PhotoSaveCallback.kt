/*
 * Receives the PhotoResult from takePicture and asks the camera view to turn it into bitmaps. It
 * passes a ThumbnailResultCallback that carries the recipe, the pre-shot filter values and the
 * page, and changes none of them.
 */
package app.camera.recipe2

import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import pool.Consumer
import app.camera.preview.CameraView

class PhotoSaveCallback(
    val cameraView: CameraView,
    val recipe: CameraRecipeBean,
    val presetId: Int,
    val page: CameraRecipePage,
    val filterOperation: FilterOperationModel,
    val extraFilterId: Int,
    val useAsterism: Boolean,
    val useRadiusBlur: Boolean
) : Consumer<PhotoResult> {

    override fun accept(result: PhotoResult) {
        val thumbnailResultCallback = ThumbnailResultCallback(
            recipe,
            presetId,
            page,
            filterOperation,
            extraFilterId,
            useAsterism,
            useRadiusBlur
        )
        cameraView.takePhotoBitmap(result, thumbnailResultCallback)
    }
}
