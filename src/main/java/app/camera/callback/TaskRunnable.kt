/*
 * Executes one task per run, selected by taskId, treating target and argument as the objects that
 * task acts on. Most branches either copy model values into render nodes or detach views, or else
 * do blocking work such as file copies, gallery saves, bitmap analysis and asset reads. That
 * blocking work then hands its outcome on by posting another runnable built from the same target,
 * often to the main thread. Branches keep no state in this class; they change fields of target or
 * argument, or of global holders such as WatermarkSizer and DalnoZaUtils. Some branches assume a
 * calling thread: branch 23 throws on the main thread, while branches that touch views expect a
 * thread where those views may be changed.
 */
package app.camera.callback

import app.pageeditor.EditPageActions


import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.util3.MediaUtil
import analytics2.Analytics
import app.bitmap.BitmapUtil
import bokeh.BokehResManager
import bokeh.ResDownloadCallback
import bokeh.ResInfoJsonReader
import app.dispatch6.CommonUtils
import app.dispatch6.TaggedRunnable
import app.dispatch6.TaskRunnable4
import depth.util.DepthUtils
import dispatch.DispatchRunnable
import app.page.flare.RunnableDispatcher
import app.enhance.actions.EnhanceExecuteRunnable
import app.belledor.BelleDorOptionPageContext
import app.enhance.remote.BelleDorManager2
import app.enhance.remote.UploadTaskRunnable
import app.media4.GLVideoExporter
import tracking2.FrameSequence
import app.frame.config.FrameListConfig
import frame.menu.FrameMenuPage
import assets.FrameResDownloadCallback
import app.media2.ImageMediaManager
import app.dispatch.DispatchRunnable as GroupTaskRunnable
import app.renvovo.EnhanceLauncher
import app.renvovo.EnhanceMediaPaths
import app.renvovo.ImageLoadRequest
import app.renvovo.WatermarkSizer
import util2.JsonUtils
import app.dalnoza.DalnoZaUtils
import app.lens3.LensParamsPresetConfig
import app.base.PageNavigator
import torlaRex.PageTaskRunnable
import app.prjfile.save.SourceReader
import app.camera.topmore.PortraitCameraTopMoreHolder
import app.preference.PreferenceStore
import app.preview2.Depth2DScenePreviewNode
import scope.PrjFileHelper
import video.decoder.VideoDecoder
import executor.factory.ShootOperationExecutor
import analytics.ThreadUtils
import app.selneTro.TuneFlareNode
import app.context.ThreadUtil
import unlock.UnlockState
import util.MainThread
import util.MathUtil
import video.render.VPGLRenderer
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexPageContext
import com.weltetec.depthEditor.app.page.melmemex.entity.QueryReportListResponse
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model.ContinuousOperationModel
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.cyriLix.render.MakeupNode
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.evlavel.res.DownloadEvent
import com.weltetec.evlavel.res.ResInfoBean
import com.prilaren.aecommon.text.AppUIRegularTextView
import com.prilaren.focus.HighlightExtractor
import com.prilaren.vavcomposition.export.ExportConfig
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Request

/**
 * Runs one of several tasks chosen by taskId, with target and argument cast to the types that task
 * expects; a mismatched type throws ClassCastException. An id not listed does nothing.
 */
