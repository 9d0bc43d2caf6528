/*
 * Prepares per-image inputs for depth editing: a subject mask when a feature flag is on, or
 * otherwise a depth map, a highlight point and a face-based focus point for the loaded photo.
 * process fills the shared OutputData and turns bitmaps into GL textures through staged Texture2D
 * copies. The depth map comes from the first source that yields a bitmap: a subject file, a kind-2
 * project depth file, a segmentation model on high-end devices, a kind-1 project depth file, and
 * then a PrjFileHelper estimation. Focus points are cached per image path, and key-value counters
 * record how often the depth stages run.
 */
package app.depth

import ai.segment.ConfigurableSegmentModel
import ai.segment.DefaultSegmentModel
import analytics2.Analytics
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.opengl.GLES30
import android.text.TextUtils
import android.util.Log
import androidx.camera.camera2.internal.compat.SmallTaskRunnable
import animation.ChangeChecker
import app.bitmap.BitmapUtil
import util.MainThread
import util.MathUtil
import device.DeviceCapability
import app.dispatch6.RenderParams
import app.face2.FaceDetector2
import app.media3.GeometryUtils
import app.media5.MediaInfo
import app.preference.PreferenceStore
import app.progress.ServerTaskCallback
import app.prjfile.save.ProjectFileManager
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.state.ImportStatus
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZaInitPosHelper
import com.weltetec.depthEditor.app.serviceManager.EnhanceImageCache
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.prilaren.focus.HighlightExtractor
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import gl2.Texture
import gl2.Texture2D
import geometry.PointMath
import process.RenderNodeState
import scope.PrjFileHelper
import tracking.DepthModelMigration
import tracking2.FrameSequence
import java.nio.ByteBuffer

abstract class OrigImageAndDepthNode(context: ReLensAppProcessContext) : ImportNodeBase<NodeOutput<*>>(context, "OrigImageAndDepth") {
    /**
     * imageFile and depthFile are dereferenced with !! in the depth branch of process, so they
     * must be set whenever origBitmap is alive and normalLevelEnabled is true.
     */
    var imageFile: MediaInfo? = null
    var depthFile: MediaInfo? = null
    var origBitmap: Bitmap? = null
    /**
     * Passed through unchanged as output.originalTexture; OutputData.release does not free it.
     */
    var inputTexture: Texture? = null
    @JvmField val output = OutputData()
    /**
     * When this is non-empty, process decodes depth from this file first and skips the kind-2
     * project lookup.
     */
    var subjectPath: String = ""
    var normalLevelEnabled: Boolean = true

