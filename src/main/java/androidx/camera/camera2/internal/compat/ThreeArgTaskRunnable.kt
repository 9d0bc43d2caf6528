/*
 * Bundles one deferred job with its three inputs so it can be handed on as a plain Runnable. The
 * constructor stores a kind code and three untyped arguments. run switches on the code, casts each
 * argument to the type that branch expects and does the work. Several branches then pass results
 * on by posting further runnables through MainThread, ThreadUtil or ThreadUtils. The branches
 * share no state with each other: each reads and writes only objects passed in as arguments, and a
 * wrong argument type surfaces as a ClassCastException from run.
 */
package androidx.camera.camera2.internal.compat

import app.depth.analysis.DepthAnalysisController
import analytics2.Analytics
import app.context.AppInfo
import app.context.ThreadUtil
import sydeza.BeautyRenderParams
import app.bitmap.BitmapUtil
import app.dispatch4.PortraitMenuState
import app.task4.CallbackRunnable
import app.camera.tasks.CameraResetRunnable
import colordata.ColorModel
import depth.util.DepthUtils
import app.dispatch6.MultiTaskRunnable2
import app.func.Utils2
import geometry2.GeometryUtils
import app.gl6.GlTexture
import util.MainThread
import app.view.layout.BitmapUtils
import util2.JsonUtils
import listener.ErrorListener
import elvolia.ElvoLiaPaths
import app.pose.PoseExtractor
import app.beauty.presets.TuneWhiteBalanceConfigRepository
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneWhiteBalance._2ndLMenuTuneWhiteBalanceParamsTabConfigModel
import app.prjfile.save.NewPrjFileBuilder
import prjfile.PrjFileJsonUtil
import app.prjfile.save.ProjectFileManager
import app.depth.ReLensAppProcessContext
import eyefilter.EyeOverlayFilter
import app.dispatch6.CommonUtils
import app.dispatch6.TaskRunnable5
import app.util3.StorageInfo
import task.TaskRunnable
import analytics.ThreadUtils
import android.graphics.Bitmap
import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.SwitchConsumer
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumVipPreview
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.WatermarkSizeTask
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigSyncManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.databinding.PageCameraAlbumVipResourcePreviewBinding
import com.prilaren.utils.EncryptShaderUtil
import com.prilaren.vavcomposition.utils.file.FileLocation
import kotlin.jvm.internal.Ref

/** Runs one of several deferred tasks, selected by [kind], on the three captured arguments. */
class ThreeArgTaskRunnable : Runnable {
    @JvmField val kind: Int
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?