class TaskRunnable(val taskId: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (taskId) {
            3 -> {
                // A null response is allowed; the SCALE event below is still dispatched in that
                // case.
                val result = target as QueryReportListResponse?
                val context = argument as MelmeMexPageContext
                if (result != null) {
                    val reportInfos = result.reportInfos
                    if (!reportInfos.isEmpty()) {
                        // hasReport is only ever raised here, never cleared, so an empty report
                        // list leaves an earlier true in place.
                        context.hasReport = true
                    }
                }
                context.dispatchEvent(Event.EventPresets.SCALE)
            }
            4 -> {
                target as CameraAreaView2
                argument as CameraMediaBean
                CameraAreaView2.saveVideoFramesWithDefaults(target, argument, 14)
            }
            5 -> {
                target as ShootOperationExecutor
                val callbackAfterLoad = argument as Runnable?
                try {
                    try {
                        // Existence is checked on the absolute path under filesDir, while the
                        // loader below is given only the relative path.
                        val configPath = CommonUtils.appContext!!.filesDir.toString() + File.separator + "config/camera/continuous_shoot_operation.json"
                        if (File(configPath).exists()) {
                            target.model = DepthUtils.loadJsonObject(
                                    ContinuousOperationModel::class.java,
                                    "config/camera/continuous_shoot_operation.json"
                            )
                        }
                        // The loader may return null, so a default model is installed; after this
                        // block the model is not null unless an unchecked exception escaped.
                        if (target.model == null) {
                            target.model = ContinuousOperationModel()
                        }
                    } catch (e: IOException) {
                        target.model = ContinuousOperationModel()
                        e.printStackTrace()
                    }
                } finally {
                    // Runs even when loading throws something other than IOException, so a waiting
                    // caller is always notified; such an exception still propagates afterwards.
                    callbackAfterLoad?.run()
                }
            }
            6 -> {
                target as AppUIRegularTextView
                argument as CameraBottomParamsFragment
                target.setVisibility(View.GONE)
                argument.binding.ivSaveRecipe.setVisibility(View.VISIBLE)
            }
            7 -> {
                target as PortraitFacePanel
                argument as ViewGroup
                // binding must be non-null; because it is cleared afterwards, a second run of this
                // task on the same panel throws at the !!.
                val b = target.binding!!
                argument.removeView(b.root)
                target.binding = null
            }
            8 -> {
                target as ViewGroup
                argument as PortraitCameraTopMoreHolder
                // Same rule as branch 7: the holder's binding must be set, and it is cleared after
                // its root leaves the group.
                val b = argument.binding!!
                target.removeView(b.root)
                argument.binding = null
            }
            9 -> {
                target as Ref.ObjectRef<String>
                argument as CameraMediaBean
                // Either entitlement sends the capture straight to enhancement with its media
                // path; otherwise the introduce page is shown. Both paths first request the image
                // held in the ObjectRef with the same code 3.
                if (NewUserBenefitManager.isCameraBenefitActive() || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    // WatermarkSizer.mode is global, so this value stays in effect for later users
                    // of that class.
                    WatermarkSizer.mode = 1
                    ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.load(3, target.element)
                    EnhanceLauncher.launch(argument.path, false, null)
                } else {
                    ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.load(3, target.element)
                    EnhanceIntroducePageContext(PageNavigator.Holder.instance, 3).showThisPage()
                }
            }
            10 -> {
                target as MakeupNode
                argument as TuneBeautyModel
                target.beautyModel.copyValueFrom(argument)
                // The face points of the updated model are packed once and published both as a
                // serialized array and as the sequence object through DalnoZaUtils statics.
                val f = FrameSequence.fromList(target.beautyModel.facePoint)
                DalnoZaUtils.sharedFloats = f.serialize()
                DalnoZaUtils.faceArr = f
                System.currentTimeMillis()
            }
            11 -> {
                target as BaseEditPageContext
                val manager = target.serviceManager
                // The mode switch happens before the frame is selected; argument may be null and
                // is passed on as is.
                manager.toneCurveModule.switchMode(8)
                manager.presetModule.selectFrame(argument as String?)
            }
            12 -> {
                target as FrameMenuPage
                argument as BasePageContext<*>
                target.frameChangePending = true
                target.reloadFrameItems()
                // The frame id is read after the reload, from the current render model.
                val selectedFrameId = target.modelProvider.get().renderModel.getFrameModel().getFrameId()
                // Pro frames stay locked unless some entitlement is active
                if (!UnlockState.Holder.instance.isActive() && FrameListConfig.getInstance().isPro(selectedFrameId)
                        && !NewUserBenefitManager.isCameraBenefitActive() && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    // Page contexts of any other type get neither a show nor a dismiss.
                    if (argument is BaseEditPageContext) {
                        argument.purchaseHelper.show(4)
                    } else if (argument is BaseResultPageContext) {
                        argument.statsDelegate.show(4)
                    }
                } else {
                    if (argument is BaseEditPageContext) {
                        argument.purchaseHelper.dismiss()
                    } else if (argument is BaseResultPageContext) {
                        argument.statsDelegate.dismiss()
                    }
                }
            }
            13 -> {
                target as Depth2DScenePreviewNode
                argument as PositionTransformModel
                target.positionTransformModel.copyValueFrom(argument)
            }
            14 -> {
                target as TuneFlareNode
                argument as TuneFlareModel
                target.flareModel.copyValueFrom(argument)
            }
            15 -> {
                target as EditPageActions
                argument as String

                try {
                    // Decoding, flipping and pixel copy all run on the calling thread; any
                    // failure, including a null from either bitmap call hitting the !!, lands in
                    // the catch and posts PageTaskRunnable with 2.
                    val bitmap = BitmapUtil.decodeLocationSampled(
                            target.pageContext.prjFileModel.getOrigFileMmd().toFileLocation()
                    )!!
                    val width = bitmap.width
                    val height = bitmap.height
                    val tmpBitmap = BitmapUtil.flipVertical(bitmap)!!
                    // Sized at four bytes per pixel: a 1000x800 bitmap needs 3,200,000 bytes.
                    val pixels = ByteArray(width * height * 4)
                    tmpBitmap.copyPixelsToBuffer(ByteBuffer.wrap(pixels))
                    tmpBitmap.recycle()
                    val highlightExtractor = HighlightExtractor()
                    highlightExtractor.prepare(width, height, pixels)
                    val lensParamsPresetValueBean: LensParamsPresetValueBean? = LensParamsPresetConfig.INSTANCE.getPresetValue(argument)
                    // An id with no preset posts RunnableDispatcher with 2 and skips highlight
                    // detection.
                    if (lensParamsPresetValueBean == null) {
                        ThreadUtils.post(RunnableDispatcher(target, 2))
                    } else {
                        // The extractor's threshold is stored in the preset bean and then read
                        // back as the detection threshold, so the bean keeps the value actually
                        // used.
                        lensParamsPresetValueBean.asterismThreshold = highlightExtractor.getThreshold()
                        target.connectInfos = highlightExtractor.detectHighlights(lensParamsPresetValueBean.asterismThreshold.toFloat())

                        ThreadUtils.post(DispatchRunnable(target, 7))
                    }

                } catch (e: Exception) {
                    ThreadUtils.post(PageTaskRunnable(target, 2))
                }


            }
            16 -> {
                target as BaseImageEnhancePageContext
                argument as String?
                ImageMediaManager.saveImageToGallery(target.activity, argument)

                // The gallery save always happens; the follow-up is posted only while the page is
                // still open, so a finished page gets the save without a UI update.
                if (!target.finished) {
                    ThreadUtil.postOnMain(RunnableTaskDispatcher(target, 3))
                }
            }
            17 -> {
                target as EnhanceExecuteRunnable
                argument as String?
                val enhancePageContext = target.context
                ImageMediaManager.saveImageToGallery(enhancePageContext.activity, argument)

                // Same order as branch 16, but the page comes from the runnable's context and the
                // follow-up is RunnableDispatcher with 8.
                if (!enhancePageContext.finished) {
                    ThreadUtil.postOnMain(RunnableDispatcher(target, 8))
                }
            }
            18 -> {
                target as BelleDorManager2
                argument as BelleDor
                // Both the new path and the edit file must be non-null; the copy result, even
                // false, is posted with the path to UploadTaskRunnable on the main thread.
                val path: String? = EnhanceMediaPaths.createMediaFilePath()
                val saveSuccess: Boolean = PrjFileHelper.copyFileXor(argument.editMedia.file!!, path!!)
                MainThread.post(UploadTaskRunnable(target, saveSuccess, argument, path))
            }
            19 -> {
                target as BelleDorOptionPageContext
                argument as String?
                val uri: Uri? = ImageMediaManager.saveImageToGallery(target.enhanceContext.activity, argument)
                // uri may be null when the save fails and is posted as is under tag 18.
                MainThread.post(TaggedRunnable(18, target, uri))
            }
            20 -> {
                target as String
                argument as (MediaSaveResult) -> Unit
                val mediaFile = File(target)
                val mediaSaveResult: MediaSaveResult = MediaUtil.saveImageToAlbum(App.instance, mediaFile)
                // The source file is deleted only after a successful album save, so a failed save
                // keeps it; the result reaches the callback on the main thread either way.
                if (mediaSaveResult.isSaveSuccess()) {
                    if (mediaFile.exists()) {
                        mediaFile.delete()
                    }
                }
                MainThread.post(TaskRunnable4(23, mediaSaveResult, argument))
            }
            21 -> {
                target as ElvoLiaFirstLevelPreviewNode
                argument as String
                // The old buffer is destroyed and cleared before the new path is set, so the node
                // holds no bitmap from the previous image.
                target.bitmapBuffer?.destroy()
                target.bitmapBuffer = null
                target.imagePath = argument
            }
            22 -> {
                target as FrameResDownloadCallback
                argument as String?
                target.manager.pendingDownloads.remove(argument)
            }
            23 -> {
                target as BokehResManager
                argument as String?
                target.eventBus.post(DownloadEvent.createStart())
                val reader = ResInfoJsonReader.Holder.instance
                // Locking on the shared reader makes the one-time load and the lookup atomic
                // across threads.
                val flareImgName: String? = synchronized(reader) {
                    // This branch must run off the main thread; the check sits inside the lock,
                    // before any asset read.
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        throw RuntimeException("???")
                    }
                    // The resource table is read from assets once, on first use
                    if (!reader.loaded) {
                        val json = CommonUtils.readAssetText("module_evlaVel/res.json")
                        try {
                            for (bean in JsonUtils.readList(json, ResInfoBean::class.java) as ArrayList<ResInfoBean>) {
                                reader.resInfoMap.put(bean.id, bean)
                            }
                        } catch (e: IOException) {
                            Log.e("ResInfoJsonReader", "getFlareImgNameOfRes: ", e)
                        }
                        // loaded is set even after a parse failure, so the file is not read again
                        // and later lookups see only entries added before the failure.
                        reader.loaded = true
                    }
                    val bean = reader.resInfoMap.get(argument)
                    if (bean == null) "" else bean.flareImgName
                }
                val url = BokehResManager.rootDir + flareImgName
                val request: Request = Request.Builder()
                        .url(url)
                        .build()
                // The download runs asynchronously; ResDownloadCallback receives the manager and
                // the resource id.
                target.httpClient.newCall(request).enqueue(ResDownloadCallback(target, argument))
            }
            24 -> {
                target as VPGLRenderer
                argument as CountDownLatch
                // With no render target only the latch is released.
                val r: SourceReader? = target.renderTarget
                if (r != null) {
                    Log.e("VPlayer release", "release")
                    (r.source as VideoDecoder).release()
                    System.gc()
                    target.renderTarget = null
                }
                // Counted down on every path, so a thread waiting on this latch is released
                // whether or not a decoder was freed.
                argument.countDown()
            }
            25 -> {
                target as GLVideoExporter
                argument as ExportConfig
                // The lock guards the slot pool and the track fields; it is released in the
                // finally below.
                target.poolLock.lock()
                val activityManager: ActivityManager? = Analytics.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
                var totalMemSize: Float = -1.0f
                if (activityManager != null) {
                    activityManager.getMemoryInfo(memoryInfo)
                    // Bytes to decimal gigabytes: 8,000,000,000 bytes gives 8.0. Without an
                    // ActivityManager the value stays -1.
                    totalMemSize = memoryInfo.totalMem / 1000.0f / 1000.0f / 1000.0f
                }
                // The frame pool may use a twentieth of the device memory
                val poolLimitBytes: Long = (totalMemSize / 20.0 * 1000.0 * 1000.0 * 1000.0).toLong()
                val frameBytes: Long = (argument.width * argument.height * 4).toLong()
                // With 8.0 the limit is 400,000,000 bytes; a 1920x1080 frame is 8,294,400 bytes,
                // so 48 slots fit before clamping with bounds 3 and 10. A memory size of -1 gives
                // a negative count here.
                val maybeSlotCount: Int = (poolLimitBytes.toDouble() * 1.0 / frameBytes.toDouble()).toInt()
                target.slotCount = MathUtil.clamp(maybeSlotCount, 3, 10)
                // The pool is rebuilt from empty on each run and holds exactly slotCount fresh
                // slots.
                target.frameSlots.clear()
                val start: Int = target.slotCount
                val slots: MutableList<GLVideoExporter.FrameSlot> = target.frameSlots
                for (i in 0 until start) {
                    slots.add(GLVideoExporter.FrameSlot())
                }
                try {
                    target.lastVideoTrack = -1
                    target.lastAudioTrack = start - 1
                } finally {
                    target.poolLock.unlock()
                }
                // Every run-state flag is reset before the four tasks are submitted, so no task
                // starts with flags left from an earlier export.
                target.glThreadIdle = false
                target.videoDrained = false
                target.videoEos = false
                target.audioDrained = false
                target.cancelled = false
                target.stopped = false
                // Each of the four executors gets one task built from the exporter, and its future
                // is kept on the target.
                target.videoTaskFuture = target.primaryGlExecutor.submit(DispatchRunnable(target, 23))
                target.glTaskFuture = target.secondaryGlExecutor.submit(PageTaskRunnable(target, 26))
                target.audioTaskFuture = target.audioExecutor.submit(GroupTaskRunnable(target, 26))
                target.muxTaskFuture = target.frameExecutor.submit(com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable(target, 11))
            }
        }
    }
}