    companion object {
        /**
         * Longest side allowed before findHighlightPoint scales an image down for the extractor.
         */
        private val RESULT_SIZE = 2000
        private val TAG: String = "OrigImageAndDepthNode"

        /**
         * Derives a luminance threshold from a sparse sample of the image, then lets
         * HighlightExtractor search the full or downscaled pixels with that threshold and returns
         * the first component's center.
         */
        @JvmStatic
        fun findHighlightPoint(theOrigBitmap: Bitmap): PointF? {
            System.currentTimeMillis()

            // 自定义一个高亮判断的阈值和算法
            var grayThreshold = 255
            // 采样数
            val totalSamples = 100 * 100
            // 输出采样的行列分辨率
            val colCount = Math.sqrt(totalSamples.toDouble()).toInt()
            // colCount is sqrt(10000) = 100, so the grid is 100 by 100 and sampleCountWhole always
            // ends at 10000.
            val rowCount = totalSamples / colCount
            val w = theOrigBitmap.width
            val h = theOrigBitmap.height
            // 灰度直方图数组用于后面的分位数阈值计算
            val grayHist = IntArray(256)
            var sampleCountWhole = 0
            var rowId = 0
            while (rowId < rowCount) {
                // Rows sit at (i + 1) / 101 of the height, e.g. h = 1010 gives rows 10, 20, ...
                // 1000, so the grid stays off the very edges; the clamp only guards rounding.
                val sy = GeometryUtils.clampInt(
                    ((rowId.toFloat() + 1f) / (rowCount + 1f) * h).toInt(),
                    0,
                    h - 1
                )
                var colId = 0
                while (colId < colCount) {
                    val sx = GeometryUtils.clampInt(
                        ((colId.toFloat() + 1f) / (colCount + 1f) * w).toInt(),
                        0,
                        w - 1
                    )
                    val color = theOrigBitmap.getPixel(sx, sy)
                    val r = Color.red(color)
                    val g = Color.green(color)
                    val b = Color.blue(color)
                    // Rec. 601 luma weights, rounded to nearest, e.g. pure white 255,255,255 gives
                    // 255.
                    val gray = GeometryUtils.clampInt(
                        (b * 0.114f + (g * 0.587f + r * 0.299f) + 0.5).toInt(),
                        0,
                        255
                    )
                    grayHist[gray]++
                    ++sampleCountWhole
                    ++colId
                }
                ++rowId
            }
            // With 10000 samples, 5% is 500, so the cap makes margin1 100.
            val margin1 = Math.min(0.05 * sampleCountWhole, 100.0).toInt()
            // 亮度阈值的计算逻辑为从255开始算起，按顺序计算分布数量
            var matchDist = 0
            // Bins are added from 255 downward until more than 100 samples are counted, and
            // grayThreshold ends one below the last bin added. Example: bins 255, 254 and 253
            // holding 30, 50 and 40 give totals 30, 80 and 120, stopping with grayThreshold 252.
            while (grayThreshold >= 0 && matchDist <= margin1) {
                matchDist += grayHist[grayThreshold]
                grayThreshold--
            }

            val extractor = HighlightExtractor()
            var bitmapToUse = theOrigBitmap
            // 对于很大的图片，先进行一次预缩放
            if (theOrigBitmap.width > RESULT_SIZE || theOrigBitmap.height > RESULT_SIZE) {
                val targetSize = IntArray(2)
                MathUtil.fitSize(targetSize, RESULT_SIZE, theOrigBitmap.width, theOrigBitmap.height)
                bitmapToUse = BitmapUtil.resizeBitmap(
                    theOrigBitmap, targetSize[0], targetSize[1]
                )
            }
            // The buffer is sized at 4 bytes per pixel, as ARGB_8888 uses; only the scaled copy is
            // recycled afterwards, never the caller's bitmap.
            val bytes = ByteArray(bitmapToUse.height * bitmapToUse.width * 4)
            bitmapToUse.copyPixelsToBuffer(ByteBuffer.wrap(bytes))
            extractor.prepare(bitmapToUse.width, bitmapToUse.height, bytes)
            val connectInfos = extractor.detectHighlights(grayThreshold.toFloat())
            if (bitmapToUse !== theOrigBitmap) bitmapToUse.recycle()
            // Only the first component the extractor returns is used; the result is null when it
            // returns null or an empty array.
            var resultPoint: PointF? = null
            if (connectInfos != null && connectInfos.size > 0) {
                connectInfos[0].run {
                    resultPoint = PointF(cx.toFloat(), cy.toFloat())
                }
            }
            return resultPoint
        }

        @JvmStatic
        fun getModelSize(): Int {
            return if (DeviceCapability.instance.getCameraAssistMode(App.instance) <= 4.0f) 256 else 480
        }
    }

    override fun createOutput(): NodeOutput<*> {
        return output
    }

    override fun onRelease() {
    }

    fun submitSubjectPath(localSubjectPath: String) {
        // ChangeChecker and SmallTaskRunnable both carry localSubjectPath; notifyUnknown follows
        // the request in the same call.
        requestAsync("submitData", ChangeChecker(
            this,
            localSubjectPath,
            2
        ),
            SmallTaskRunnable(
                21,
                this,
                localSubjectPath
            )
        )
        notifyUnknown(ServerTaskCallback(2))
    }

    @JvmField var faceSequence: FrameSequence? = null
    var resultWidth = 0
    var resultHeight = 0

