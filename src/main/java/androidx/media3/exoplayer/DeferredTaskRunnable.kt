/*
 * Runs one of several unrelated jobs on a single Runnable, choosing the job by the integer a and
 * casting b, c and d to the types that job expects. The jobs read EXIF tags from an image, forward
 * album results, copy a banner video asset, save camera media to the album, publish motion-blur
 * configs, update beauty and eye-overlay render state, start a manual beauty flow, and report
 * export results. The caller must pair each code with arguments of the matching types, or the
 * first failing cast throws ClassCastException. Any code without its own branch, including 2,
 * takes the export-result branch at the end.
 */
package androidx.media3.exoplayer

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneMotionBlur._2ndLMenuTuneMotionBlurParamsTabConfigModel

import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import android.content.Context
import android.util.Log
import android.util.Pair
import androidx.exifinterface.media.ExifInterface
import analytics.ThreadUtils
import sydeza.BeautyRenderParams
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewOpenAction.HideLoadingCoroutine
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewDelayedTask
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewOpenAction.ShowLoadingCoroutine
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjModelCallback
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.BannerData
import com.weltetec.depthEditor.app.page.purchase.BannerView2
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.databinding.PurchaseBannerViewBinding
import com.prilaren.vavcomposition.export.ExportConfig
import com.prilaren.vavcomposition.export.ExportStatusListener
import com.prilaren.vavcomposition.export.TestExportActivity
import app.dispatch6.CommonUtils
import app.dispatch6.TaggedRunnable
import app.depth.ReLensAppProcessContext
import app.task.dispatch.DispatchRunnable
import app.media4.ExportResult
import util2.FileUtils2
import app.util3.MediaUtil
import geometry2.GeometryUtils
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.IOException
import kotlin.jvm.functions.Function1
import launcher.CoroutineLauncher
import app.dalnoza.DalnoZaUtils
import media.LocalMediaSaver
import app.media2.AlbumLoadListener
import pool.Consumer
import app.beauty.presets.TuneMotionBlurConfigRepository
import app.selneTro.TuneBeautyRenderNode
import colordata.ColorModel
import scope.PrjFileHelper
import eyefilter.EyeOverlayFilter
import app.surface.SurfaceRenderer
import task.TaskRunnable
import task.WatermarkLogoManager
import app.context.ThreadUtil
import tracking2.FrameSequence
import util.MainThread
import app.watermark3.ExifWriteTask
import app.watermark3.WatermarkExifModel

/**
 * Runnable that runs one of several tasks, chosen by [a], on the three given arguments.
 */
