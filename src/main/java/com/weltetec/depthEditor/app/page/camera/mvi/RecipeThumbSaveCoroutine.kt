/*
 * Builds a thumbnail for the view model's current recipe from a captured frame, then saves the
 * recipe and updates the camera UI. Called with a scope, it flips the frame vertically onto a
 * fresh bitmap and rotates it by an angle picked from the recipe index. It writes the image to a
 * timestamped file and records that path on the recipe. It then saves the recipe, refreshes the
 * list, clears loading and shows a toast on the main thread.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import app.toast.ToastUtils
import app.util3.BitmapRecycler
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util2.FileUtils2

class RecipeThumbSaveCoroutine(
    private val bitmap: Bitmap,
    private val viewModel: CameraViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val w = bitmap.width
        val h = bitmap.height
        // Shadows the constructor field, so later code reaches the source frame only through
        // this.bitmap.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Draw the source bitmap flipped vertically
        val matrix2 = Matrix()
        matrix2.postScale(1f, -1f)
        val bitmap2 = Bitmap.createBitmap(this.bitmap, 0, 0, w, h, matrix2, true)
        canvas.drawBitmap(bitmap2, Rect(0, 0, bitmap2.width, bitmap2.height), Rect(0, 0, w, h), null)
        if (bitmap2 !== this.bitmap) BitmapRecycler.recycle(bitmap2)
        // Branches are tried in order, so index 133 or 134 matches 46..134 first and gives 90, not
        // 180; 315 and above gives 0.
        val rotationDegree = when (viewModel.currentRecipeIndex) {
            in 226..314 -> {
                -90
            }
            in 46..134 -> {
                90
            }
            in 133..225 -> {
                180
            }
            else -> {
                0
            }
        }
        val result = if (rotationDegree != 0) BitmapUtils.rotate(rotationDegree, bitmap) else bitmap

        val recipePath = FileUtils2.getFilePath("camera/recipe/thumb/${System.currentTimeMillis()}.jpg")
        // The thumb path is set only when the write succeeds, but the recipe is saved either way.
        if (FileUtils2.saveBitmap(result, recipePath, Bitmap.CompressFormat.PNG)) {
            viewModel.currentRecipe!!.thumbPath = recipePath
        }
        BitmapRecycler.recycle(this.bitmap)
        BitmapRecycler.recycle(result)
        if (result !== bitmap) BitmapRecycler.recycle(bitmap)

        with(CameraRecipeManager) {
            saveRecipe(viewModel.currentRecipe!!)
            sendRecipeEvent()
        }

        viewModel.refreshRecipeList()

        viewModel.loadingViewState.updateState { CameraLoadingViewState(false) }
        if (viewModel.isGridVisible) {
            // The preset-save prompt is shown once, because the flag is stored right after showing
            // it.
            if (!SpHelper.spStore.getBoolean("SP_KEY_SHOW_QUICK_SAVE_PRESET", false)) {
                viewModel.focusState.updateState { PresetSaveState(true) }
                SpHelper.putValue(true, "SP_KEY_SHOW_QUICK_SAVE_PRESET")
            }
            viewModel.isGridVisible = false
            Analytics.trackEvent("相机_配方快捷保存入口_保存成功")
        } else {
            Analytics.trackEvent("相机_预设_配方_保存成功")
        }
        viewModel.isFlashEnabled = false
        // The toast is posted on the main dispatcher, whatever context the caller used.
        withContext(Dispatchers.Main) {
            ToastUtils.show(R.string.camera_save_recipe_success)
        }
    }
}
