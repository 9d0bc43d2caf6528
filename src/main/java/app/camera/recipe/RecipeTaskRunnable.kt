/*
 * Groups unrelated deferred jobs into one Runnable chosen by kind, and casts target, payload and
 * extra to whatever that kind expects. If callers pass objects that don't match, run fails with a
 * cast exception or a failed null assertion. The jobs are: focusing the recipe name field, saving
 * album media, publishing loaded tune-light configs, starting a filter download, syncing makeup
 * state and pruning its pen bitmap cache, and reading reshape mesh pixels. The rest finish a
 * project build, set eye overlay parameters, and, for any kind other than 0 to 7, wait on a video
 * export's tasks before reporting its result.
 */
package app.camera.recipe

import com.weltetec.depthEditor.app.App
import media.LocalMediaSaver
import launcher.CoroutineLauncher
import scope.PrjFileHelper
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.selneTro.MakeupPenRenderNode
import app.selneTro.TuneReshapeRenderNode
import app.context.ThreadUtil
import app.depth.ReLensAppProcessContext
import app.dispatch6.CommonUtils
import app.dispatch6.DispatchTask
import app.dispatch6.TaskRunnable5
import app.ixvatec.FilterResManager
import app.gl6.GlTexture
import geometry2.GeometryUtils
import app.media4.ExportResult
import app.media4.GLVideoExporter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneLight._2ndLMenuTuneLightParamsTabConfigModel
import app.beauty.presets.TuneLightConfigRepository
import app.prjfile.save.NewPrjFileBuilder
import app.util3.MediaUtil
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.OpenMediaLambda.OpenMediaHideCoroutine
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitMakeupModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import sydeza.BeautyRenderParams
import eyefilter.EyeOverlayFilter
import colordata.ColorModel

