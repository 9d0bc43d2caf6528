/*
 * Runs one of eight jobs chosen by taskType, casting target, arg1 and arg2 to the types that job
 * needs, so the poster must pack arguments in that exact shape or the cast throws. The jobs open
 * an album item or the logo crop page, focus the recipe name field, set up a video preview, delete
 * a file, fetch remote config, load a project file for a waiting builder, and build a removal
 * mask. The project load counts down a latch that another thread waits on. The mask job merges
 * frame rectangles into the mask held in a Ref, saves it with a protect mask, then zips and
 * encrypts the folder and reports the result through the task's state.
 */
package androidx.media3.exoplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.text.TextUtils
import android.util.Pair
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.base.PageNavigator
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.SurfaceListener
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.cropLogo.LogoCropPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.serviceManager.EnhanceImageCache
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.dispatch2.DispatchTask
import util2.FileUtils2
import app.view.layout.BitmapUtils
import app.util.image.ImageSizes
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref
import app.media.ImageCache
import app.media5.MediaType2
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc
import app.prjfile.save.BuildScheduler
import app.prjfile.save.ProjectFileCache
import app.camera.recipe2.CameraRecipePage
import app.progress.FileUtils2 as RemovalFiles
import crypto.FileEncryptor
import app.progress.RemovalProcessor
import app.surface.SurfaceRenderer
import app.toast.ToastUtils
import app.helper.UiHelper

/**
 * The constructor takes target before taskType, unlike DepthTaskRunnable, so positional callers
 * must keep this order.
 */
class TypedTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val taskType: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any taskType other than 1 to 7, including 0 or a negative value, falls through to the
        // removal mask branch.
        when (taskType) {
            1 -> {
                openAlbumItem(target as AlbumPageContext, arg1 as FileLocation, arg2 as FileItem?)
            }
            2 -> {
                openLogoCrop(target as SelectLogoAlbumPageContext, arg1 as Boolean, arg2 as FileItem)
            }
            3 -> {
                showRecipeNameInput(
                    target as PageCameraRecipeNameInputBinding,
                    arg1 as CameraRecipePage,
                    arg2 as ViewGroup
                )
            }
            4 -> {
                showVipPreview(target as VipResourcePreviewOverlay, arg1 as Context, arg2 as CameraMediaBean)
            }
            5 -> {
                deleteUnusedFile(target as String?, arg1 as String?, arg2 as String?)
            }
            6 -> {
                RemoteConfigLoader.fetchRemote(target as RemoteConfigLoader<*>?, arg1 as Runnable?, arg2 as Runnable?)
            }
            7 -> {
                loadProjectFile(target as BuildScheduler.PrjFileBuildTask, arg1 as String?, arg2 as CountDownLatch)
            }
            else -> {
                buildRemovalMask(target as Ref.ObjectRef<Bitmap>, arg1 as RemovalServerTask, arg2 as String)
            }
        }
    }

    /**
     * The latch is counted down in finally, so a thread waiting on it wakes even when the worker
     * no longer holds prjId or readProjectFile throws.
     */
    private fun loadProjectFile(task: BuildScheduler.PrjFileBuildTask, prjId: String?, latch: CountDownLatch) {
        try {
            if (!task.owner.worker.containsPrjId(prjId)) {
            } else {
                // The check and replacement of task.model happen under task.lock, so two runs for
                // the same task cannot interleave between reading and writing the model.
                synchronized(task.lock) {
                    val prjFileModel: PrjFileModel? = task.model
                    // A cached model is reused only when its id matches; for example a model with
                    // id "a" and prjId "b" is reread, while id "b" is kept. TextUtils.equals also
                    // counts two nulls as equal.
                    if (prjFileModel == null || !TextUtils.equals(prjFileModel.id, prjId)) {
                        task.model = ProjectFileCache.readProjectFile(prjId)
                    }
                }
            }
        } finally {
            latch.countDown()
        }
    }

    private fun showVipPreview(overlay: VipResourcePreviewOverlay, context: Context, bean: CameraMediaBean) {
        // Nothing is touched once the context is gone, so no view is added to a dead screen.
        if (UiHelper.isContextGone(context))
            return
        val timeDisplayHelper = overlay.overlayHelper
        if (timeDisplayHelper != null) {
            val mediaInfo = overlay.itemAdapter
            if (mediaInfo != null) {
                // durationS holds microseconds; the helper takes milliseconds.
                timeDisplayHelper.updateDuration(mediaInfo.durationS / 1000L)
            } else {
                // With no item adapter the helper still gets a duration, reset to zero.
                timeDisplayHelper.updateDuration(0L)
            }
        }
        // Live photos get no play controls; other media show both the controller and the pause
        // icon.
        if (bean.isLivePhoto) {
            overlay.binding!!.videoController.setVisibility(View.GONE)
            overlay.binding!!.ivPause.setVisibility(View.GONE)
        } else {
            overlay.binding!!.videoController.setVisibility(View.VISIBLE)
            overlay.binding!!.ivPause.setVisibility(View.VISIBLE)
        }
        // A new TextureView replaces overlay.videoView; index 0 puts it below the container's
        // other children, and -1 by -1 is MATCH_PARENT in both directions.
        val view = TextureView(context)
        overlay.videoView = view
        overlay.binding!!.rlContainer.addView(view, 0, ViewGroup.LayoutParams(-1, -1))
        // The task is posted to the view so it runs on the UI thread after the view has been
        // added; the surface listener is attached right after.
        overlay.videoView!!.post(DispatchTask(overlay, 13))
        overlay.videoView!!.setSurfaceTextureListener(SurfaceListener(overlay))
    }

    private fun openLogoCrop(page: SelectLogoAlbumPageContext, loaded: Boolean, item: FileItem) {
        // When the item has not loaded, a toast is shown and no page opens.
        if (!loaded) {
            ToastUtils.show(2131889296)
            return
        }
        val navigator: PageNavigator = page.pageManager
        // The crop page is not pushed twice: if one is already on the navigator, this returns.
        if (navigator.hasPage(LogoCropPageContext::class.java)) return
        val mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, item.fileLocation, 50L)
        // selectedMedia is set before the null check, so a failed lookup clears any earlier
        // selection.
        page.selectedMedia = mediaInfo
        if (mediaInfo == null) return
        val cropModel = CropModel()
        LogoCropPageContext(
            navigator,
            mediaInfo,
            cropModel
        ).showThisPage()
    }

    private fun openAlbumItem(page: AlbumPageContext, location: FileLocation, item: FileItem?) {
        // A file missing on disk shows a toast instead of changing the selection; one that exists
        // is opened as the album opens a checked item (the enhance page in enhance mode, else the editor).
        if (SurfaceRenderer.fileExists(location.path)) {
            page.submitCensorCheck(item!!, false)
        } else {
            ToastUtils.showLong(ImageSizes.getStringOrEmpty(2131889296))
        }
    }

    private fun showRecipeNameInput(
        binding: PageCameraRecipeNameInputBinding,
        recipePage: CameraRecipePage,
        parent: ViewGroup
    ) {
        binding.et.requestFocus()
        val et: EditText = binding.et
        val recipe: CameraRecipeBean? = recipePage.recipe
        val name: String = recipe?.name ?: ""
        // The caret goes to the end of the recipe's current name; with no recipe or name it sits
        // at 0.
        et.setSelection(name.length)
        // "input_method" is the input method service name, and flag 1 is SHOW_IMPLICIT.
        val inputMethodManager = parent.context.getSystemService("input_method") as InputMethodManager
        inputMethodManager.showSoftInput(binding.et, 1)
    }

    // Deletes the file unless it is one of the two paths still in use.
    private fun deleteUnusedFile(path: String?, currentPath: String?, otherPath: String?) {
        val file = File(path)
        // Comparisons are by string value: a path equal to currentPath or otherPath is kept even
        // when it exists on disk.
        if (file.exists() && path != currentPath && path != otherPath) {
            file.delete()
        }
    }

    /**
     * The Ref lets this replace the caller's mask bitmap with the merged one; by return both the
     * mask and the protect bitmap have been recycled, and the outcome is reported only through the
     * task's encryptPath and state.
     */
    private fun buildRemovalMask(maskBitmap: Ref.ObjectRef<Bitmap>, task: RemovalServerTask, dirPath: String) {
        val width = maskBitmap.element.width
        val height = maskBitmap.element.height
        val config = Bitmap.Config.ARGB_8888
        // The protect mask has the same size as the removal mask and is filled with one flat
        // color.
        val protectBitmap = Bitmap.createBitmap(width, height, config)
        Canvas(protectBitmap).drawColor(-16777216)
        val frameRects: Collection<RectF>? = task.frameRects
        // With no frame rectangles the mask is saved as given; otherwise the rectangles are merged
        // into it first.
        if (frameRects != null && !frameRects.isEmpty()) {
            val normalizedRects: List<RectF> = task.frameRects!!
            val maskWidth = maskBitmap.element.width
            val maskHeight = maskBitmap.element.height
            val rectBitmap: Bitmap
            if (normalizedRects.isEmpty()) {
                rectBitmap = Bitmap.createBitmap(maskWidth, maskHeight, config)
                Canvas(rectBitmap).drawColor(-16777216)
            } else {
                // Opaque black image with every normalized frame rect painted white.
                val base = Mat(maskHeight, maskWidth, CvType.CV_8UC4, Scalar(0.0, 0.0, 0.0, 255.0))
                val rectMask = Mat(maskHeight, maskWidth, CvType.CV_8UC1, Scalar(0.0))
                // Rects hold fractions of the image size: each edge is scaled by the mask's width
                // or height and truncated, so left 0.25 on a width of 800 becomes x 200.
                for (rect in normalizedRects) {
                    val scaleX = maskWidth.toFloat()
                    val scaleY = maskHeight.toFloat()
                    val right = (rect.right * scaleX).toInt()
                    val bottom = (rect.bottom * scaleY).toInt()
                    // A thickness of -1 fills the rectangle instead of drawing its outline.
                    Imgproc.rectangle(
                        rectMask,
                        Point((rect.left * scaleX).toInt().toDouble(), (rect.top * scaleY).toInt().toDouble()),
                        Point(right.toDouble(), bottom.toDouble()),
                        Scalar(255.0),
                        -1
                    )
                }
                val white = Mat(maskHeight, maskWidth, CvType.CV_8UC4, Scalar(255.0, 255.0, 255.0, 255.0))
                // copyTo with rectMask writes white only where the mask byte is nonzero, leaving
                // the black base elsewhere.
                white.copyTo(base, rectMask)
                rectBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(base, rectBitmap)
                base.release()
                rectMask.release()
                white.release()
            }
            val element = maskBitmap.element
            val maskMat = Mat()
            val rectMat = Mat()
            val mergedMat = Mat()
            Utils.bitmapToMat(element, maskMat)
            Utils.bitmapToMat(rectBitmap, rectMat)
            // The rectangle image is resized to the mask's size when they differ, since bitwise_or
            // needs operands of equal size.
            if (element.width != rectBitmap.width || element.height != rectBitmap.height) {
                val resized = Mat()
                Imgproc.resize(rectMat, resized, maskMat.size())
                rectMat.release()
                resized.copyTo(rectMat)
            }
            // OR with black leaves a mask pixel's color channels as they were, and OR with white
            // makes it white, so every rectangle is added to the removal area.
            Core.bitwise_or(maskMat, rectMat, mergedMat)
            val mergedBitmap = Bitmap.createBitmap(element.width, element.height, element.config!!)
            Utils.matToBitmap(mergedMat, mergedBitmap)
            maskMat.release()
            rectMat.release()
            mergedMat.release()
            // The old mask and the rectangle image are recycled, and the Ref now points at the
            // merged bitmap that the save below reads.
            BitmapUtils.recycle(maskBitmap.element)
            BitmapUtils.recycle(rectBitmap)
            maskBitmap.element = mergedBitmap
        }
        val separator = File.separator
        val removePath = CameraUtils.join(dirPath, separator, "mask_remove.jpg")
        val element = maskBitmap.element
        val format = Bitmap.CompressFormat.PNG
        // Both masks are encoded as PNG whatever their file names say, and both bitmaps are
        // recycled right after saving.
        val removeSaved = FileUtils2.saveBitmap(element, removePath, format)
        val protectSaved = FileUtils2.saveBitmap(protectBitmap, dirPath + separator + "mask_protect.jpg", format)
        BitmapUtils.recycle(protectBitmap)
        BitmapUtils.recycle(maskBitmap.element)
        // If either save fails, nothing is zipped and the task state is left as it was.
        if (removeSaved && protectSaved) {
            val zipPath = RemovalFiles.getFileName("retouchziporiginal.zip", task.dirNonce.toString())
            val encryptedPath = RemovalFiles.getFileName("retouch_data.zip", task.dirNonce.toString())
            val zipped: Boolean = try {
                val file = File(zipPath)
                // Any leftover archive is deleted first so the new one starts empty; zipFolder
                // gets the parent directory path and the folder's name.
                if (file.exists()) {
                    file.delete()
                }
                val stream = FileOutputStream(file)
                val zipStream = ZipOutputStream(stream)
                val dir = File(dirPath)
                val result = FileUtils2.zipFolder(dir.parent + separator, dir.name, zipStream, false)
                zipStream.finish()
                zipStream.close()
                result
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            val encrypted = FileEncryptor.encrypt(zipPath, encryptedPath)
            // Only when zipping and encryption both succeed does the task get the encrypted path
            // and state 1; any other outcome sets state -2.
            if (zipped && encrypted) {
                task.encryptPath = encryptedPath
                RemovalProcessor.updateTaskState(task, 1)
            } else {
                RemovalProcessor.updateTaskState(task, -2)
            }
        }
    }
}
