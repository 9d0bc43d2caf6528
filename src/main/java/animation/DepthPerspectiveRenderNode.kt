/*
 * Applies a horizontal and vertical perspective warp to an image texture and its matching depth
 * texture. The results are kept in framebuffers owned by DepthTextureCache, which is also this
 * node's output. applyPerspective posts the new angles into perspectiveModel under this node's
 * taskId, and process reads them on its next run. When both angles are zero, process copies both
 * inputs unchanged through a ColorOverrideDrawer. Otherwise it builds an inverse perspective
 * matrix for each input's size, draws through TransformProgram into a temporary target, copies
 * that into the cache and releases the target.
 */
package animation

import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.gl.filter.ColorOverrideDrawer
import app.gl6.GlContext
import app.gl6.GlTexture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import nordelio.PerspectiveUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import gl2.Framebuffer
import gl2.Texture
import gl2.Texture2D
import process.RenderNodeState
import util.ValvoVelHelper

class DepthPerspectiveRenderNode(context: ReLensAppProcessContext) :
    ImportNodeBase<NodeOutput<*>>(context, "DepthPerspectiveRenderNode") {

    /**
     * Created lazily on the first warped frame and kept until onRelease; the same instance draws
     * both the image pass and the depth pass.
     */
    private var transformProgram: TransformProgram? = null
    /**
     * Copy drawer, created and initialised with create() on the first process call that has an
     * image, then used for every copy into the cache.
     */
    private var gpuImageFilter: ColorOverrideDrawer? = null

    /**
     * 图像纹理
     */
    var inputImage: Texture? = null
    /**
     * Depth texture paired with inputImage; process dereferences it whenever inputImage is set, so
     * both must be assigned together.
     */
    var inputDepth: Texture? = null

    val logTag = "DepthPerspectiveRenderN"
    /**
     * Per-node code from the context, passed to postReplacing so every angle update from this node
     * is posted under one task id.
     */
    private val taskId = context.nextCode()
    /**
     * Holds the output framebuffers and is returned by createOutput, so the results of process are
     * read from here.
     */
    val textureCache = DepthTextureCache()
    val perspectiveModel = PerspectiveModel()

    override fun createOutput(): NodeOutput<*>? {
        return textureCache
    }

    override fun onRelease() {
        transformProgram?.release()
        transformProgram = null
        gpuImageFilter?.release()
        gpuImageFilter = null
    }

    /**
     * The angles are set inside the posted task rather than immediately, and the callback runs in
     * that task after both fields are written.
     */
    fun applyPerspective(
        horizontal: Float,
        vertical: Float,
        callback: PerspectiveCallback
    ) {
        val processContext = context as ReLensAppProcessContext
        processContext.postReplacing(Runnable {
            perspectiveModel.horizontal = horizontal
            perspectiveModel.vertical = vertical
            callback.onValueChanged(horizontal, 0)
        }, taskId)
    }

    override fun process(frame: RenderParams): PipelineResult {
        if (inputImage == null) return PipelineResult.createResultOk()
        if (gpuImageFilter == null) {
            gpuImageFilter = ColorOverrideDrawer()
            gpuImageFilter!!.create()
        }
        val perspectiveParam = perspectiveModel
        val nodeId = nodeId
        val textureCache = textureCache
        // Zero on both axes means no warp: the image and the depth are copied as they are, with no
        // matrix work and no TransformProgram.
        if (perspectiveParam.vertical == 0f && perspectiveParam.horizontal == 0f) {
            gpuImageFilter!!.renderToFrame(
                textureCache.obtainTexture(
                    inputImage!!.getWidth(),
                    inputImage!!.getHeight(),
                    nodeId + "_out"
                ),
                inputImage!!
            )
            gpuImageFilter!!.renderToFrame(
                textureCache.obtainTaggedTexture(
                    inputDepth!!.getWidth(),
                    inputDepth!!.getHeight(),
                    nodeId + "_out"
                ),
                inputDepth!!
            )
            return PipelineResult.createResultOk()
        }

        //----------- image --------------
        val inputImageW = inputImage!!.getWidth()
        val inputImageH = inputImage!!.getHeight()
        //new projection matrix
        val matrix =
            PerspectiveUtil.buildPerspectiveMatrix(
                perspectiveParam.horizontal,
                -perspectiveParam.vertical,
                inputImageW,
                inputImageH
            ).inv()
        // The matrix is copied column by column: cell (i, j) lands at index i + 3j, so row 0
        // column 2 goes to index 6; a matrix larger than 3 by 3 would index past 8.
        val transformMatrix = FloatArray(9)
        //set value to transformMatrix
        for (i in 0 until matrix.rows()) {
            for (j in 0 until matrix.cols()) {
                transformMatrix[i + 3 * j] = matrix[i, j][0].toFloat()
            }
        }
        if (transformProgram == null) {
            transformProgram = TransformProgram()
        }
        //render
        val resolve =
            ValvoVelHelper.resolveEntry(inputImage, GlContext.currentManager(), inputImage!!.getWidth())
        // The array is assigned by reference, so the program reads whatever the array holds at
        // draw time; the depth pass below refills it only after this image pass has been drawn.
        transformProgram!!.transformMatrix = transformMatrix
        transformProgram!!.renderTo(
            GlTexture.createPersistent(inputImage!!.id(), inputImage!!.getWidth(), inputImage!!.getHeight()),
            resolve
        )
        // The output size follows resolve rather than the input, and the warped pixels are copied
        // from resolve into the cache's scratch framebuffer.
        gpuImageFilter!!.renderToFrame(
            textureCache.obtainTexture(resolve.width, resolve.height, nodeId + "_out"),
            Texture2D.wrap(resolve.textureId, resolve.width, resolve.height)
        )
        // resolve is needed only until the copy above, so it is handed back to the current manager
        // before the depth pass gets its own target.
        GlContext.currentManager().releaseTexture(resolve)

        //---------- inputDepth ---------------
        val depthWidth = inputDepth!!.getWidth()
        val depthHeight = inputDepth!!.getHeight()
        //new projection matrix
        val depthMatrix =
            PerspectiveUtil.buildPerspectiveMatrix(
                perspectiveParam.horizontal,
                -perspectiveParam.vertical,
                depthWidth,
                depthHeight
            ).inv()
        //set value to transformMatrix
        for (i in 0 until depthMatrix.rows()) {
            for (j in 0 until depthMatrix.cols()) {
                transformMatrix[i + 3 * j] = depthMatrix[i, j][0].toFloat()
            }
        }
        //render
        val depthResolve = ValvoVelHelper.resolveEntry(
            inputDepth,
            GlContext.currentManager(),
            inputDepth!!.getWidth()
        )
        transformProgram!!.transformMatrix = transformMatrix
        transformProgram!!.renderTo(
            GlTexture.createPersistent(
                inputDepth!!.id(),
                inputDepth!!.getWidth(),
                inputDepth!!.getHeight()
            ), depthResolve
        )
        // The depth result goes to cachedTexture, a separate field from the image's
        // scratchTexture, so the two results never overwrite each other.
        val texture = textureCache.obtainTaggedTexture(
            inputDepth!!.getWidth(),
            inputDepth!!.getHeight(),
            nodeId + "_depth_out",
        )
        gpuImageFilter!!.renderToFrame(
            texture,
            Texture2D.wrap(depthResolve.textureId, depthResolve.width, depthResolve.height)
        )
        GlContext.currentManager().releaseTexture(depthResolve)
        return PipelineResult.createResultOk()
    }

    /**
     * Keeps one framebuffer for the image result and one for the depth result, reallocating each
     * only when the requested size changes.
     */
    inner class DepthTextureCache : RenderNodeState() {
        var cachedTexture: Framebuffer? = null
        private var scratchTexture: Framebuffer? = null
        /**
         * Allocates on first use, reuses the buffer when width and height match, and otherwise
         * recycles it to the pool and replaces it. For example, a 1080x1920 buffer asked for at
         * 720x1280 is recycled and a 720x1280 one is obtained. The tag matters only when
         * allocating.
         */
        fun obtainTexture(width: Int, height: Int, tag: String): Framebuffer? {
            val texturePool = (context as ReLensAppProcessContext).environment.context
            if (scratchTexture == null) {
                scratchTexture = texturePool.obtainSized(1, width, height, tag)
            } else if (scratchTexture!!.width != width || scratchTexture!!.height != height) {
                if (scratchTexture != null) {
                    val texturePool2 = context.environment.context
                    texturePool2.recycleRes(scratchTexture!!)
                    scratchTexture = null
                }
                scratchTexture = texturePool.obtainSized(1, width, height, tag)
            }
            return scratchTexture
        }

        /**
         * Same reuse rule as obtainTexture, applied to cachedTexture; the return is forced
         * non-null, so a null from obtainSized throws here.
         */
        fun obtainTaggedTexture(width: Int, height: Int, debugTag: String): Framebuffer {
            if (cachedTexture == null) {
                val texturePool = (context as ReLensAppProcessContext).environment.context
                cachedTexture = texturePool.obtainSized(1, width, height, debugTag)
            } else if (cachedTexture!!.width != width || cachedTexture!!.height != height) {
                if (cachedTexture != null) {
                    val texturePool = (context as ReLensAppProcessContext).environment.context
                    texturePool.recycleRes(cachedTexture!!)
                    cachedTexture = null
                }
                val texturePool = (context as ReLensAppProcessContext).environment.context
                cachedTexture = texturePool.obtainSized(1, width, height, debugTag)
            }
            return cachedTexture!!
        }

        /**
         * Returns both framebuffers to the pool and clears the fields, so the next obtain call
         * allocates afresh.
         */
        override fun release() {
            if (scratchTexture != null) {
                val texturePool = (context as ReLensAppProcessContext).environment.context
                texturePool.recycleRes(scratchTexture!!)
                scratchTexture = null
            }
            if (cachedTexture != null) {
                val texturePool = (context as ReLensAppProcessContext).environment.context
                texturePool.recycleRes(cachedTexture!!)
                cachedTexture = null
            }
        }
    }

    /**
     * Receives the value reported after an angle update; applyPerspective passes the horizontal
     * angle with state 0.
     */
    fun interface PerspectiveCallback {
        fun onValueChanged(
            value: Float,
            state: Int
        )
    }
}
