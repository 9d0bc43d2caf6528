/*
 * Produces a depth map for sourceBitmap and keeps it as this node's output. process first picks
 * the detected face center nearest the image center as focusPoint. It then takes the first
 * non-null depth bitmap from the saved level-2 file, the segment model on high-end devices, the
 * saved level-1 file, and pose estimation, in that order. The bitmap is copied into a texture in
 * DepthNodeState, and sampleDepth reads one pixel of that texture to set depthValue.
 * DepthNodeState owns both the bitmap and the texture, while onRelease only clears the focus data.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import app.selneTro.EditorStateHolder
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.opengl.GLES20
import android.util.Log
import app.dispatch6.RenderParams
import app.face2.FaceDetector2
import app.media3.GeometryUtils
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import analytics2.Analytics
import ai.AiStatus
import ai.segment.DefaultSegmentModel
import app.bitmap.BitmapUtil
import app.depth.OrigImageAndDepthNode
import device.DeviceCapability.CameraAssistMode
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import depth.util.DepthUtils
import gl2.Texture
import gl2.Texture2D
import elvolia.ElvoLiaPaths
import tracking.DepthModelMigration
import process.BaseProcessNode
import process.RenderNodeState
import scope.PrjFileHelper
import util.MainThread

class ElvoLiaDepthNode(context: ElvoLiaProcessContext):BaseProcessNode<RenderNodeState>(context,"ElvoLiaDepthNode") {
    /**
     * Single output object, returned by createOutput and filled in by process.
     */
    val state = DepthNodeState()
    val sessionId=EditorStateHolder.nextId()
    var sourceBitmap: Bitmap? = null
    var prjFileId:String? = null
    var focusPoint: PointF? = null
    /**
     * Depth at focusPoint, or at the center when no face was found; null when sampling failed.
     */
    var depthValue: Float? = null
    override fun createOutput(): RenderNodeState {
        return state
    }

    class DepthNodeState() : RenderNodeState(){
        /**
         * 2 when the depth came from the level-2 file or the segment model, 1 from the fallback
         * path, 0 after release.
         */
        @JvmField
        var depthLevel = 0

        @JvmField
        var depthBitmap: Bitmap? = null

        @JvmField
        var depthMap: Texture? = null

        override fun release() {
            depthBitmap?.recycle()
            depthBitmap = null
            depthMap?.destroy()
            depthMap = null
            depthLevel = 0
        }

    }

    /**
     * Clears only the focus data; the depth bitmap and texture stay in state until its own release
     * runs.
     */
    override fun onRelease() {
        focusPoint = null
        depthValue = null
    }

    /**
     * Reads the depth at normalized (x, y) from depthMap's red channel. Example: a 540x720 map
     * with x=0.5 and y=0.25 reads pixel (270, 540); red 255 returns 1.0 and red 0 returns 0.0.
     */
    fun sampleDepth(x: Float, y: Float): Float? {
        var bitmap: Bitmap? = null
        var depth: Float
        try {
            val depthX = (x * state.depthMap!!.width).toInt()
            // y is flipped, so y=0 maps to the last row; coordinates of 1.0 land one past the edge
            // and are clamped to width-1 or height-1.
            val depthY = ((1.0f - y) * state.depthMap!!.height).toInt()
            bitmap = state.depthMap!!.readPixels(GeometryUtils.clampInt(depthX, 0, state.depthMap!!.width - 1), GeometryUtils.clampInt(depthY, 0, state.depthMap!!.height - 1), 1, 1)
            val ii = bitmap.getPixel(0, 0)
            depth = Color.red(ii) / 255.0f
        } catch (e: Throwable) {
            bitmap?.recycle()
            return null
        }
        bitmap!!.recycle()
        return depth
    }

    override fun process(params: RenderParams?): PipelineResult {
        val depthNodeState=getOutput() as DepthNodeState
        //生成深度图
        if (!BitmapUtil.isAlive(sourceBitmap)) {
            return  PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("depth node err"))
        }
        Log.d("devlog","doGenerateResWhenUseNormalLevel: ")
        val faceCenters: List<PointF> = FaceDetector2.getFaceCenters(FaceDetector2.detectFaces(App.instance, sourceBitmap)) as List<PointF>
        // 取离画面中心最近的人脸中心作为对焦点
        var findPoint: PointF? = null
        var minDis = Float.MAX_VALUE
        for (point in faceCenters) {
            val dis: Float = GeometryUtils.distance(point, PointF(0.5f, 0.5f))
            if (dis < minDis) {
                minDis = dis
                findPoint = point
            }
        }
        focusPoint = findPoint
        val status = AiStatus
        // Stored as depthNodeState.depthLevel on success; lowered to 1 once the fallback path is
        // entered.
        var depthLevel = 2
        // Each source below is tried only while depthBitmap is still null, so the first one that
        // yields a bitmap wins; status.code is set to 1 for level-2 results and 0 for level-1
        // ones.
        if (prjFileId != null) {
            // 读取已保存的新模型深度图
            val prjFileId: String =prjFileId!!
            MainThread.ensureMainThread()
            val path = ElvoLiaPaths.getDepthFilePath(2, prjFileId)

            val bitmap = BitmapUtil.decodeFileLimit(0, path, true)
            depthNodeState.depthBitmap = bitmap
            if (depthNodeState.depthBitmap != null) {
                status.code=1
            }
        }
        if (depthNodeState.depthBitmap == null && DepthUtils.isHighEndDevice()) {
            if (depthNodeState.depthBitmap == null) {
                DepthModelMigration.checkImport()
                // 长边缩放到模型尺寸，短边按原图比例
                var width = if (CameraAssistMode.getTotalMemory(App.instance) >= 4.0f) 540 else 384
                val ratio: Float =
                    sourceBitmap!!.getWidth() * 1.0f /
                            sourceBitmap!!.getHeight()
                val height: Int
                if (sourceBitmap!!.getWidth() > sourceBitmap!!.getHeight()) {
                    height = (width / ratio).toInt()
                } else {
                    height = width
                    width = (width * ratio).toInt()
                }
                Analytics.logStep("新模型_pre_constructor")
                val main = DefaultSegmentModel(width, height)
                // finally releases the model even when load or segment throws; the exception still
                // propagates out of process.
                try {
                    Analytics.logStep("新模型_pre_init")
                    main.load()
                    Analytics.logStep("新模型_after_init")
                    depthNodeState.depthBitmap = main.segment(sourceBitmap!!)
                    Analytics.logStep("新模型_after_detect")
                } finally {
                    Analytics.logStep("新模型_pre_destroy")
                    main.release()
                    Analytics.logStep("新模型_after_destroy")
                }
            }
            status.code=1
        }
        if (depthNodeState.depthBitmap == null) {
            if (prjFileId != null) {
                // 读取已保存的旧模型深度图
                val prjFileId: String? = prjFileId
                MainThread.ensureMainThread()
                val oldModelPath = ElvoLiaPaths.getDepthFilePath(1, prjFileId!!)

                val bitmap = BitmapUtil.decodeFileLimit(0, oldModelPath, true)
                depthNodeState.depthBitmap = bitmap
                if (depthNodeState.depthBitmap != null) {
                    status.code=0
                }
            }
            if (depthNodeState.depthBitmap == null) {
                if (depthNodeState.depthBitmap == null) {
                    val modelSize = OrigImageAndDepthNode.getModelSize()
                    Analytics.logStep("旧模型_pre_detect")
                    depthNodeState.depthBitmap = PrjFileHelper.runPoseEstimation(
                        sourceBitmap!!, modelSize
                    )
                    Analytics.logStepEnd("旧模型_after_detect")
                }
                status.code=0
                // Counts, in shared preferences, each run that reaches pose estimation.
                val useLoopiseTime =
                    SpHelper.spStore.getInt("SP_KEY_USE_LOOPISE_TIME", 0)
                SpHelper.putValue(useLoopiseTime + 1, "SP_KEY_USE_LOOPISE_TIME")
            }
            depthLevel=1
        }
        // The bitmap is uploaded to a temporary texture, copied into depthMap, and the temporary
        // is destroyed; if allocation fails, the node fails below.
        if (depthNodeState.depthBitmap != null) {
            val depthTextureTmp = Texture2D()
            val allocate: Boolean = depthTextureTmp.allocate(
                depthNodeState.depthBitmap!!.getWidth(), depthNodeState.depthBitmap!!.getHeight(), null,
                GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE
            )
            if (allocate) {
                try {
                    depthTextureTmp.uploadBitmap(depthNodeState.depthBitmap!!)
                    val copy = depthTextureTmp.copyTexture(true)
                    depthNodeState.depthMap = copy
                } finally {
                    depthTextureTmp.destroy()
                }
                val findPoint = focusPoint
                // Sampling must follow the depthMap assignment above; a null sample still counts
                // as success.
                val depthValue = sampleDepth((findPoint?.x?:0.5f), (findPoint?.y?:0.5f))
                this.depthValue=depthValue
                depthNodeState.depthLevel=depthLevel
                return PipelineResult.PipelineResultFactory.createResultOk()
            }
        }
        return  PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("depth node err"))
    }
}
