/*
 * Runs one of several jobs chosen by caseId, with the three untyped arguments cast to whatever
 * that case needs. Most cases do blocking work here, such as decoding and pose extraction, reading
 * a project file, copying an asset or building a mesh. They hand results back by posting another
 * runnable through ThreadUtil or ThreadUtils, or by filling an array and counting down a latch.
 * Case 6 instead enqueues an asynchronous HTTP call. The default case prepares a lips overlay
 * filter's vertex buffer, strength and mask from the render params.
 */
package app.dispatch7

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.View
import com.weltetec.camfilter.res.DownloadEvent
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjModelCallback
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import app.pose.PoseExtractor
import app.bitmap.BitmapUtil
import app.context.ThreadUtil
import app.dispatch3.TaskRunnable
import app.dispatch5.TagDispatchRunnable
import app.dispatch5.DispatchRunnable
import app.dispatch6.MultiTaskRunnable
import app.dispatch6.MultiTaskRunnable2
import app.dispatch6.CommonUtils
import app.ixvatec.FilterResManager
import app.ixvatec.DownloadCallback
import app.page.panel.PanelState
import app.editor.PortraitMenuState
import app.prjfile.save.ProjectFileCache
import scope.PrjFileHelper
import app.gl6.GlTexture
import dispatch.DeviceUtils
import share.ShareHelper
import geometry2.GeometryUtils
import lipsfilter.LipsOverlayFilter
import filter.overlay.TargetArea
import colordata.ColorModel
import editor.overlay.OverlayContext
import analytics.ThreadUtils
import sydeza.BeautyRenderParams
import util2.FileUtils2
import okhttp3.Request
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * arg1, arg2 and arg3 have no fixed type. Each case casts them itself, so a caller must pass the
 * types its caseId expects or run throws ClassCastException.
 */
class TaskRunnable2(val arg1: Any?, val caseId: Int, val arg2: Any?, val arg3: Any?) : Runnable {
    