    constructor(arg1: Any?, kind: Int, arg2: Any?, arg3: Any?) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    override fun run() {
        // Kinds 1 through 11 each have their own branch; any other value, including 0 or a
        // negative code, falls through to the else branch.
        when (kind) {
            11 -> {
                val model = arg1 as ProjectFileManager
                val prjId = arg2 as String
                val callback = arg3 as Runnable
                // If removing the project throws, the DispatchRunnable kind 9 is posted before the
                // throwable is rethrown, so the callback side hears of it even though run then
                // fails; CallbackRunnable kind 21 is posted only when removal returns normally.
                try {
                    model.prjFileCache.removeProject(prjId)
                } catch (e: Throwable) {
                    MainThread.handler.post(com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable(callback, 9))
                    throw e
                }
                MainThread.handler.post(CallbackRunnable(callback, 21))
            }
            10 -> {
                val builder = arg1 as NewPrjFileBuilder
                val buildTag = arg2 as NewPrjFileBuilder.BuildTag
                val model = arg3 as PrjFileModel
                // Passes the three arguments on unchanged; all the work happens in onBuildDone.
                NewPrjFileBuilder.onBuildDone(builder, buildTag, model)
            }
            9 -> {
                val prjId = arg1 as String
                val callback = arg2 as kotlin.jvm.functions.Function1<PrjFileModel?, Unit>
                val folderLocation = arg3 as FileLocation
                // Any Exception from building, serializing or writing, including the
                // JsonProcessingException rethrown below, lands in the outer catch, so the
                // callback receives either the new model or null.
                try {
                    val prj = PrjFileModel(prjId, FileLocation(ElvoLiaPaths.getEnhanceDir(prjId), 0))
                    // Both version fields start at the latest model version because this branch
                    // always creates a fresh project.
                    prj.renderModel.elvoLiaModel.version = ElvoLiaModel.latestVersion
                    prj.renderModel.elvoLiaModel.createVersion = ElvoLiaModel.latestVersion
                    prj.setAppVersionCode(AppInfo.getVersionCode())
                    // A serialization error is logged and rethrown, so the write below does not
                    // run.
                    val content = try {
                        PrjFileJsonUtil.mapper.writeValueAsString(prj)
                    } catch (e: JsonProcessingException) {
                        Log.e("PrjFileJsonUtil", "writeValueAsString: ", e)
                        throw e
                    }
                    val success = CommonUtils.writeStringAtomically(ElvoLiaPaths.getProjectJsonPath(prj.id), content)
                    // When the atomic write reports failure, nothing is recorded in the project
                    // store.
                    if (!success) {
                        callback.invoke(null)
                    } else {
                        val sp = ElvoLiaPaths.prjStore
                        // The folder path is the key and the project id the value, and commit runs
                        // before the callback is invoked.
                        sp.putString(folderLocation.path, prjId)
                        sp.commit()
                        callback.invoke(prj)
                    }
                } catch (e: Exception) {
                    callback.invoke(null)
                }
            }
            8 -> {
                val direction = arg1 as DepthAnalysisController
                val exception = arg2 as ReLensAppProcessContext
                val ownerDetector = arg3 as PrjFileModel
                val base = exception.origImageNode
                // The processing flag is cleared only after the subject path has been submitted;
                // pageContext must be a BaseEditPageContext or the cast throws.
                base.submitSubjectPath(ownerDetector.depthBitmapPath)
                val baseEditPageContext = direction.pageContext as BaseEditPageContext
                baseEditPageContext.processing = false
                exception.switchToMainEditNode()
                direction.postEvent(Event.EventPresets.SCALE)
            }
            7 -> {
                val isCallback = arg1 as Int?
                val flag = arg2 as Ref.BooleanRef
                val process = arg3 as java.util.concurrent.CountDownLatch
                // A null or non-positive result sets the shared flag to false; otherwise the flag
                // keeps whatever value it already had. Counting down afterwards means a thread
                // waiting on this latch reads the flag only after this write, as CountDownLatch
                // orders the two.
                if (isCallback == null || isCallback <= 0) {
                    flag.element = false
                }
                process.countDown()
            }
            6 -> {
                val repository = arg1 as TuneWhiteBalanceConfigRepository
                val categories = arg2 as List<_2ndLMenuTuneWhiteBalanceParamsTabConfigModel>
                val holder = arg3 as Map<String, _2ndLMenuTuneWhiteBalanceParamsTabConfigModel>
                repository.configs = categories
                repository.configsById = holder
                // Pending callbacks receive the new configs before loaded is set and before the
                // list is cleared.
                for (callback in repository.pendingCallbacks) {
                    callback.onResult(repository.configs)
                }
                repository.loaded = true
                repository.loading = false
                repository.pendingCallbacks.clear()
            }
            5 -> {
                val output = arg1 as PortraitMenuState
                val input = arg2 as TuneBodyModel
                val bitmap = arg3 as BodyEditState.BodyMode
                val y = output.modelProvider
                var source: Bitmap? = null
                try {
                    val origin = y.get().origFile.fileFrom
                    // Origin 1 decodes from assets by path and origin 0 from a file by absPath;
                    // any other origin leaves source null and takes the failure path.
                    if (origin == 1) {
                        source = BitmapUtil.decodeAssetFileLimit(1000000, y.get().origFile.path)
                    } else if (origin == 0) {
                        source = BitmapUtil.decodeFileLimit(1000000, y.get().origFile.absPath, true)
                    }
                    if (source == null) {
                        // A null decode and any exception both post the same TaskRunnable5 kind 23
                        // to the main thread.
                        ThreadUtil.postOnMain(TaskRunnable5(output, 23))
                    } else {
                        val poseSet = PoseExtractor.extract(source)
                        // The decoded bitmap is recycled as soon as the poses are extracted, so
                        // only the pose set and the original arguments travel to the main-thread
                        // task.
                        source.recycle()
                        ThreadUtil.postOnMain(MultiTaskRunnable2(3, output, input, poseSet, bitmap))
                    }
                } catch (e: Exception) {
                    ThreadUtil.postOnMain(TaskRunnable5(output, 23))
                }
            }
            4 -> {
                val previousPreview = arg1 as CameraMediaBean
                val output = arg2 as CameraAlbumVipPreview
                val input = arg3 as PageCameraAlbumVipResourcePreviewBinding
                // The file size is read here, and only the resulting number is handed to
                // WatermarkSizeTask on the main thread.
                val d = util2.FileUtils2.getSizeMb(previousPreview.path).toDouble()
                ThreadUtil.postOnMain(WatermarkSizeTask(output, input, d))
            }
            3 -> {
                val direction = arg1 as TuneFilterParamsLoader
                val bitmap = arg2 as List<_2ndLMenuTuneFilterCategoryConfigModel>
                val data = arg3 as MutableList<_2ndLMenuTuneFilterParamsConfigModel>
                for (category in bitmap) {
                    val bigKey = category.categoryConfigName
                    try {
                        // With forceNetworkRead set, each category file is read from assets under
                        // configPath; otherwise it comes from the full path that DepthUtils builds
                        // from the category name. A null parse result adds nothing but does not
                        // stop the loop.
                        if (ConfigSyncManager.forceNetworkRead) {
                            val buffer = EncryptShaderUtil.instance.getShaderStringFromAsset(direction.configPath + bigKey)
                            val list = JsonUtils.fromJsonParametric(ArrayList::class.java, buffer, _2ndLMenuTuneFilterParamsConfigModel::class.java) as List<_2ndLMenuTuneFilterParamsConfigModel>?
                            if (list != null) {
                                data.addAll(list)
                            }
                            continue
                        }
                        val buffer = EncryptShaderUtil.instance.getShaderFromFullPath(DepthUtils.getConfigFilePath(bigKey))
                        val list = JsonUtils.fromJsonParametric(ArrayList::class.java, buffer, _2ndLMenuTuneFilterParamsConfigModel::class.java) as List<_2ndLMenuTuneFilterParamsConfigModel>?
                        if (list != null) {
                            data.addAll(list)
                        }
                    } catch (e: Exception) {
                        // The first failing category abandons the whole load. PostedTaskRunnable
                        // kind 11 is posted and the final dispatch never happens, although entries
                        // already added to data stay there.
                        e.printStackTrace()
                        ThreadUtils.post(androidx.activity.PostedTaskRunnable(direction, 11))
                        return
                    }
                }
                // Drop parameters that need a newer app version than the installed one.
                val outdated = ArrayList<_2ndLMenuTuneFilterParamsConfigModel>()
                // Outdated entries are collected first and removed afterwards, because removing
                // from data while iterating over it would break the iteration. For example, with
                // an installed version code of 118, an entry with code 120 is removed and one with
                // code 118 stays.
                for (paramsConfig in data) {
                    if (paramsConfig.getVersionControlCode() > AppInfo.getVersionCode()) {
                        outdated.add(paramsConfig)
                    }
                }
                data.removeAll(outdated)
                val protocolMessage = HashMap<Any, Any>()
                // SwitchConsumer kind 2 fills protocolMessage from every remaining entry, and the
                // filtered list and the map are posted together.
                Utils2.forEach(data, SwitchConsumer(protocolMessage, 2))
                ThreadUtils.post(dispatch.DispatchRunnable(direction, 1, data, protocolMessage))
            }
            2 -> {
                val menuState = arg1 as Bitmap?
                val checker = arg2 as CameraAreaView2
                val item = arg3 as PhotoResult
                // The space check passes 0L as the required amount. Saving happens only when the
                // check passes and the bitmap is valid; otherwise an analytics event is sent
                // instead.
                val isFocused = StorageInfo.hasEnoughSpace(0L)
                if (isFocused && BitmapUtils.isValid(menuState)) {
                    System.currentTimeMillis()
                    val bytes = item.bytes
                    CameraAreaView2.saveOriginalPhoto(checker, menuState!!, bytes, true, null, 0)
                } else {
                    Analytics.sendEvent("\u8fde\u62cd\u6a21\u5f0f_\u4fdd\u5b58\u5931\u8d25\u6b21\u6570")
                }
                // The reset is posted on both paths. It receives the space result rather than
                // whether the save ran, so enough space with an invalid bitmap still passes true.
                ThreadUtils.post(CameraResetRunnable(checker, isFocused))
            }
            1 -> {
                val addr = arg1 as ErrorListener.ActionArgs
                val target = arg2 as ErrorListener
                val handler = arg3 as Exception
                // Unpacks the action arguments so the listener receives clazz, at and the
                // exception as separate values.
                target.onError(addr.clazz, addr.at, handler)
            }
            else -> {
                // Every kind without its own branch runs this update, so the caller must pass
                // BeautyRenderParams, EyeOverlayFilter and GlTexture in that order.
                val mediaBean = arg1 as BeautyRenderParams
                val previousPreview = arg2 as EyeOverlayFilter
                val output = arg3 as GlTexture
                // The filter's vertex buffer is replaced with the left-eye buffer before the
                // strength is computed and set.
                previousPreview.vertexBuffer = mediaBean.getLeftEyeBuffer()
                val d = GeometryUtils.smoothStep(0.25f, mediaBean.cheekBrightness)
                // The strength is the product of the two factors, so it is zero whenever either
                // factor is zero; with an eye score of 0.625 the second factor is 0.5, halfway
                // between 0.5 and 0.75.
                val d2 = CommonUtils.inverseLerpClamped(0.5f, 0.75f, mediaBean.averageLipScale())
                val f = d2 * d
                previousPreview.strength = f
                val colorModel = ColorModel()
                val l = output.width
                mediaBean.applyHandlerValue(12, 0, colorModel)
            }
        }
    }
}
