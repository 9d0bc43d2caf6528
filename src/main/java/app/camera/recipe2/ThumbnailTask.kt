/*
 * Scales the thumbnail to fit 300 by 300, saves it as PNG and sets recipe.thumbPath only when the
 * write succeeds. It then posts a FinishSaveTask with ThreadUtils.post to restore the filter and
 * refresh the page.
 */
package app.camera.recipe2

import android.graphics.Bitmap
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import util2.FileUtils2
import kotlin.random.Random
import analytics.ThreadUtils

class ThumbnailTask(
    val thumbnail: Bitmap?,
    val recipe: CameraRecipeBean,
    val presetId: Int,
    val page: CameraRecipePage,
    val manager: CameraRecipeManager,
    val filterOperation: FilterOperationModel,
    val extraFilterId: Int,
    val useAsterism: Boolean,
    val useRadiusBlur: Boolean
) : Runnable {

    override fun run() {
        // With a null thumbnail nothing is saved, but the finish step is still posted, so the
        // filter flags changed for the shot are restored and the page is refreshed.
        if (thumbnail != null) {
            val smallBitmap = BitmapUtils.scaleBitmap(thumbnail, 300, 300, BitmapUtils.ScaleType.FIT_CENTER)
            // Each save gets its own folder built from the current millis plus a random 0 to 99,
            // for example relens/recipe/thumb/<millis>/42.
            val thumbPath = FileUtils2.getFilePath("relens/recipe/thumb/${System.currentTimeMillis()}/${Random.nextInt(100)}")
            // If saving fails, thumbPath keeps whatever value the bean held before.
            if (FileUtils2.saveBitmap(smallBitmap, thumbPath, Bitmap.CompressFormat.PNG)) {
                recipe.thumbPath = thumbPath
            }
        }
        ThreadUtils.post(
            FinishSaveTask(
                presetId,
                page,
                manager,
                filterOperation,
                extraFilterId,
                useAsterism,
                useRadiusBlur
            )
        )
    }
}
