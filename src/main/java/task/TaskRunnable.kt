/*
 * Packages work as a Runnable whose meaning comes from an integer selector and three untyped
 * slots, which run reinterprets for each selector. Several branches finish a background config
 * load on a loader or repository. They store the parsed list and lookup map, then flush the
 * callbacks that were waiting for it. Other branches swap the makeup bitmaps held in
 * MakeupBitmapUtils, start banner video playback on an ExoPlayer, hand face-mesh vertices to a
 * face overlay filter, or pass a named runnable to a preview controller's scheduler. The instance
 * keeps no state beyond its four constructor values.
 */
package task

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDetail._2ndLMenuTuneDetailParamsTabConfigModel
import app.beauty.presets.TuneDetailParamsLoader
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import app.beauty.presets.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrain._2ndLMenuTuneGrainParamsTabConfigModel
import app.beauty.presets.TuneGrainConfigRepository
import app.context.ThreadUtil
import app.preview.PreviewController

import android.graphics.Bitmap
import android.net.Uri

import androidx.camera.camera2.internal.compat.SmallTaskRunnable
import com.prilaren.vavcomposition.utils.file.FileLocation
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.TypedTaskRunnable

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupBitmapUtils
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjModelCallback
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.purchase.BannerView2
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import com.weltetec.depthEditor.databinding.PurchaseBannerViewBinding

import app.depth.ReLensAppProcessContext
import app.gl6.GlTexture
import sydeza.BeautyRenderParams
import facefilter.FaceOverlayFilter
import colordata.ColorModel
import pool.Consumer

import java.io.File

import kotlin.jvm.internal.Ref

// Runs one of several deferred tasks, chosen by taskType.
class TaskRunnable(
    val taskMem: Any?,
    val taskType: Int,
    val taskData: Any?,
    val destMem: Any?
) : Runnable {

    /**
     * Each taskType casts the three slots to fixed types. A mismatched construction throws
     * ClassCastException here. Types outside 0–8, and 7, take the last branch.
     */
    override fun run() {
        when (taskType) {
            // The manager, the string array and the file-location consumer are passed straight
            // through to addLogo.
            0 -> WatermarkLogoManager.addLogo(taskMem as WatermarkLogoManager, taskData as Array<String>, destMem as Consumer<FileLocation>)
            1 -> {
                // Completes a pending load by storing the list and the map, then handing the
                // stored list to every queued callback. Only after that are loaded set and loading
                // cleared, so the callbacks still see loaded as false.
                val loader = taskMem as TuneDetailParamsLoader
                val models = taskData as List<_2ndLMenuTuneDetailParamsTabConfigModel>
                val modelMap = destMem as Map<String, _2ndLMenuTuneDetailParamsTabConfigModel>
                loader.models = models
                loader.modelMap = modelMap
                for (callback in loader.pendingCallbacks) {
                    callback.onResult(loader.models)
                }
                loader.loaded = true
                loader.loading = false
                // Emptying the list stops a later completion from calling the same callbacks
                // again.
                loader.pendingCallbacks.clear()
            }
            2 -> {
                // Follows the same completion steps as case 1 with Int keys, then starts at most
                // one deferred task.
                val loader = taskMem as TuneFilterParamsLoader
                val models = taskData as List<_2ndLMenuTuneFilterParamsConfigModel>
                val modelMap = destMem as Map<Int, _2ndLMenuTuneFilterParamsConfigModel>
                loader.models = models
                loader.modelMap = modelMap
                for (callback in loader.pendingCallbacks) {
                    callback.onResult(loader.models)
                }
                loader.loaded = true
                loader.loading = false
                loader.pendingCallbacks.clear()
                // Only the head of pendingTasks is polled and run here. Any further tasks stay
                // queued until something else polls them.
                if (!loader.pendingTasks.isEmpty()) {
                    val runnable = loader.pendingTasks.poll()
                    runnable?.run()
                }
            }
            3 -> {
                val repository = taskMem as TuneGrainConfigRepository
                val models = taskData as List<_2ndLMenuTuneGrainParamsTabConfigModel>
                // These casts only check that destMem is a Map. Key and value types are erased at
                // runtime, so a wrong key type would only show up when entries are read.
                val modelMap = destMem as Map<*, *>
                repository.models = models
                repository.configsById = modelMap as Map<String, _2ndLMenuTuneGrainParamsTabConfigModel>
                for (callback in repository.pendingCallbacks) {
                    callback.onResult(repository.models)
                }
                repository.loaded = true
                repository.loading = false
                repository.pendingCallbacks.clear()
            }
            4 -> {
                // Previously held bitmaps are recycled before the new ones are stored: skin goes
                // to textureC, makeup to textureB and contour to textureA.
                val skinColorBitmap = taskMem as Bitmap
                val makeupColorBitmap = taskData as Bitmap
                val contourColorBitmap = destMem as Bitmap
                MakeupBitmapUtils.textureC?.recycle()
                MakeupBitmapUtils.textureC = null
                MakeupBitmapUtils.textureA?.recycle()
                MakeupBitmapUtils.textureA = null
                MakeupBitmapUtils.textureB?.recycle()
                MakeupBitmapUtils.textureC = skinColorBitmap
                MakeupBitmapUtils.textureB = makeupColorBitmap
                MakeupBitmapUtils.textureA = contourColorBitmap
            }
            // Builds a PrjModelCallback from the process context and the jump-data callback, then
            // applies it to the project file model.
            5 -> PrjModelCallback(
                taskMem as ElvoLiaRenderHolder.ElvoLiaProcessContext,
                destMem as (ElvoLiaJumpData?) -> Unit
            ).invoke(taskData as PrjFileModel)
            6 -> {
                val sdPath = taskMem as String
                val bannerView = taskData as BannerView2
                val binding = destMem as PurchaseBannerViewBinding
                // Uri.fromFile gives a file-scheme URI for the path. If bannerView has no player,
                // nothing is prepared and the media item goes unused.
                val mediaItem = MediaItem.fromUri(Uri.fromFile(File(sdPath)))
                val player = bannerView.exoPlayer
                if (player != null) {
                    player.setMediaItem(mediaItem)
                    player.prepare()
                    // The listener bound to the binding and the banner is added before
                    // playWhenReady is turned on.
                    val listener = BannerView2.PlayerListener(binding, bannerView)
                    player.addListener(listener)
                    player.playWhenReady = true
                }
            }
            8 -> {
                val params = taskMem as BeautyRenderParams
                val filter = taskData as FaceOverlayFilter
                val texture = destMem as GlTexture
                // The dimple layer gets the face mesh's vertices before the handler value is
                // applied.
                filter.vertexBuffer = params.buildFaceLandmarkBuffer()
                val color = ColorModel()
                val textureWidth = texture.width
                params.applyHandlerValue(15, 0, color)
            }
            else -> {
                val controller = taskMem as PreviewController
                val runnable = taskData as Runnable
                val name = destMem as String
                // Instead of running here, the runnable is enqueued with its name on the
                // controller's queue (its scheduler).
                controller.scheduler.execute(SmallTaskRunnable(25, runnable, name))
            }
        }
    }
}
