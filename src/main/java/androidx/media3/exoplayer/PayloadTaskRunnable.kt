/*
 * Runs one deferred job picked by an integer code, unpacking its three untyped payloads by casting
 * them to the types that code expects, so whoever builds the runnable must pass objects that match
 * that code's casts. The jobs include album import checks, page launches, photo decoding for GL
 * rendering, tuning-filter config loading, face and scene analysis of a project image, and mask
 * caching. Many of them end by posting another runnable (RunnableDispatcher, TaskRunnable,
 * TaskRunnable2 or similar) to the main or a worker thread, so results travel onward as new tasks
 * rather than as return values. The runnable keeps no state of its own beyond its four constructor
 * values.
 */
package androidx.media3.exoplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.os.Build
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast
import album.AlbumResetTask
import album.CensorConfigConsumer
import album.CensorSwitchCallback
import sydeza.BeautyRenderParams
import app.bitmap.BitmapUtil
import app.camera.preview.CameraPreviewView2
import colordata.ColorModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView.ResultAnimationListener
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjLoadTask
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMaskNode
import com.weltetec.depthEditor.app.serviceManager.config.ConfigSyncManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import com.weltetec.depthEditor.databinding.PageCameraResultThumbnailViewBinding
import com.prilaren.utils.EncryptShaderUtil
import com.prilaren.vavcomposition.export.ExportConfig
import com.prilaren.vavcomposition.export.TestExportActivity
import com.prilaren.vavcomposition.export.ExportProgressListener
import app.context.AppInfo
import app.context.ThreadUtil
import depth.util.DepthUtils
import app.dispatch7.TaskRunnable2
import app.dispatch7.RunnableDispatcher
import app.media4.ExportResult
import app.face2.FaceDetector2
import app.ixvatec.FilterResManager
import app.func.BitmapPairConsumer
import geometry2.GeometryUtils
import gl.util.GlUtil
import app.dalronex.PageContextHolder
import app.view.layout.BitmapUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import elvolia.ElvoLiaPaths
import app.dispatch6.CommonUtils
import app.media5.MediaInfo
import app.media5.MediaType2
import app.base.PageNavigator
import network.ApiClient
import util.MainThread
import app.prjfile.save.ProjectFileManager
import retrofit2.Callback
import app.page.tune.TuneTabController
import ai.segment.BitmapSegmenter
import eyefilter.EyeOverlayFilter
import share.ShareHelper
import app.depth.SubmitDataNode
import task.TaskRunnable
import app.gl6.GlTexture
import analytics.ThreadUtils
import app.toast.ToastUtils
import app.camera.watermark.WatermarkPreviewPresenter
import app.beauty.presets.TuneFilterParamsLoader
import util2.FileUtils2
import util2.JsonUtils
import app.renvovo.WatermarkSizer

/**
 * Runnable that performs one of several deferred tasks, chosen by [taskType],
 * on the three payload objects it was created with.
 */
