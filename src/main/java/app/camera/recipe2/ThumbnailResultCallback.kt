/*
 * Takes the bitmaps made from the photo and uses only the thumbnail, ignoring cropped. It wraps
 * the thumbnail with the carried save state in a ThumbnailTask handed to ThreadUtils.execute, so
 * scaling and file writing run there rather than inside this callback.
 */
package app.camera.recipe2

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import app.func.BitmapPairConsumer
import analytics.ThreadUtils

class ThumbnailResultCallback(
    val recipe: CameraRecipeBean,
    val presetId: Int,
    val page: CameraRecipePage,
    val filterOperation: FilterOperationModel,
    val extraFilterId: Int,
    val useAsterism: Boolean,
    val useRadiusBlur: Boolean
) : BitmapPairConsumer<Bitmap?, Bitmap?> {

    /**
     * The shared CameraRecipeManager object, passed on for the final recipe event.
     */
    val manager = CameraRecipeManager
    override fun accept(thumbnail: Bitmap?, cropped: Bitmap?) {
        val task = ThumbnailTask(
            thumbnail,
            recipe,
            presetId,
            page,
            manager,
            filterOperation,
            extraFilterId,
            useAsterism,
            useRadiusBlur
        )
        ThreadUtils.execute(task, "")
    }
}