    /**
     * Set by process to the face center nearest the image middle or to the cached point for the
     * image; may be null.
     */
    @JvmField var focusPoint: PointF? = null
    override fun process(params: RenderParams): PipelineResult {
        val input = imageFile
        val depthFile = this.depthFile
        val inTex = inputTexture
        output.originalTexture = inTex
        output.normalLevel = normalLevelEnabled

        // Flag on: only the subject mask is built and no depth work runs. Flag off: only depth
        // work runs, and only when origBitmap is alive and normalLevelEnabled.
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked) {
            if (BitmapUtil.isAlive(origBitmap)) {
                val model = ConfigurableSegmentModel(
                    201, FileLocation("dat/f29ceb673b324607.dat", 1), false, 0, 0
                )
                try {
                    // The model is released in finally, so a failed load or segment does not leave
                    // it loaded; a null mask skips the upload.
                    model.load()
                    output.subjectMask = model.segment(origBitmap)
                } finally {
                    model.release()
                }
                if (output.subjectMask != null) {
                    val tex = Texture2D()
                    if (tex.allocate(
                            output.subjectMask!!.width, output.subjectMask!!.height,
                            null, GLES30.GL_RGBA, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE
                        )
                    ) {
                        try {
                            tex.uploadBitmap(output.subjectMask!!)
                            output.maskTexture = tex.copyTexture(true)
                        } finally {
                            tex.destroy()
                        }
                    }
                }
            }
        } else {
            val ts = System.currentTimeMillis()
            if (BitmapUtil.isAlive(origBitmap) && normalLevelEnabled) {
                Log.e(
                    TAG,
                    "doGenerateResWhenUseNormalLevel: 原图生成 " + (System.currentTimeMillis() - ts)
                )
                // Stored per image location, even when no highlight was found.
                val flarePoint = findHighlightPoint(origBitmap!!)
                DalnoZaInitPosHelper.put(
                    input!!.toFileLocation(),
                    flarePoint
                )

                // Both lookups use depthFile's location, while the depth paths below are built
                // from the image path plus prjId.
                val hasPrjFile =
                        ProjectFileManager.InstanceHolder.INSTANCE!!.hasPrjFile(depthFile!!.toFileLocation())

                val prjId =
                        ProjectFileManager.InstanceHolder.INSTANCE!!.getPrjIdOf(depthFile.toFileLocation())

                val pair =
                        EnhanceImageCache.getImagePoint(input.toFileLocation().path)
                val contains = EnhanceImageCache.dirtyImagePaths
                    .contains(input.toFileLocation().path)
                // Faces are searched only when the path has no cached point and is not marked
                // dirty; the chosen point is then cached, even when it is null.
                if (pair == null && !contains) {
                    faceSequence = FaceDetector2.detectFaces(App.instance, origBitmap)
                    val faceCenters =
                        FaceDetector2.getFaceCenters(faceSequence) as List<PointF>
                    val target = PointF(0.5f, 0.5f)
                    var nearest: PointF? = null
                    var min = Float.MAX_VALUE

                    //  找到离图片中心最近的脸部中心
                    for (point in faceCenters) {
                        // Strict < keeps the first of equally near centers; with no faces, nearest
                        // stays null.
                        val distance: Float =
                            GeometryUtils.distance(
                                point,
                                target
                            )
                        if (distance < min) {
                            nearest = point
                            min = distance
                        }
                    }
                    this.focusPoint = nearest
                    EnhanceImageCache.putImagePoint(
                        input.toFileLocation().path,
                        this.focusPoint
                    )
                } else {
                    // Faces are still detected so faceSequence is refreshed. A dirty path with no
                    // cached pair leaves focusPoint null.
                    faceSequence = FaceDetector2.detectFaces(App.instance, origBitmap)
                    FaceDetector2.getFaceCenters(faceSequence)
                    this.focusPoint = pair
                }

                val importStatus = ImportStatus.instance
                // 2 marks depth from the subject file, the kind-2 project file or the segmentation
                // model; the fallback stage below switches it to 1.
                var depthOrigin = 2
                // The subject file takes priority; if it is set but fails to decode, the kind-2
                // project file is not tried and the model stage comes next.
                if (!TextUtils.isEmpty(subjectPath)) {
                    output.origDepthBitmap =
                        BitmapUtil.decodeFileLimit(0, subjectPath, true)
                } else if (hasPrjFile) {
                    output.origDepthBitmap = BitmapUtil.decodeFileLimit(
                        0,
                        PointMath.buildDepthPath(
                            2,
                            prjId,
                            input.toFileLocation().path
                        ),
                        true
                    )
                    if (output.origDepthBitmap != null) {
                        importStatus.state = 1
                    }
                }
                if (output.origDepthBitmap == null && DeviceCapability.isHighEndDevice()) {
                    if (output.origDepthBitmap == null) {
                        DepthModelMigration.checkImport()
                        // Default 384, raised to 540 when camera assist mode is 4.0 or more.
                        var modelSize = 384
                        //  根据设备性能进行计算
                        if (DeviceCapability.instance.getCameraAssistMode(
                                App.instance
                            ) >= 4.0f
                        ) {
                            modelSize = 540
                        }
                        val ratio =
                            1.0f * origBitmap!!.width / origBitmap!!.height
                        var modelWidth = modelSize
                        var modelHeight = modelSize
                        // The long side keeps modelSize and the short side follows the ratio, e.g.
                        // 4000x3000 (ratio 1.333) gives 540x405 and 3000x4000 (ratio 0.75) gives
                        // 405x540, with integer truncation rounding down.
                        if (origBitmap!!.width > origBitmap!!.height) {
                            modelHeight = (modelWidth / ratio).toInt()
                        } else {
                            modelWidth = (modelHeight * ratio).toInt()
                        }
                        Analytics.logEvent("新模型_pre_constructor")
                        val model =
                            DefaultSegmentModel(modelWidth, modelHeight)
                        try {
                            Analytics.logEvent("新模型_pre_init")
                            model.load()
                            Analytics.logEvent("新模型_after_init")
                            output.origDepthBitmap =
                                model.segment(origBitmap)
                            Analytics.logEvent("新模型_after_detect")
                        } finally {
                            Analytics.logEvent("新模型_pre_destroy")
                            model.release()
                            Analytics.logEvent("新模型_after_destroy")
                        }
                    }
                    // Set after the model stage whether or not segmentation returned a bitmap.
                    importStatus.state = 1
                }

                // Fallback stage: the kind-1 project depth file first, then estimation from the
                // original bitmap; in either case depthOrigin becomes 1.
                if (output.origDepthBitmap == null) {
                    if (hasPrjFile) {
                        output.origDepthBitmap = BitmapUtil.decodeFileLimit(
                            0,
                            PointMath.buildDepthPath(
                                1,
                                prjId,
                                input.toFileLocation().path
                            ),
                            true
                        )
                        if (output.origDepthBitmap != null) {
                            importStatus.state = 0
                        }
                    }
                    if (output.origDepthBitmap == null) {
                        if (DepthModelMigration.mmkv == null) {
                            DepthModelMigration.mmkv = MMKV.mmkvWithID("SP_NAME_DEPTH_MODEL_IMPORT")
                        }
                        // Read before the increment below, so the first-import event counts only
                        // while the stored count is still 0.
                        if (DepthModelMigration.mmkv.getInt("SP_KEY_DEPTH_MODEL_IMPORT_TIME", 0) == 0) {
                            Analytics.countFirstDayImport("景深模型_old_首次导入")
                        }
                        val modelSize = getModelSize()
                        Analytics.logEvent("旧模型_pre_detect")
                        output.origDepthBitmap = PrjFileHelper.runPoseEstimation(
                            origBitmap!!,
                            modelSize
                        )
                        Analytics.logEnd("旧模型_after_detect")
                        importStatus.state = 0
                        // Adds one to a use counter each time the estimation fallback runs.
                        SpHelper.putInt(
                            SpHelper.prefs.getInt("SP_KEY_USE_LOOPISE_TIME", 0) + 1,
                            "SP_KEY_USE_LOOPISE_TIME"
                        )
                    }
                    depthOrigin = 1
                }
                // The store is created lazily here because the fallback branch may not have run;
                // the import count grows on every pass that reaches this point, even when no depth
                // bitmap was produced.
                if (DepthModelMigration.mmkv == null) {
                    DepthModelMigration.mmkv = MMKV.mmkvWithID("SP_NAME_DEPTH_MODEL_IMPORT")
                }
                DepthModelMigration.mmkv.putInt(
                    "SP_KEY_DEPTH_MODEL_IMPORT_TIME",
                    DepthModelMigration.mmkv.getInt("SP_KEY_DEPTH_MODEL_IMPORT_TIME", 0) + 1
                ).apply()
                Log.e(
                    "OrigImageAndDepthNode",
                    "doGenerateResWhenUseNormalLevel: $subjectPath origDepthBitmap is null:  ,${output.origDepthBitmap == null}"
                )
                //  检测是否成功
                if (output.origDepthBitmap != null) {
                    Log.e(
                        "OrigImageAndDepthNode",
                        "doGenerateResWhenUseNormalLevel:是否是新工程----- false"
                    )
                    // depthSource, resultWidth and resultHeight are updated only when the texture allocates.
                    // Otherwise they keep their previous values.
                    val texture = Texture2D()
                    if (texture.allocate(
                            output.origDepthBitmap!!.width,
                            output.origDepthBitmap!!.height, null,
                            GLES30.GL_RGBA, GLES30.GL_RGBA,
                            GLES30.GL_UNSIGNED_BYTE
                        )
                    ) {
                        try {
                            texture.uploadBitmap(output.origDepthBitmap!!)
                            output.depthTexture = texture.copyTexture(true)
                        } finally {
                            texture.destroy()
                        }
                        output.depthSource = depthOrigin
                        resultWidth = output.origDepthBitmap!!.width
                        resultHeight = output.origDepthBitmap!!.height
                    }
                }
            }
        }
        return PipelineResult.createResultOk()
    }

    /**
     * Shared result of process. release frees the depth and mask bitmaps and textures, but leaves
     * originalTexture and normalLevel as they are.
     */
    class OutputData : RenderNodeState() {
        var originalTexture: Texture? = null
        var origDepthBitmap: Bitmap? = null
        var depthTexture: Texture? = null
        var depthSource = 0
        var normalLevel = true
        var subjectMask: Bitmap? = null
        var maskTexture: Texture? = null

        override fun release() {
            try {
                if (origDepthBitmap != null) {
                    origDepthBitmap!!.recycle()
                    origDepthBitmap = null
                }
                if (depthTexture != null) {
                    depthTexture!!.destroy()
                    depthTexture = null
                }
                if (subjectMask != null) {
                    subjectMask!!.recycle()
                    subjectMask = null
                }
                if (maskTexture != null) {
                    maskTexture!!.destroy()
                    maskTexture = null
                }
            } finally {
                // Reset in finally, so depthSource returns to 0 even if a recycle or destroy
                // throws.
                depthSource = 0
            }
        }
    }

    interface NodeCallback
}
