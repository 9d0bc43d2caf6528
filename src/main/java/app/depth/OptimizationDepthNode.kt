/*
 * Turns a depth bitmap into a GL texture with reshaped contrast. The red channel is min-max
 * normalized, and a split point is chosen: fixed for two demo depth paths, otherwise the midpoint
 * of a two-cluster EM fit on a 256x256 downsample. Values above that point are stretched along a
 * sigmoid. process picks the source, either a local subject image or localBitmap, and, when mode
 * is 1, a server subject image or a depth server task result. Textures are kept in
 * OptimizationCache, which is also the node's output, and decoded server bitmaps stay on the node
 * until onRelease recycles them.
 */
package app.depth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import app.dispatch6.RenderParams
import app.gl.filter5.PassthroughProgram
import gl.util.GlUtil
import app.gl6.GlContext
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import gl2.BaseTexture
import gl2.Texture2D
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.core.TermCriteria
import org.opencv.imgproc.Imgproc
import org.opencv.ml.EM
import process.RenderNodeState
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min

class OptimizationDepthNode(context: ReLensAppProcessContext) :
    ImportNodeBase<NodeOutput<*>>(context, "OptimizationDepthImageNode") {
    /**
     * Created lazily on the first texture computation and reused for every later one.
     */
    var renderer: PassthroughProgram? = null
    var taskId: Int = 0
    var serverDepthBitmap: Bitmap? = null
    var serverSubjectBitmap: Bitmap? = null
    /**
     * Only the value 1 enables the server-texture branch of process.
     */
    var mode = 0
    /**
     * Chooses the subject-image sources (localSubjectPath, serverSubjectPath) over localBitmap and
     * the server task result.
     */
    var useLocal = false
    var localBitmap: Bitmap? = null
    var depthType: String? = null
    /**
     * Divided by 20 before being used as the steepness for server textures, so the default 5 gives
     * 0.25, which computeOptimizedTexture raises to its floor of 1.0.
     */
    var strength = 5f
    /**
     * Returned by createOutput, so the node's output is this state together with its textures.
     */
    val cache = OptimizationCache()
    var localSubjectPath: String? = null
    var serverSubjectPath: String? = null

    override fun createOutput(): NodeOutput<*> = cache

    override fun onRelease() {
        // Only the decoded server bitmaps are recycled here; the textures held in cache are freed
        // by the cache's own release.
        serverDepthBitmap?.recycle()
        serverDepthBitmap = null
        serverSubjectBitmap?.recycle()
        serverSubjectBitmap = null
    }


    /**
     * Holds one texture per source; a null slot means it has not been built yet or its computation
     * returned null.
     */
    inner class OptimizationCache : RenderNodeState() {
        /**
         * Lets holders of the output reach the node that produced it.
         */
        val owner: OptimizationDepthNode get() = this@OptimizationDepthNode
        var textureBase: BaseTexture? = null
        var serverTexture: BaseTexture? = null
        var localTexture: BaseTexture? = null
        var serverTextureAlt: BaseTexture? = null
        /**
         * Destroys and clears each texture, so a later process call rebuilds the ones it checks
         * for null.
         */
        override fun release() {
            textureBase?.destroy()
            textureBase = null
            serverTexture?.destroy()
            serverTexture = null
            localTexture?.destroy()
            localTexture = null
            serverTextureAlt?.destroy()
            serverTextureAlt = null
        }
    }

    /**
     * Returns null for a null bitmap or when the EM fit throws; otherwise returns a texture the
     * size of the bitmap with the result as gray in red, green and blue.
     */
    fun computeOptimizedTexture(bitmap: Bitmap?, steepness: Float): Texture2D? {
        bitmap ?: return null
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        val size = width * height
        val pixels = IntArray(size)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // A large start value lets the first pixel set the minimum; only the red channel is
        // examined here and below.
        var minValue: Float = 2.1474836E9f
        var maxValue = .0f

        for (i in 0 until size) {
            minValue = min(minValue, (((pixels[i] shr 16) and 255)).toFloat())
            maxValue = max(maxValue, ((pixels[i] shr 16 and 255)).toFloat())
        }
        val doubleArray = DoubleArray(size)
        for (i in 0 until size) {
            // Normalizes red to 0..1: for reds spanning 50..250, a red of 150 maps to 100/200 =
            // 0.5. The 1E-6 keeps a uniform image from dividing by zero, and such an image gives
            // all zeros.
            doubleArray.set(
                i,
                (((pixels[i] shr 16 and 255) - minValue).toDouble() / (maxValue - minValue + 1E-6)).toFloat().toDouble()
            )
        }
        var tempValue = 0.0
        try {
            // The two demo depth paths use fixed thresholds instead of fitting a model.
            if (TextUtils.equals(depthType, NewUserBenefitManager.DEMO_DEPTH_PATH)) {
                tempValue = 0.3022602366216221
                Log.d("depthdev", "genOptimizationTex: " + depthType + " --" + tempValue)
            } else if (TextUtils.equals(depthType, NewUserBenefitManager.DEMO_SCENE_DEPTH_PATH)) {
                tempValue = 0.356090809556228
                Log.d("depthdev", "genOptimizationTex: " + depthType + " --" + tempValue)
            } else {
                // Threshold is the midpoint of the two EM cluster means
                val mat1 = Mat(height, width, CvType.CV_32FC1)
                mat1.put(0, 0, *doubleArray)
                val mat2 = Mat()
                // Downsampling to 256x256 keeps the EM input at 65536 samples whatever the bitmap
                // size.
                Imgproc.resize(mat1, mat2, Size(256.0, 256.0))
                // Each pixel becomes one row, that is, a one-dimensional sample for EM training.
                val mat3 = Mat(65536, 1, CvType.CV_32FC1)
                val floatArray = FloatArray(65536)
                mat2.get(0, 0, floatArray)
                mat3.put(0, 0, floatArray)
                val create = EM.create()
                create.setClustersNumber(2)
                create.setCovarianceMatrixType(1)
                create.setTermCriteria(TermCriteria(3, 128, 0.1))
                create.trainEM(mat3)
                val mat4 = create.means
                val doubleArray2 = DoubleArray(mat4.width() * mat4.height())
                mat4.get(0, 0, doubleArray2)
                // For example, cluster means of 0.2 and 0.6 give a threshold of 0.4.
                tempValue = (doubleArray2[0] + doubleArray2[1]) * 0.5
            }
        } catch (e: Exception) {
            // Any OpenCV failure yields no texture, and process stores that null.
            return null
        }

        // Sigmoid-stretch the values above the threshold
        for (i in 0 until size) {
            val doubleValue = doubleArray[i];
            // Values at or below the threshold are left unchanged.
            if (doubleValue > tempValue) {
                // The steepness is floored at 1.0, so smaller inputs behave like 1.0.
                val gradientSteepness: Float = max(1.0f, steepness);
                val range = 1.0 - tempValue
                // Maps t = (v - threshold)/range from 0..1 through 2*sigmoid(k*t) - 1 back onto
                // the span above the threshold. With threshold 0.4, k 5 and v 0.7, t is 0.5 and
                // sigmoid(2.5) ≈ 0.924, giving 0.848*0.6 + 0.4 ≈ 0.909. At t near 0 the result
                // stays near the threshold, so the curve joins the unchanged values.
                doubleArray[i] = (1.0 / (exp(-gradientSteepness * ((doubleValue - tempValue) / range + 0.0)) + 1.0) - 0.5) / 0.5 * range + tempValue;
            }
        }
        val createBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        val intArray = IntArray(size);
        for (i in 0 until width) {
            for (j in 0 until height) {
                // The same index is used for reading and writing, and it visits each of the size
                // positions exactly once.
                val index = i * height + j
                // Every entry is at most 1, so the value stays within 0..255; it is written as an
                // opaque gray.
                val value = (doubleArray[index] * 255).toInt()
                intArray[index] = 0xFF000000.toInt() or
                        (value shl 16) or
                        (value shl 8) or value
            }
        }
        createBitmap.setPixels(intArray, 0, width, 0, 0, width, height)
        val manager = GlContext.currentManager()
        // attachTexture is called on this texture before the draw, and bindFramebuffer is called
        // after it. The returned Texture2D wraps this texture's id, not the uploaded bitmap
        // texture.
        val obtainTexture = manager.obtainTexture(width, height)
        manager.attachTexture(obtainTexture)

        if (renderer == null) {
            val passthroughDraw = PassthroughProgram().apply {
                setTextureMatrix(GlUtil.IDENTITY_MATRIX)
            }
            renderer = passthroughDraw;
        }
        // The uploaded bitmap texture is only the draw's source, so it is deleted after the draw.
        val bitmapTexture = GlUtil.loadTexture(createBitmap)
        renderer!!.drawTexture(bitmapTexture)
        GlUtil.deleteTexture(bitmapTexture)
        manager.bindFramebuffer()
        // The CPU copy is no longer needed once it has been uploaded and drawn.
        BitmapUtils.recycleQuietly(createBitmap)
        return Texture2D.wrap(obtainTexture.textureId, width, height)
    }

    override fun process(deps: RenderParams): PipelineResult {
        Log.e(
            "TAG",
            "runProcessInProcessThread: localSubjectPath: ${localSubjectPath}\nserverSubjectPath: ${serverSubjectPath}\ndepthTaskId: $taskId"
        )
        // The local subject texture is built once and kept until the cache is released; a failed
        // decode or computation leaves it null, so the next call tries again.
        if (useLocal && localSubjectPath.isNullOrEmpty().not()) {
            if (cache.localTexture == null) {
                val decodeScaledBitmap = decodeScaledBitmap(localSubjectPath)
                if (decodeScaledBitmap != null) {
                    cache.localTexture = computeOptimizedTexture(decodeScaledBitmap, 5.0f)
                    BitmapUtils.recycleQuietly(decodeScaledBitmap);
                }
            }
        } else if (cache.textureBase == null) {
            // Without a usable local subject path, localBitmap is the source; a null localBitmap
            // yields null, so this is retried on each call.
            cache.textureBase = computeOptimizedTexture(localBitmap, 5.0f)
        }

        if (mode == 1) {
            if (useLocal) {
                if (serverSubjectBitmap == null && serverSubjectPath.isNullOrEmpty().not()) {
                    // The server subject bitmap is decoded once and kept on the node until
                    // onRelease.
                    serverSubjectBitmap = decodeScaledBitmap(serverSubjectPath);
                }
                // Unlike the local textures, the server textures are recomputed on every call
                // using the current strength.
                cache.serverTextureAlt = computeOptimizedTexture(serverSubjectBitmap, strength / 20f)
                Log.e(
                    "Optimization",
                    "runProcessInProcessThread:serverSubjectDepthBitmap width ${serverSubjectBitmap?.width}  height:${serverSubjectBitmap?.height}"
                )
                serverSubjectBitmap?.let {
                    it.width
                    it.height
                }
            } else {
                // The task result is decoded only while no server depth bitmap is held. A missing
                // task or a null resultPath leaves it null, and computeOptimizedTexture then
                // returns null.
                if (serverDepthBitmap == null) {
                    val find: DepthServerTask? =
                        DepthServerTaskManager.findTaskById(taskId);
                    find?.let {
                        serverDepthBitmap =
                            if (find.resultPath != null) decodeScaledBitmap(find.resultPath) else null
                    }
                }
                cache.serverTexture = computeOptimizedTexture(serverDepthBitmap, strength / 20f)
                Log.e(
                    "Optimization",
                    "runProcessInProcessThread:serverDepthBitmap width ${serverDepthBitmap?.width}  height:${serverDepthBitmap?.height}"
                )
                serverDepthBitmap?.let {
                    it.width
                    it.height
                }
            }
        }
        // Success is reported even when a texture could not be built.
        return PipelineResult.PipelineResultFactory.createResultOk();
    }


    companion object {

        /**
         * 从文件解码 downsized 的 bitmap
         */
        @JvmStatic
        fun decodeScaledBitmap(path: String?): Bitmap? {
            // Caps the longer side at previewHeight and scales the other side by the aspect ratio,
            // so 4000x3000 with a cap of 1920 becomes 1920x1440; images within the cap keep their
            // size.
            val options = BitmapFactory.Options()
            // A bounds-only decode reads the dimensions without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val max =
                RenderDebugManager.RenderDebugManagerHolder.INSTANCE.previewHeight
            val width = options.outWidth
            val height = options.outHeight
            return if (width > height) {
                return if (width > max)
                    BitmapUtils.decodeScaled(
                        path,
                        max,
                        (height * 1.0f / width * max).toInt(),
                        BitmapUtils.ScaleType.FIT_CENTER
                    )
                else {
                    BitmapUtils.decodeScaled(
                        path,
                        width,
                        height,
                        BitmapUtils.ScaleType.FIT_CENTER
                    )
                }
            } else {
                // Square images take this branch, so their height is compared with the cap.
                return if (height > max)
                    BitmapUtils.decodeScaled(
                        path,
                        (width * 1.0f / height * max).toInt(),
                        max,
                        BitmapUtils.ScaleType.FIT_CENTER
                    )
                else {
                    BitmapUtils.decodeScaled(
                        path,
                        width,
                        height,
                        BitmapUtils.ScaleType.FIT_CENTER
                    )
                }
            }
        }
    }

    init {
        val previewHeight = RenderDebugManager.RenderDebugManagerHolder.INSTANCE.previewHeight
        // Empty paths make process fall back to localBitmap and skip server subject decoding until
        // real paths are set.
        localSubjectPath = ""
        serverSubjectPath = ""
    }
}