public class DeferredTaskRunnable(
    public val b: Any?,
    public val a: Int,
    public val c: Any?,
    public val d: Any?,
) : Runnable {

    override fun run() {
        when (a) {
            8 -> {
                val exifModel = b as WatermarkExifModel
                val path = c as String
                // The callback may be null and is handed on unchanged to the task posted on
                // success.
                val callback = d as Runnable?
                try {
                    // Opening the file can throw IOException, which sends this run to the catch
                    // branch instead of posting the tag values.
                    val exifInterface = ExifInterface(path)
                    // getAttribute returns null for a tag the file lacks, so any of these five
                    // values may reach ExifWriteTask as null.
                    val attribute = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM)
                    val attribute2 = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
                    val attribute3 = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER)
                    val attribute4 = exifInterface.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY)
                    val attribute5 = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
                    // Posting through the main-thread handler moves the model update off this
                    // worker thread; exactly one of the two posts in this branch happens on each
                    // run.
                    MainThread.handler.post(ExifWriteTask(exifModel, attribute, attribute2, attribute3, attribute4, attribute5, callback))
                } catch (ex: IOException) {
                    Log.e("WatermarkExifInfoDataMa", "setData: ", ex)
                    // The failure path still posts a main-thread task for the same model, so the
                    // reader does not end silently.
                    MainThread.handler.post(DispatchRunnable(exifModel, 24))
                }
            }

            9 -> {
                val listener = b as AlbumLoadListener
                @Suppress("UNCHECKED_CAST")
                val albums = c as ArrayList<FileItem>
                @Suppress("UNCHECKED_CAST")
                val medias = d as ArrayList<LocalAlbumFolder>
                // Both lists are passed through unchanged, on whatever thread runs this runnable.
                listener.onAlbumsLoaded(albums, medias)
            }
            3 -> {
                val watermark = b as WatermarkLogoManager
                val logoPath = c as Array<String?>
                val callback = d as Consumer<com.prilaren.vavcomposition.utils.file.FileLocation>
                // Delegates to the static addLogo, passing the manager instance as its first
                // argument.
                WatermarkLogoManager.addLogo(watermark, logoPath, callback)
            }
            7 -> {
                val binding = b as BannerView2
                val bannerData = c as BannerData
                val self = d as PurchaseBannerViewBinding
                // The target path is the app's files directory, a separator and the asset path,
                // for example "/files" + "/" + "banner.mp4" gives "/files/banner.mp4".
                val targetFile = CameraUtils.concatThree(binding.context.filesDir.absolutePath, File.separator, bannerData.videoAssetsPath)
                // Because of the short-circuit, the asset is copied only when the target file is
                // missing; if that copy fails, nothing is posted.
                if (SurfaceRenderer.fileExists(targetFile) || FileUtils2.copyAssets(binding.context, bannerData.videoAssetsPath, targetFile)) {
                    ThreadUtils.post(TaskRunnable(targetFile, 6, binding, self))
                }
            }
            1 -> {
                val bean = b as CameraMediaBean
                val presenter = c as CameraAlbumPreviewPresenter
                val file = d as File
                val r: MediaSaveResult
                // Type 0 is saved as an image; every other type goes through the live-photo or
                // video path.
                if (bean.type == 0) {
                    val activity = (presenter.pageContext as PortfolioPageContext).activity as Context
                    // The non-null assertion throws NullPointerException if the save call returns
                    // null.
                    r = MediaUtil.saveImageToAlbum(activity, file)!!
                } else {
                    // The preference defaults to true when it has never been set.
                    val saveBoth = SpHelper.sp.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                    if (bean.isLivePhoto) {
                        // 2: launch with the default start mode
                        CoroutineLauncher.launch(PrjFileHelper.newMainScope(), Dispatchers.Main, { ShowLoadingCoroutine(presenter) }, 2)
                        r = LocalMediaSaver.saveLivePhoto(
                            CommonUtils.baseContext!!,
                            bean.path,
                            bean.videoThumbPath, saveBoth
                        )
                    } else {
                        // The file name is the current epoch time in milliseconds followed by
                        // ".mp4".
                        val fileName = System.currentTimeMillis().toString() + ".mp4"
                        val activity = (presenter.pageContext as PortfolioPageContext).activity as Context
                        r = MediaUtil.saveVideoToAlbum(activity, file.path, fileName, bean.videoDuration)!!
                    }
                }
                CoroutineLauncher.launch(PrjFileHelper.newMainScope(), Dispatchers.Main, { HideLoadingCoroutine(presenter) }, 2)
                // The save outcome is stored on the presenter before the preview task below is
                // posted.
                presenter.watermarkShown = r.isSaveSuccess
                ThreadUtil.postOnMain(PreviewDelayedTask(presenter, 1))
            }
            4 -> {
                (b as TuneMotionBlurConfigRepository).configs = c as List<_2ndLMenuTuneMotionBlurParamsTabConfigModel>
                b.configsById = d as Map<String, _2ndLMenuTuneMotionBlurParamsTabConfigModel>
                // Each pending callback receives the same full list, in the order the callbacks
                // were queued.
                for (resultCallback in b.pendingCallbacks) {
                    resultCallback.onResult(b.configs)
                }
                // The flags change only after every callback has run, so loaded is still false
                // while the callbacks execute.
                b.loaded = true
                b.loading = false
                // Clearing the queue last means each queued callback runs exactly once.
                b.pendingCallbacks.clear()
            }
            5 -> {
                val tuneBeauty222 = b as TuneBeautyRenderNode
                val newBeautyModel222 = c as TuneBeautyModel
                val prjId = d as String
                Log.e("TAG", "TuneBeautyRenderNode22: 222")
                // Values are copied into the existing model rather than replacing it, so other
                // holders of beautyModel see the new values.
                tuneBeauty222.beautyModel.copyValueFrom(newBeautyModel222)
                tuneBeauty222.sourcePath = prjId

                Log.e("TAG", "TuneBeautyRenderNode22: 333")
                // The face points are wrapped in a FrameSequence, and both its serialized form and
                // the object itself go into shared static fields on DalnoZaUtils.
                val modelF = FrameSequence.fromList(tuneBeauty222.beautyModel.facePoint)
                DalnoZaUtils.sharedFloats = modelF.serialize()
                DalnoZaUtils.faceArr = modelF
                System.currentTimeMillis()

                Log.e("TAG", "TuneBeautyRenderNode22: 444")
            }

            10 -> {
                val renderParams = b as BeautyRenderParams
                val state = c as EyeOverlayFilter
                // The right-eye vertex buffer is taken from the current params on each run.
                state.vertexBuffer = renderParams.getRightEyeBuffer()
                // The strength is the product of the side factor and the eye-score factor,
                // recomputed from the current params on each run.
                state.strength = GeometryUtils.smoothStep(
                    0.25f, renderParams.noseBrightness
                ) * CommonUtils.inverseLerpClamped(0.5f, 0.75f, renderParams.averageJawScale())
                // A fresh ColorModel is filled by applyHandlerValue, and this branch does not read
                // it afterwards.
                val request = ColorModel()
                renderParams.applyHandlerValue(2, 1, request)
            }
            6 -> {
                // The cast to a function type checks only that d is a one-argument function; its
                // parameter type is not checked until it is invoked.
                PrjModelCallback.launchManualBeautyFlow(b as ElvoLiaRenderHolder.ElvoLiaProcessContext, c as PrjFileModel, d as (ElvoLiaJumpData?) -> Unit)
            }
            else -> {
                val callback = b as ExportStatusListener
                val result = c as ExportResult
                val config = d as ExportConfig
                val activity = callback.activity
                // The full result text is shown in the log view before the code is inspected.
                activity.logView.setText(result.toString())
                val code = result.code
                // Only code 1000 triggers the success handler. Other codes update the status
                // text and then reset the buttons.
                if (code == 1000) {
                    // On success, playback starts from the export's destination path, and the
                    // button reset below still runs afterwards.
                    TestExportActivity.startPlaying(activity, config.destPath)
                } else if (code == 1006) {
                    // Code 1006 is logged, and the buttons below are still reset.
                    Log.e("TestExportActivity", "export finished with code 1006: $result")
                }
                // Whatever the code, start and play are re-enabled and cancel is disabled.
                activity.startButton.isEnabled = true
                activity.cancelButton.isEnabled = false
                activity.playButton.isEnabled = true
            }
        }
    }
}