class PayloadTaskRunnable(
    @JvmField val payloadA: Any?,
    @JvmField val taskType: Int,
    @JvmField val payloadB: Any?,
    @JvmField val payloadC: Any?,
) : Runnable {
    /**
     * Dispatches on taskType. A code with no branch does nothing, and a payload of the wrong type
     * fails its cast with a ClassCastException before any work is done.
     */
    override fun run() {
        when (taskType) {
            // Import path for a picked album item. payloadB says whether the earlier permission or
            // size check passed, and payloadC is the chosen item, which must be non-null whenever
            // that flag is true.
            2 -> {
                val albumPageContext = payloadA as AlbumPageContext
                val booleanValue = payloadB as Boolean
                val fileItem = payloadC as FileItem?
                val loadingFlag = albumPageContext.loadingFlag
                if (!booleanValue) {
                    ToastUtils.show(R.string.imagesize_unauthorized)
                    loadingFlag.set(false)
                    return
                }

                fileItem!!.getFileLocation().getAbsPath()
                val fileLocation = fileItem.fileLocation
                // Demo items skip every check below and go straight to the censor check at the end
                // of this branch.
                if (!fileItem.isDemo()) {
                    // Outside purchase mode the item is routed in this order: album mode 12 sends
                    // it to the censor check, an existing project file is reopened, and anything
                    // else has its bitmap loaded asynchronously.
                    if (!albumPageContext.isPurchaseMode) {
                        if (albumPageContext.albumMode == 12) {
                            albumPageContext.submitCensorCheck(fileItem, false)
                            return
                        }

                        if (ProjectFileManager.InstanceHolder.INSTANCE.hasPrjFile(fileItem.fileLocation)) {
                            // AlbumResetTask is passed as the completion action for opening the
                            // existing project.
                            albumPageContext.openFile(fileItem.fileLocation, AlbumResetTask(albumPageContext, 0))
                            return
                        }

                        albumPageContext.loadBitmapAsync(fileItem, fileLocation)
                        return
                    }

                    // Purchase mode first checks the image's pixel size. If reading the size
                    // throws, including an OutOfMemoryError, both catches swallow it and the flow
                    // carries on to the config fetch below.
                    try {
                        val imageSize = BitmapUtil.readImageSize(0, fileLocation.getAbsPath())
                        // The smaller side decides rejection. For example, 7000×8000 has a minimum
                        // of 7000, which is above 6720, so it is refused. A 4000×7000 image has a
                        // minimum of 4000 and passes this test.
                        if (min(imageSize[0], imageSize[1]) > 6720) {
                            ToastUtils.show(R.string.import_picture_too_lage)
                            loadingFlag.set(false)
                            albumPageContext.purchaseHandler.hide()
                            return
                        }

                        // The item is recorded before the large-image test, so it is already set
                        // if the size warning below stops the flow.
                        albumPageContext.currentItem = fileItem
                        // The larger side decides the warning. A 4000×2000 image has a maximum of
                        // 4000, which is above 3000, so in WatermarkSizer mode 3 it triggers the
                        // warning.
                        if (max(imageSize[0], imageSize[1]) > 3000) {
                            // largeImageWarned makes the warning one-shot. On the first attempt it
                            // is set and the flow stops. A repeated attempt finds it true, skips
                            // the warning, and proceeds, and the flag is then reset at the step
                            // below.
                            if (WatermarkSizer.mode == 3 && !albumPageContext.largeImageWarned) {
                                albumPageContext.largeImageWarned = true
                                loadingFlag.set(false)
                                val sizeModel = albumPageContext.sizeModel
                                // If the size panel is already showing, no second SCALE event is
                                // dispatched.
                                if (sizeModel.visible) {
                                    return
                                }
                                sizeModel.visible = true
                                sizeModel.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                                return
                            }
                        }
                    } catch (e: OutOfMemoryError) {
                    } catch (e2: Exception) {
                    }

                    // The reset means the next large image warns again.
                    albumPageContext.largeImageWarned = false
                    // The callback wraps a consumer that holds the page context, location and
                    // item, so the fetched config result can continue the import for this item.
                    val censorCallback = CensorSwitchCallback(
                        CensorConfigConsumer(
                            albumPageContext,
                            fileLocation,
                            fileItem,
                            0
                        )
                    )
                    val apiClient = ApiClient.Holder.INSTANCE
                    val appContext = AppInfo.context
                    apiClient.getFromUrl(
                        "https://api.example",
                        "/app/compliance/censor_conf",
                        censorCallback
                    )
                    // SCALE is dispatched right after the request is started, without waiting for
                    // the response.
                    albumPageContext.dispatchEvent(Event.EventPresets.SCALE)
                    return
                }

                // Reached only for demo items, with the same censor-check call used for album mode
                // 12.
                albumPageContext.submitCensorCheck(fileItem, false)
            }

            // Opens the edit page for a project model, then hands the album context and an
            // optional runnable to RunnableDispatcher code 7.
            3 -> {
                val baseAlbumPageContext = payloadA as BaseAlbumPageContext<*>
                val prjFileModel = payloadB as PrjFileModel?
                val runnable = payloadC as Runnable?
                val editCompanion = EditPageContext.Companion
                val isDebug = PageNavigator.isDebug
                val navigator = PageNavigator.Holder.instance
                // The page is constructed and shown synchronously here. Because of that, the album
                // follow-up below always runs after the page switch has started.
                EditPageContext(
                    navigator,
                    prjFileModel!!,
                    false,
                    0.5f,
                    0.5f,
                    true,
                    4
                ).showThisPage()
                // The 500 ms delay gives the newly shown edit page time before the album-side work
                // runs.
                ThreadUtil.postDelayed(500L, RunnableDispatcher(7, baseAlbumPageContext, runnable))
            }

            // Prepares a video media description for the watermark preview.
            4 -> {
                val presenter = payloadA as WatermarkPreviewPresenter
                val cameraMediaBean = payloadB as CameraMediaBean
                val context = payloadC as Context?
                val videoType = MediaType2.VIDEO
                val path = cameraMediaBean.path
                // MediaInfo is assigned to the presenter even when it is invalid. Only the
                // follow-up RunnableDispatcher code 9 on the main thread depends on isValid.
                val mediaInfo = MediaInfo(videoType, path, null, 0)
                presenter.mediaInfo = mediaInfo
                if (mediaInfo.isValid()) {
                    ThreadUtil.postOnMain(RunnableDispatcher(9, presenter, context))
                }
            }

            // Starts a download of a filter resource. The second id may be null, and the third
            // argument is passed as true.
            5 -> {
                val filterResManager = payloadA as FilterResManager
                val targetFilterId = payloadB as String
                val secondaryId = payloadC as String?
                filterResManager.download(targetFilterId, secondaryId, true)
            }

            // Shows a captured result in the thumbnail view, with a slide-in from above.
            6 -> {
                val resultThumbnailView = payloadA as CameraResultThumbnailView
                val pageCameraResultThumbnailViewBinding = payloadB as PageCameraResultThumbnailViewBinding
                val resultPath = payloadC as String?
                if (resultThumbnailView.r != null && resultThumbnailView.context != null) {
                    // The Glide request is capped at 300×300 so the thumbnail does not decode a
                    // full-size image.
                    Glide.with(pageCameraResultThumbnailViewBinding.ivResultFront).load(resultPath)
                        .apply(RequestOptions().override(300, 300))
                        .into(pageCameraResultThumbnailViewBinding.ivResultFront)
                    val view: View = pageCameraResultThumbnailViewBinding.ivResultFront
                    // The animation starts one view-height above the resting position. With a
                    // height of 200 px it moves from Y −200 to 0.
                    val startY = -view.height
                    val listener = ResultAnimationListener(resultThumbnailView)
                    val translateAnimation =
                        TranslateAnimation(0.0f, 0.0f, startY.toFloat(), 0.0f)
                    translateAnimation.duration = 500
                    // fillAfter keeps the view at its final translated position after the 500 ms
                    // animation. The listener receives the animation callbacks for the thumbnail
                    // view.
                    translateAnimation.fillAfter = true
                    translateAnimation.setAnimationListener(listener)
                    view.startAnimation(translateAnimation)
                }
            }

            // Decodes a captured JPEG and passes it to the camera renderer. On every path the
            // consumer is either called once with (null, null) or passed on to renderPhoto, so
            // callers always get an answer.
            7 -> {
                val photoResult = payloadA as PhotoResult?
                val rawBitmapRawConsumer = payloadB as BitmapPairConsumer<Bitmap, Bitmap>?
                val cameraPreviewView = payloadC as CameraPreviewView2
                if (photoResult == null) {
                    rawBitmapRawConsumer!!.accept(null, null)
                    return
                }
                val bytes = photoResult.bytes
                val currentTimeMillis = System.currentTimeMillis()
                // The decode is timed with currentTimeMillis, but the end time is not stored.
                val decodedBitmap = try {
                    val length = bytes.size
                    val options = BitmapFactory.Options()
                    // On API 26 and above the decode asks for sRGB, so the renderer receives
                    // pixels in a known color space.
                    if (Build.VERSION.SDK_INT >= 26) {
                        options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
                    }
                    BitmapFactory.decodeByteArray(bytes, 0, length, options)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    rawBitmapRawConsumer!!.accept(null, null)
                    return
                }
                System.currentTimeMillis()
                val displayRotation = photoResult.displayRotation
                // A missing export thread on the preview view is also reported as (null, null),
                // before any GL work is attempted.
                if (cameraPreviewView.exportThread == null) {
                    rawBitmapRawConsumer!!.accept(null, null)
                    return
                }
                // A null or already recycled bitmap falls through to the (null, null) answer
                // below.
                if (decodedBitmap != null && !decodedBitmap.isRecycled) {
                    val width = decodedBitmap.width
                    val height = decodedBitmap.height
                    // Width and height are read before recycling, because the bitmap cannot be
                    // used afterwards. The texture created from it is what the renderer uses.
                    val createRgbaBitmapGlTexture = GlUtil.createRgbaBitmapGlTexture(decodedBitmap)
                    BitmapUtils.recycleBitmap(decodedBitmap)
                    val renderImpl = cameraPreviewView.cameraRenderImpl
                    // From here, renderPhoto owns delivering the result to the consumer together
                    // with the photo metadata.
                    renderImpl.renderPhoto(
                        createRgbaBitmapGlTexture,
                        width,
                        height,
                        photoResult,
                        rawBitmapRawConsumer!!
                    )
                    return
                }
                rawBitmapRawConsumer!!.accept(null, null)
            }

            // Loads tuning-filter parameter models for each category into the list in payloadC,
            // drops those that need a newer app version, and posts the list with a filterId index.
            8 -> {
                val tuneFilterParamsLoader = payloadA as TuneFilterParamsLoader
                val iterable = payloadB as Iterable<*>
                val arrayList = payloadC as MutableList<_2ndLMenuTuneFilterParamsConfigModel>
                val sharedLoader = TuneFilterParamsLoader.INSTANCE
                // Each element of the category iterable must be a
                // _2ndLMenuTuneFilterCategoryConfigModel, or the cast inside the loop throws
                // before the try.
                val companion = iterable.iterator()
                while (companion.hasNext()) {
                    val categoryConfigName =
                        (companion.next() as _2ndLMenuTuneFilterCategoryConfigModel).categoryConfigName
                    // One failing category aborts the whole load. It posts the ConfigLoadRunnable task and
                    // returns, and the models collected so far are never posted.
                    try {
                        // When the forceNetworkRead flag is set, config is read from assets using
                        // the loader's prefix plus the category name. Otherwise it is read from
                        // the full path DepthUtils builds for that name.
                        if (ConfigSyncManager.forceNetworkRead) {
                            val shaderStringFromAsset =
                                EncryptShaderUtil.instance
                                    .getShaderStringFromAsset(tuneFilterParamsLoader.configPrefix + categoryConfigName)
                            val list =
                                JsonUtils.fromJsonParametric(
                                    ArrayList::class.java,
                                    shaderStringFromAsset,
                                    _2ndLMenuTuneFilterParamsConfigModel::class.java
                                ) as List<_2ndLMenuTuneFilterParamsConfigModel>?
                            if (list != null) {
                                // A null parse result adds nothing, so an empty or
                                // unparsable-to-null category is skipped without failing the load.
                                arrayList.addAll(list)
                            }
                        } else {
                            val shaderFromFullPath =
                                EncryptShaderUtil.instance
                                    .getShaderFromFullPath(DepthUtils.getConfigFilePath(categoryConfigName))
                            val list2 =
                                JsonUtils.fromJsonParametric(
                                    ArrayList::class.java,
                                    shaderFromFullPath,
                                    _2ndLMenuTuneFilterParamsConfigModel::class.java
                                ) as List<_2ndLMenuTuneFilterParamsConfigModel>?
                            if (list2 != null) {
                                arrayList.addAll(list2)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ThreadUtils.post(androidx.activity.ConfigLoadRunnable(tuneFilterParamsLoader, 19))
                        return
                    }
                }

                // Filtering uses a second list followed by removeAll, which avoids changing
                // arrayList while iterating over it.
                val filteredOut = ArrayList<_2ndLMenuTuneFilterParamsConfigModel>()
                Log.d("_2ndLMenuTuneFilterTabS", "updateDataTask:apk版本 ${AppInfo.getVersionCode()}")
                // A model is dropped when its versionControlCode is above the installed version
                // code. With version 120, a model marked 125 is removed, while one marked 120 is
                // kept.
                arrayList.forEach { model ->
                    if (model.versionControlCode > AppInfo.getVersionCode()) {
                        filteredOut.add(model)
                        Log.d("_2ndLMenuTuneFilterTabS", "updateDataTask:过滤掉的id ${model.filterId}")
                        Log.d(
                            "_2ndLMenuTuneFilterTabS",
                            "updateDataTask: ${model.versionControlCode}"
                        )
                    }
                }
                arrayList.removeAll(filteredOut)
                // The map is keyed by filterId. If two models share an id, the later one wins in
                // the map, but both stay in the list.
                val hashMap = HashMap<Int, _2ndLMenuTuneFilterParamsConfigModel>()
                arrayList.forEach { model2 ->
                    hashMap.put(model2.filterId, model2)
                }
                // TaskRunnable code 2 delivers the filtered list and its index to the loader.
                ThreadUtils.post(TaskRunnable(tuneFilterParamsLoader, 2, arrayList, hashMap))
            }

            // Copies the mask and background paths held in two Ref holders into the body edit
            // state. An element that is not a String, or null, fails or stores null respectively.
            9 -> {
                val bodyEditState = payloadA as BodyEditState
                val maskPathRef = payloadB as Ref.ObjectRef<*>
                val bgPathRef = payloadC as Ref.ObjectRef<*>
                bodyEditState.maskPath = maskPathRef.element as String?
                bodyEditState.bgPath = bgPathRef.element as String?
            }

            // Copies a bundled share image from assets to destPath. Only if the copy succeeds is
            // RunnableDispatcher code 28 posted with the share helper and path.
            10 -> {
                val pageContextHolder = payloadA as PageContextHolder
                val destPath = payloadB as String?
                val shareHelper = payloadC as ShareHelper?
                if (FileUtils2.copyAssets(
                        pageContextHolder.context.getActivity(), "lens/share/camera_knowledge_cn.jpg", destPath
                    )
                ) {
                    ThreadUtils.post(RunnableDispatcher(28, shareHelper, destPath))
                }
            }

            // Analyses a project's original image for faces and scene, fills the tuning model, and
            // reports through one of several completion tasks posted to the main thread.
            11 -> {
                val prjFileModel = payloadA as PrjFileModel?
                val callback = payloadB as (ElvoLiaJumpData?) -> Unit
                val processContext = payloadC as ElvoLiaProcessContext?
                // Every exit path posts exactly one completion task of its own.
                run decode@{
                    try {
                        var bitmap: Bitmap? = null
                        val fileLocation = prjFileModel!!.origFile
                        val fileFrom = fileLocation.fileFrom
                        // fileFrom 1 decodes from assets by relative path and 0 decodes from the
                        // file system, both with 1000000 as the first argument. Any other value
                        // leaves the bitmap null and takes the failure path.
                        if (fileFrom == 1) {
                            bitmap =
                                BitmapUtil.decodeAssetFileLimit(1000000, fileLocation.path)
                        } else if (fileFrom == 0) {
                            bitmap =
                                BitmapUtil.decodeFileLimit(
                                    1000000,
                                    fileLocation.getAbsPath(),
                                    true
                                )
                        }
                        // When the decode yields null, DispatchRunnable code 1 is posted here.
                        // Control then leaves the block and also reaches the DeferredTaskRunnable post below.
                        if (bitmap == null) {
                            MainThread.post(DispatchRunnable(callback, 1))
                            return@decode
                        }
                        // Face detection runs on the decoded bitmap before the scene detector, and
                        // both finish before the bitmap is recycled.
                        val faces = FaceDetector2.detectFaces(App.instance, bitmap)
                        val tuneBeautyModel = prjFileModel.renderModel.tuneModel.tuneBeautyModel
                        // When faces is null, the earlier face data in the model is kept,
                        // including faceCount, which still feeds the scene-mode choice below.
                        if (faces != null) {
                            tuneBeautyModel.faceCount = faces.count
                            tuneBeautyModel.hasDetected = true
                            tuneBeautyModel.facePoint.clear()
                            tuneBeautyModel.beautyArgs.clear()
                            // Each detected frame adds one entry to facePoint and beautyArgs,
                            // which are cleared first, so their sizes equal the number of frames.
                            for (shapeFrame in faces.frames) {
                                // The layout is 4 extra values followed by x,y pairs. With
                                // pointCount 106, the array holds 4 + 212 = 216 floats.
                                val facePoints = FloatArray((shapeFrame.pointCount * 2) + 4)
                                System.arraycopy(shapeFrame.extra, 0, facePoints, 0, 4)
                                System.arraycopy(shapeFrame.points, 0, facePoints, 4, shapeFrame.pointCount * 2)
                                tuneBeautyModel.facePoint.add(facePoints)
                                tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                                tuneBeautyModel.makeupArgs.add(TuneBeautyModel.TuneSinglePersonMakeupArg())
                                tuneBeautyModel.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                            }
                        }
                        // The detector is released straight after its one call. If detectScene
                        // throws, release is skipped and the exception path runs.
                        val sceneDetector = SceneDetector()
                        val detectScene = sceneDetector.detectScene(bitmap)
                        sceneDetector.release()
                        // The default scene mode is taken from both the detected scene and the
                        // face count.
                        val sceneMode = TuneTabController.getSceneMode(detectScene, tuneBeautyModel.faceCount)
                        prjFileModel.renderModel.tuneModel.defaultSceneMode = sceneMode
                        prjFileModel.origFileMmd
                        bitmap.recycle()
                    } catch (exception: Exception) {
                        // Ordinary exceptions post PrjLoadTask and return, skipping both the
                        // success post and the DeferredTaskRunnable post. Any other Throwable, such as an Error,
                        // posts TaskRunnable2 code 8 and is then rethrown.
                        MainThread.post(PrjLoadTask(processContext!!, prjFileModel!!, callback))
                        return
                    } catch (throwable: Throwable) {
                        MainThread.post(TaskRunnable2(processContext, 8, prjFileModel, callback))
                        throw throwable
                    }
                    // The plain return is a non-local return from run(), because run is inline.
                    // That is why the success path never reaches the DeferredTaskRunnable post,
                    // unlike return@decode.
                    MainThread.post(TaskRunnable(processContext, 5, prjFileModel, callback))
                    return
                }
                MainThread.post(DeferredTaskRunnable(processContext, 6, prjFileModel, callback))
            }

            // Provides the foreground mask for a node, preferring a cached fg.png, and always
            // releases the latch so a waiting thread can continue.
            12 -> {
                val elvoLiaMaskNode = payloadA as ElvoLiaMaskNode
                val fgBitmapRef = payloadB as Ref.ObjectRef<Bitmap?>
                val countDownLatch = payloadC as CountDownLatch
                // The node's cacheKey must be non-null. It names the subject directory in which
                // fg.png is cached.
                val subjectName = elvoLiaMaskNode.cacheKey!!
                val workerThread = ElvoLiaPaths.workerThread
                val rootDir = ElvoLiaPaths.getRootDir(subjectName)
                val separator = File.separator
                // For example, with a root directory R and mask directory M, the path is
                // R/M/fg.png.
                val fgPath = rootDir + separator + ElvoLiaPaths.maskDir + separator + "fg.png"
                val file = File(fgPath)
                try {
                    // A cached file that fails to decode is ignored, so the code falls back to
                    // segmentation.
                    if (file.exists()) {
                        try {
                            fgBitmapRef.element =
                                BitmapUtil.decodeFileLimit(0, fgPath, true)
                        } catch (exception2: Exception) {
                        }
                    }
                    // Segmentation runs only when nothing usable was decoded. A null sourceBitmap
                    // throws and is logged by the outer catch.
                    if (fgBitmapRef.element == null) {
                        val sourceBitmap = elvoLiaMaskNode.sourceBitmap!!
                        fgBitmapRef.element = BitmapSegmenter.segment(sourceBitmap)
                    }
                    // The file is written only when it was absent, so an existing cache file is
                    // never overwritten, even if it failed to decode.
                    try {
                        if (!file.exists()) {
                            BitmapUtil.writeBitmapToFile(fgPath, fgBitmapRef.element)
                        }
                    } catch (exception3: Exception) {
                    }
                } catch (exception4: Exception) {
                    Log.e(elvoLiaMaskNode.nodeName, "onUserClickRegionTabFront: ", exception4)
                } finally {
                    // countDown in finally runs on success and on every caught failure. The waiter
                    // then reads fgBitmapRef, which may still be null.
                    countDownLatch.countDown()
                }
            }

            // Stores the project id and image path on the submit node.
            13 -> {
                val submitDataNode = payloadA as SubmitDataNode
                val prjId = payloadB as String
                val imagePath = payloadC as String
                submitDataNode.prjId = prjId
                submitDataNode.imagePath = imagePath
            }

            // Sets up the eye overlay shader from beauty render parameters and a texture.
            14 -> {
                val beautyRenderParams = payloadA as BeautyRenderParams
                val shaderParams = payloadB as EyeOverlayFilter
                val glTexture = payloadC as GlTexture
                // The vertex data comes from the right-eye buffer.
                shaderParams.vertexBuffer = beautyRenderParams.getRightEyeBuffer()
                // The strength is the clamped inverse lerp of the right eye's score over 0.5 to
                // 0.75, multiplied by the smoothStep of the right side's view.
                val smoothStep: Float = GeometryUtils.smoothStep(0.25f, beautyRenderParams.noseBrightness)
                // strength is inverseLerpClamped(0.5, 0.75, averageJawScale) multiplied by
                // smoothStep(0.25, noseBrightness).
                shaderParams.strength =
                    CommonUtils.inverseLerpClamped(0.5f, 0.75f, beautyRenderParams.averageJawScale()) * smoothStep
                val colorModel = ColorModel()
                val width: Int = glTexture.width
                // applyHandlerValue is called with codes 3 and 1 and a freshly created ColorModel.
                beautyRenderParams.applyHandlerValue(3, 1, colorModel)
            }

            // Shows an export result on the test activity: its text, then playback, a toast, or
            // nothing depending on the code.
            15 -> {
                val progressListener = payloadA as ExportProgressListener
                val result = payloadB as ExportResult
                val config = payloadC as ExportConfig?
                val testExportActivity = progressListener.activity
                testExportActivity.logView.setText(result.toString())
                val stat = result.code
                // Code 1000 starts playback of the exported file, which requires a non-null
                // config. Code 1006 shows a short toast (duration 0 is Toast.LENGTH_SHORT). Other
                // codes only update the log.
                if (stat == 1000) {
                    TestExportActivity.startPlaying(testExportActivity, config!!.destPath)
                } else if (stat == 1006) {
                    Toast.makeText(testExportActivity, "export failed.", 0).show()
                }
                // The button states are set whatever the result code: export is re-enabled, play
                // is disabled, and stop is enabled.
                testExportActivity.exportButton.isEnabled = true
                testExportActivity.playButton.isEnabled = false
                testExportActivity.stopButton.isEnabled = true
            }
        }
    }
}