class RecipeTaskRunnable(private val target:Any?,private val kind:Int,private val payload:Any?,private val extra:Any?): Runnable{
    override fun run() {
        when (kind) {
            0 -> {
                val binding = target as PageCameraRecipeNameInputBinding
                val holder = payload as RecipeNameInputHolder
                val parent = extra as ViewGroup

                // Focusing first and then placing the cursor after the stored name lets typing
                // continue at the end of the existing text.
                binding.et.requestFocus()
                binding.et.setSelection(holder.state.recipeName.length)

                // The keyboard is requested only after the field has focus; a null input method
                // service fails the non-null assertion.
                val imm = parent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.showSoftInput(binding.et, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val item = target as CameraMediaBean
                val presenter = payload as CameraAlbumPreviewPresenter
                val mediaFile = extra as File
                val result: MediaSaveResult
                // Type 0 is saved as an image through the activity context; every other type takes
                // the video path, which splits again on isLivePhoto.
                if (item.type == 0) {
                    result = MediaUtil.saveImageToAlbum(
                        (presenter.pageContext as CameraAlbumPageContext).activity as Context,
                        mediaFile
                    )!!
                } else {
                    // The live-both setting defaults to true when unset, and only the live photo
                    // save reads it.
                    val showLivePhoto = SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                    if (item.isLivePhoto) {
                        // Hides the loading before a live photo's save. The hide further down,
                        // once the media is saved, is launched for every type.
                        CoroutineLauncher.launch(PrjFileHelper.newMainScope(), Dispatchers.Main, OpenMediaHideCoroutine(presenter), 2)
                        result = LocalMediaSaver.saveLivePhoto(
                            App.context,
                            item.getPath(),
                            item.videoThumbPath,
                            showLivePhoto,
                        )
                    } else {
                        // Plain videos are saved under a current-millisecond timestamp name with
                        // .mp4 appended, and the stored duration is passed along.
                        result = MediaUtil.saveVideoToAlbum(
                            (presenter.pageContext as CameraAlbumPageContext).activity as Context,
                            mediaFile.path,
                            System.currentTimeMillis().toString() + ".mp4",
                            item.videoDuration
                        )!!
                    }
                }

                CoroutineLauncher.launch(PrjFileHelper.newMainScope(), Dispatchers.Main, OpenMediaHideCoroutine(presenter), 2)
                // watermarkShown takes the save's success flag, and a follow-up task for the
                // presenter is then posted to the main thread.
                presenter.watermarkShown = result.isSaveSuccess
                ThreadUtil.postOnMain(TaskRunnable5(presenter, 19))
            }
            2 -> {
                val repository = target as TuneLightConfigRepository
                val loaded = payload as List<_2ndLMenuTuneLightParamsTabConfigModel>?
                val map = extra as MutableMap<String?, _2ndLMenuTuneLightParamsTabConfigModel?>?
                repository.configs = loaded
                // The list and map are stored before the waiting callbacks run, so each callback
                // receives the freshly loaded list. After that, loaded is set, loading is cleared
                // and the queue is emptied.
                repository.configsById = map
                for (cb in repository.pendingCallbacks) {
                    cb.onResult(repository.configs)
                }
                repository.loaded = true
                repository.loading = false
                repository.pendingCallbacks.clear()
            }
            3 -> {
                val manager = target as FilterResManager
                val remoteUrl = payload as String?
                val localFilePath = extra as String?
                manager.download(remoteUrl, localFilePath, false)
            }
            4 -> {
                val node = target as MakeupPenRenderNode
                val portraitMakeupModel = payload as PortraitMakeupModel
                val type = extra as String?
                val makeupSizeL = node.makeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.size;
                val makeupSizeG = portraitMakeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.size;
                val makeupModel = node.makeupModel;
                // Pruning runs only when at least one of the makeup, skin and contour record
                // counts differs, so equal counts skip it even if the ids changed. For example, 3
                // local makeup records against 2 incoming ones trigger it.
                if (makeupSizeL != makeupSizeG ||
                    makeupModel.skinLanvaVoModel.lanvaVoRecordModelList.size != portraitMakeupModel.skinLanvaVoModel.lanvaVoRecordModelList.size ||
                    makeupModel.contourLanvaVoModel.lanvaVoRecordModelList.size != portraitMakeupModel.contourLanvaVoModel.lanvaVoRecordModelList.size) {
                    val invalidIds: MutableList<Long>? = mutableListOf<Long>()
                    // Each cached pen bitmap id is checked against the ids of every incoming skin,
                    // makeup and contour record, and an id with no match is marked invalid.
                    for (id in node.penBitmapCache.keys) {
                        val validIds: MutableList<Long> = ArrayList<Long>()
                        val list1 = ArrayList<Long>()
                        for (md in portraitMakeupModel.skinLanvaVoModel.lanvaVoRecordModelList) {
                            list1.add(md.id)
                        }
                        validIds.addAll(list1)
                        val list2 = ArrayList<Long>()
                        for (md in portraitMakeupModel.makeupLanvaVoModel.lanvaVoRecordModelList) {
                            list2.add(md.id)
                        }
                        validIds.addAll(list2)
                        val list3 = ArrayList<Long>()
                        for (md in portraitMakeupModel.contourLanvaVoModel.lanvaVoRecordModelList) {
                            list3.add(md.id)
                        }
                        validIds.addAll(list3)
                        if (!validIds.contains(id)) {
                            invalidIds!!.add(id)
                        }
                    }
                    // Stale bitmaps are released in one pass and removed in a second, so every one
                    // is released before its entry leaves the map.
                    for (id in invalidIds!!) {
                        node.penBitmapCache[id]?.release()
                    }
                    for (id in invalidIds) {
                        node.penBitmapCache.remove(id)
                    }
                }
                node.yellowMaskType = type!!
                // The node's model takes the incoming values only after pruning, because the count
                // comparison above needs the old local sizes; type must be non-null.
                makeupModel.copyValueFrom(portraitMakeupModel)
            }
            5 -> {
                val renderer = target as TuneReshapeRenderNode
                val rp = payload as ReLensAppProcessContext
                val callback = extra as TuneReshapeRenderNode.ReshapeCallback
                Log.e("bbbb", "reShapeMoveStop55")
                // The mesh program is ensured before it is read, and a null program fails the
                // assertion. mesh is null when there is no plump effect, and that null is still
                // passed on.
                renderer.ensureMeshProgram()
                val program = renderer.meshProgram
                program!!
                val effect = program.plumpEffect
                val mesh = effect?.readPixels()

                Log.e("bbbb", "reShapeMoveStop66")
                // The read pixels and the callback go to the process context's serial queue as a
                // DispatchTask instead of being handled here.
                rp.runSerially(DispatchTask(14, callback, mesh))
            }
            6 -> {
                // Forwards all three casts, nulls included, to the builder's static completion
                // handler.
                NewPrjFileBuilder.onBuildDone(
                    target as NewPrjFileBuilder?,
                    payload as NewPrjFileBuilder.BuildTag?,
                    extra as PrjFileModel?,
                )
            }
            7 -> {
                val params = target as BeautyRenderParams?;
                val colorState = payload as EyeOverlayFilter?;
                val texture = extra as GlTexture?;
                // Strength is smoothStep(0.25, the right side's view) times
                // inverseLerpClamped(0.5, 0.75, the right eye's score).
                colorState!!.vertexBuffer = params!!.getRightEyeBuffer();
                colorState.strength = GeometryUtils.smoothStep(0.25f, params.noseBrightness) *
                        CommonUtils.inverseLerpClamped(0.5f, 0.75f, params.averageJawScale());
                val localColorModel = ColorModel()
                texture!!
                params.applyHandlerValue(12, 1, localColorModel)
            }
            else -> {
                val exporter = target as GLVideoExporter
                var ret = payload as ExportResult?;

                // Waits for the video, GL, audio and mux futures in that order and clears each
                // reference after its get returns. A null future or a failed get ends the sequence
                // and leaves the later futures set.
                try {
                    exporter.videoTaskFuture!!.get()
                    exporter.videoTaskFuture = null
                    exporter.glTaskFuture!!.get()
                    exporter.glTaskFuture = null
                    exporter.audioTaskFuture!!.get()
                    exporter.audioTaskFuture = null
                    exporter.muxTaskFuture!!.get()
                    exporter.muxTaskFuture = null
                } catch (e: Exception) {
                    Log.e("GLVideoExporter", "notifyEndInEventThreadWithErr: ", e)
                    // Any such failure replaces the result with code 1006, a message that embeds
                    // the earlier result, and the exception.
                    ret = ExportResult(
                        1006,
                        "future.get()未知错误  原notify信息：" + ret, e
                    )
                }

                // state returns to 0 under stateLock whether or not the waits succeeded, and only
                // after that is the segment result, success or error, reported with the export
                // config.
                synchronized(exporter.stateLock) {
                    exporter.state = 0
                }
                exporter.exportParams.onSegmentReady(exporter.exportConfig, ret)
            }
        }
    }
}