    override fun run() {
        when (caseId) {
            0 -> {
                val dispatchers = arg1 as Dispatchers
                val writeFuture = arg2 as Executor
                val callback = arg3 as Dispatchers.TaskCallback
                dispatchers.schedule(writeFuture, callback)
                return
            }
            3 -> {
                val braviNorPanel = arg1 as BraviNorPanel
                val braviNorPanelViewBinding = arg2 as PageBraviNorPanelViewBinding
                val controller = arg3 as BraviNorPanelController
                val layoutManager = braviNorPanel.groupLayoutManager
                if (layoutManager != null) {
                    val rvGroupItem: View = braviNorPanelViewBinding.rvGroupItem
                    // index stays 0 when no group in presetGroupList has a groupId equal to the
                    // controller's category, so the scroll then targets the first group. When ids
                    // repeat, the first match wins.
                    var index = 0
                    val ins = controller.presetGroupList
                    for (i in 0 until ins.size) {
                        if (controller.category == ins[i].groupId) {
                            index = i
                            break
                        }
                    }
                    // An exception while creating or starting the smooth scroller is logged under
                    // the CenterLayout tag, and the case ends without scrolling.
                    try {
                        val it = layoutManager.CenterSmoothScroller(rvGroupItem.context)
                        it.targetPosition = index
                        layoutManager.startSmoothScroll(it)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
                return
            }
            4 -> {
                val model = arg1 as FilterResManager
                val tuneParamsConfigModel = arg2 as _2ndLMenuTuneFilterParamsConfigModel
                val folderPath = arg3 as String
                val cameraId = tuneParamsConfigModel.cameraId
                // The target file is derived from the camera id. Together with the folder path, it
                // goes to a TaskRunnable of case 0 posted to the main thread.
                val targetFile = FilterResManager.getPribeNo(cameraId)
                ThreadUtil.postOnMain(
                    TaskRunnable(
                        model,
                        0,
                        folderPath,
                        targetFile
                    )
                )
                return
            }
            5 -> {
                val page: PanelState = arg1 as PortraitMenuState
                val tuneBodyModel = arg2 as TuneBodyModel
                val menuMode = arg3 as BodyEditState.BodyMode
                val prjFile = page.modelProvider
                try {
                    val fileFrom = prjFile.get().origFile.fileFrom
                    // fileFrom 1 decodes the asset at path and fileFrom 0 decodes by absolute path. Any
                    // other value gives null and takes the same route as a failed decode.
                    val bitmap: Bitmap? = if (fileFrom == 1) {
                        BitmapUtil.decodeAsset(1000000, prjFile.get().origFile.path)
                    } else if (fileFrom == 0) {
                        BitmapUtil.decodeFile(1000000, prjFile.get().origFile.absPath, true)
                    } else {
                        null
                    }
                    if (bitmap == null) {
                        ThreadUtil.postOnMain(DispatchRunnable(page, 24))
                    } else {
                        // The pose set is extracted before the bitmap is recycled, since the
                        // bitmap is needed only for extraction. The pose set, the tune model and
                        // the menu mode then go to the main thread in a MultiTaskRunnable2 of case
                        // 3.
                        val poseSet = PoseExtractor.extract(bitmap)
                        bitmap.recycle()
                        ThreadUtil.postOnMain(MultiTaskRunnable2(3, page, tuneBodyModel, poseSet, menuMode))
                    }
                } catch (e: Exception) {
                    // An exception while decoding or extracting is reported by posting a
                    // TagDispatchRunnable of case 19. This is distinct from the case 24 runnable
                    // used when decoding yields null.
                    ThreadUtil.postOnMain(TagDispatchRunnable(page, 19))
                }
                return
            }
            6 -> {
                val fileManager = arg1 as FilterResManager
                val saveUrl = arg2 as String
                val folderPath = arg3 as String
                // Post download start event
                fileManager.eventBus.post(
                    DownloadEvent.createStart()
                )
                // Build request for download content
                val request = Request.Builder()
                    .url(saveUrl)
                    .build()

                // Initiate asynchronous download request
                fileManager.httpClient.newCall(request).enqueue(
                    DownloadCallback(
                        fileManager,
                        folderPath
                    )
                )
                // The start event is posted before the call is enqueued. enqueue returns at once,
                // so run ends here, and the response or failure is handled by DownloadCallback on
                // OkHttp's own thread, using the folder path it was given.
                return
            }
            7 -> {
                // Copy asset file
                val shareContext = arg1 as OverlayContext
                val imagePath = arg2 as String
                val shareDialog = arg3 as ShareHelper
                // The asset at the fixed path is copied to imagePath. The share runnable is posted
                // only when the copy returns true, so a failed copy ends the case without any
                // further step.
                if (FileUtils2.copyAssets(
                        shareContext.pageContext.activity,
                        "lens/share/lens_knowledge_cn.jpg",
                        imagePath
                    )
                ) {
                    ThreadUtils.post(MultiTaskRunnable(16, shareDialog, imagePath))
                }
                return
            }
            8 -> {
                val processContext = arg1 as ElvoLiaRenderHolder.ElvoLiaProcessContext
                val prjFileModel = arg2 as PrjFileModel
                val callBeautiness = arg3 as Function1<ElvoLiaJumpData?, Unit>
                // Case 8 delegates wholly to launchManualBeautyFlow with the process context, the
                // project model and the callback that takes the jump data.
                PrjModelCallback.launchManualBeautyFlow(processContext, prjFileModel, callBeautiness)
                return
            }
            9 -> {
                val prjId = arg1 as String
                val result = arg2 as Array<PrjFileModel?>
                val latch = arg3 as CountDownLatch
                // The result goes back through the one-element array while the caller waits on the
                // latch.
                try {
                    Log.e("PrjFileManager", "waitReadPrjFileModel: id  --2 $prjId")
                    val model = ProjectFileCache.readProjectFile(prjId)
                    // The model is upgraded before it is stored in result[0]. If reading or
                    // upgrading throws, the error is logged and result[0] keeps whatever it
                    // already held.
                    PrjFileHelper.upgrade2(model)
                    result[0] = model
                } catch (e: Exception) {
                    Log.e("PrjFileManager", "waitReadPrjFileModel: ", e)
                } finally {
                    // countDown sits in finally, so a waiting caller is released on failure as
                    // well as on success.
                    latch.countDown()
                }
                return
            }
            else -> {
                val beautyRenderParams = arg1 as BeautyRenderParams
                val overlayBlendFilter = arg2 as LipsOverlayFilter
                val targetTexture = arg3 as GlTexture

                // Build the normalized mesh buffer once
                if (beautyRenderParams.normalizedBuffer == null) {
                    // The mesh is built only while normalizedBuffer is null; later runs with the
                    // same params reuse it. The ring always reaches 64 points: 32 from 176..207,
                    // then 32 from 208..239 when the mouth is open, or 17 midpoints plus 15
                    // repeated in reverse otherwise.
                    val boundaryPoints = ArrayList<PointF>()
                    val modelPoints = beautyRenderParams.addContourPoints
                    // Add top boundary (176-207)
                    for (i in 176..207) {
                        boundaryPoints.add(modelPoints[i])
                    }

                    // Add bottom boundary (208-239) or generate it
                    if (beautyRenderParams.isMouthOpen()) {
                        for (i in 208..239) {
                            boundaryPoints.add(modelPoints[i])
                        }
                    } else {
                        // Generate bottom boundary points from midpoints of paired landmarks
                        val leftIndices =
                            intArrayOf(208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224)
                        val rightIndices =
                            intArrayOf(208, 239, 238, 237, 236, 235, 234, 233, 232, 231, 230, 229, 228, 227, 226, 225, 224)
                        // Each bottom point is lerped with weight 0.5 between a left and a right
                        // index. Pairs 0 and 16 use the same index twice (208 and 224), so those
                        // two points fall on the landmarks themselves.
                        val bottomPoints = Array<PointF>(17) { i ->
                            val left = modelPoints[leftIndices[i]]
                            val right = modelPoints[rightIndices[i]]
                            DeviceUtils.lerpPoint(left, 0.5f, right)
                        }
                        boundaryPoints.addAll(bottomPoints)
                        // The walk back runs from index 15 down to 1 and skips both ends, which
                        // are already in the list. With 17 points this adds 15, bringing the lower
                        // ring to 32.
                        for (i in bottomPoints.size - 2 downTo 1) {
                            boundaryPoints.add(bottomPoints[i])
                        }
                    }

                    // Generate outer boundary points with proportional expansion
                    val faceWidth = GeometryUtils.distance(modelPoints[43], modelPoints[49])
                    // The push distance scales with the distance between points 43 and 49. For a
                    // distance of 200, each outer point lies 30 units from its ring point.
                    val expandFactor = faceWidth * 0.15f

                    // Calculate expansion points along the angle bisector of the first 32 points
                    val outerPoints = ArrayList<PointF>()

                    // Only the first 32 boundary points are expanded. The modulo wraps the
                    // neighbours, so point 0 uses point 31 as its previous neighbour and point 31
                    // uses point 0 as its next.
                    for (i in 0 until 32) {
                        val prevPoint = boundaryPoints[(i + 31) % 32]
                        val currentPoint = boundaryPoints[i]
                        val nextPoint = boundaryPoints[(i + 1) % 32]

                        // Calculate the direction of the angle bisector
                        val vector1 = GeometryUtils.subtract(prevPoint, currentPoint)
                        val vector2 = GeometryUtils.subtract(nextPoint, currentPoint)
                        val bisector = GeometryUtils.bisectDirection(vector1, vector2)

                        // Calculate the expansion point
                        val outerPoint =
                            GeometryUtils.add(currentPoint, GeometryUtils.scale(bisector, expandFactor))
                        // Adding one outer point per expanded point gives 32 outer points, for 96
                        // ring points in all.
                        outerPoints.add(outerPoint)
                    }

                    // Add outer boundary points to the list
                    boundaryPoints.addAll(outerPoints)

                    // Add texture coordinates
                    boundaryPoints.addAll(
                        BeautyRenderParams.cornerPoints(
                            beautyRenderParams.frameSize!!.width.toFloat(),
                            beautyRenderParams.frameSize!!.height.toFloat()
                        )
                    )

                    // Convert to buffer
                    beautyRenderParams.normalizedBuffer =
                        DeviceUtils.toNormalizedBuffer(
                            boundaryPoints,
                            beautyRenderParams.frameSize!!.width.toFloat(),
                            beautyRenderParams.frameSize!!.height.toFloat(),
                            false
                        )
                }
                // The buffer holds the 96 ring points followed by the frame's corner points, all
                // normalized by frame width and height. It is assigned to the filter on every run,
                // whether it was built now or cached.
                overlayBlendFilter.vertexBuffer = beautyRenderParams.normalizedBuffer

                // Set strength from tune model parameters
                var totalStrength = 0f
                val tunes = beautyRenderParams.faceData!!.scales
                var count = 0f
                // The average is taken over the face's scores 84..103, which is 20 entries, so count is
                // never zero. For example, twenty values of 0.5 average to 0.5.
                for (i in 84..103) {
                    totalStrength += tunes[i]
                    count++
                }
                val strength = totalStrength / count
                // The average is passed to inverseLerpClamped with the bounds 0.35 and 0.65. An
                // average of 0.5 lies halfway between them.
                overlayBlendFilter.intensity = CommonUtils.inverseLerpClamped(0.35f, 0.65f, strength)

                // Set mask texture and mask rect
                if (beautyRenderParams.isMouthOpen()) {
                    // The bounds are cloned because the mask loop below still reads it in pixels.
                    // Normalizing it in place would break that mapping.
                    val maskRect: FloatArray = beautyRenderParams.targetArea!!.bounds
                        .clone() // x, y, width, height
                    // Normalize x y width height based on surface dimensions
                    maskRect[0] /= beautyRenderParams.frameSize!!.width.toFloat()
                    // Each field is divided by its own axis: x and width by frame width, y and
                    // height by frame height. Bounds of 100, 50, 200, 100 on a 1000 by 500 frame
                    // give 0.1, 0.1, 0.2, 0.2.
                    maskRect[1] /= beautyRenderParams.frameSize!!.height.toFloat()
                    maskRect[2] /= beautyRenderParams.frameSize!!.width.toFloat()
                    maskRect[3] /= beautyRenderParams.frameSize!!.height.toFloat()

                    // Reuse the target area's mask texture if already initialized
                    val targetArea: TargetArea = beautyRenderParams.targetArea!!
                    // The mask is built once per target area and cached in its texture field, so
                    // later runs skip the polygon fill and the blur.
                    if (targetArea.texture == null) {
                        val ovalPoints: MutableList<Point?> = ArrayList<Point?>()
                        for (i in 208..239) {
                            // Each landmark is scaled from its coord to pixels, offset by the
                            // bounds origin and divided by the bounds size, which maps the bounds
                            // onto the 128 by 128 mask. With bounds x 100 and width 200, a
                            // landmark at pixel x 200 gives (200 - 100) / 200 * 128 = 64.
                            val prevLandmarkX = targetArea.coords[i * 2] * targetArea.width
                            val ovalX =
                                (prevLandmarkX - targetArea.bounds[0]) / targetArea.bounds[2] * 128.0f
                            val ovalY =
                                (targetArea.coords[i * 2 + 1] * targetArea.height - targetArea.bounds[1]) / targetArea.bounds[3] * 128.0f
                            // not flip y
                            val point = Point(ovalX.toDouble(), ovalY.toDouble())
                            ovalPoints.add(point)
                        }
                        //首先创建一个点集合
                        val matOfPoiint = MatOfPoint()
                        //将所有待连接的外围点放入此集合中
                        matOfPoiint.fromList(ovalPoints)

                        //创建一个Mat用于存放画布
                        val mat =
                            Mat.zeros(128, 128, CvType.CV_8UC1)

                        //填充函数的参数是一个集合，所以需要把需要填充的集合放入一个集合中,圈出的范围在Mat中都会被置为白色
                        Imgproc.fillPoly(
                            mat,
                            Collections.singletonList<MatOfPoint?>(matOfPoiint),
                            Scalar.all(255.0),
                            Imgproc.LINE_AA
                        )
                        // 高斯模糊
                        Imgproc.GaussianBlur(mat, mat, Size(11.0, 11.0), 5.0)

                        // mat 转为 bitmap
                        val bitmap = Bitmap.createBitmap(
                            128,
                            128,
                            Bitmap.Config.ARGB_8888
                        )
                        Utils.matToBitmap(mat, bitmap)
                        val maskTexture = GlTexture(bitmap)
                        // The bitmap is recycled right after the GlTexture is built from it, since
                        // only the texture is kept on the target area.
                        bitmap.recycle()

                        targetArea.texture = maskTexture
                    }
                    val tempMaskTexture = targetArea.texture
                    // The cached texture is retained for the filter while the target area keeps
                    // its own reference. The filter's previous mask is released before it is
                    // replaced.
                    tempMaskTexture.retain()

                    // 先判空, release 之后赋为 null
                    if (overlayBlendFilter.maskTexture != null) {
                        overlayBlendFilter.maskTexture!!.release()
                        overlayBlendFilter.maskTexture = null
                    }
                    overlayBlendFilter.maskTexture = tempMaskTexture
                    overlayBlendFilter.maskRect = maskRect
                } else {
                    // With the mouth closed, the filter's previous mask is released, and both the
                    // mask texture and the rect end up null.
                    if (overlayBlendFilter.maskTexture != null) {
                        overlayBlendFilter.maskTexture!!.release()
                        overlayBlendFilter.maskTexture = null
                    }
                    overlayBlendFilter.maskTexture = null
                    overlayBlendFilter.maskRect = null
                }

                // As the last step, a new ColorModel is passed to applyHandlerValue with the
                // arguments 1 and 0.
                val renderedTexture = ColorModel()
                val textureId = targetTexture.textureId
                beautyRenderParams.applyHandlerValue(1, 0, renderedTexture)
            }
        }
    }
}
