/*
 * Warps a main texture, plus two optional maps of extra textures keyed by String and by Long, with
 * the same horizontal and vertical perspective. Every result is kept in PerspectiveTextureCache,
 * which is also the node's output. process first obtains the main output framebuffer. It then
 * either copies everything unchanged when both angles are zero, or builds an inverse perspective
 * matrix from each texture's own size and draws it through TransformProgram. Framebuffers for the
 * extra textures are owned by the cache maps, while onRelease frees the programs and the
 * FramebufferManager.
 */
package animation

import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlContext
import app.gl6.GlTexture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import nordelio.PerspectiveUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import gl2.Framebuffer
import gl2.Texture
import process.RenderNodeState
import util.CollectionUtil
import util.ValvoVelHelper

class PerspectiveRenderNode(context: ReLensAppProcessContext) :
    ImportNodeBase<NodeOutput<*>>(context, "PerspectiveRenderNode") {

    /**
     * Created only on the first warped frame; it draws the main texture and then every extra
     * texture in turn.
     */
    private var program: TransformProgram? = null
    /**
     * Created only when an extra texture is copied on a zero-angle frame, and it supplies those
     * copy framebuffers.
     */
    private var frameBufferPool: FramebufferManager? = null
    private var textureRenderer: PassthroughProgram? = null

    /**
     * 图像纹理
     */
    var inputTexture: Texture? = null

    /**
     * Extra textures to warp alongside inputTexture; null skips this group, and each key's result
     * is stored under the same key in pointCache.
     */
    var pointTextures: HashMap<String, GlTexture>? = null
    /**
     * Same as pointTextures but keyed by Long, with the results going to longCache.
     */
    var longTextures: HashMap<Long, GlTexture>? = null
    private val textureCache = PerspectiveTextureCache()
    val perspectiveModel = PerspectiveModel()

    override fun createOutput(): NodeOutput<*>? {
        return textureCache
    }

    override fun onRelease() {
        program?.release()
        program = null

        textureRenderer?.release()
        textureRenderer = null

        frameBufferPool?.releaseFramebuffer()
        frameBufferPool = null
    }

    override fun process(frame: RenderParams): PipelineResult {
        if (inputTexture == null) return PipelineResult.createResultOk()

        val nodeId = nodeId
        val outputImageW = inputTexture!!.getWidth()
        val outputImageH = inputTexture!!.getHeight()
        val textureCache = textureCache
        // Obtained at the input size up front; a warped frame asks again at the resolve size,
        // which reallocates the framebuffer when the two differ, as with a 1000x800 input
        // resolving to 1024x800.
        val texture = textureCache.obtainTexture(
            outputImageW,
            outputImageH,
            StringBuilder(nodeId).append("_out").toString(),
        )
        if (textureRenderer == null) {
            textureRenderer = PassthroughProgram()
        }
        val perspectiveParam = perspectiveModel
        val longCache = textureCache.longCache
        val pointCache = textureCache.pointCache
        // Zero on both axes copies the main texture and each extra texture unchanged, skipping
        // TransformProgram entirely.
        if (perspectiveParam.vertical == 0f && perspectiveParam.horizontal == 0f) {
            // 处理原片
            texture!!.bind2()
            CollectionUtil.setViewport(texture, 0, 0, texture.getWidth(), 0)
            textureRenderer!!.drawTexture(inputTexture!!.id())
            texture.unbind()
            if (pointTextures != null) {
                for ((key, value) in pointTextures!!) {
                    if (frameBufferPool == null) {
                        frameBufferPool = FramebufferManager()
                    }
                    val framebuffer = frameBufferPool!!.obtainTexture(
                        value.width,
                        value.height
                    )
                    frameBufferPool!!.attachTexture(framebuffer)
                    textureRenderer!!.drawTexture(value.textureId)
                    frameBufferPool!!.bindFramebuffer()
                    // put returns the framebuffer stored earlier for this key, which is released
                    // on replacement; keys missing from pointTextures keep their old entries until
                    // a warped frame or release clears the map.
                    pointCache.put(key, framebuffer)?.release()
                }
            }
            if (longTextures != null) {
                for ((key, value) in longTextures!!) {
                    if (frameBufferPool == null) {
                        frameBufferPool = FramebufferManager()
                    }
                    val framebuffer = frameBufferPool!!.obtainTexture(
                        value.width,
                        value.height
                    )
                    frameBufferPool!!.attachTexture(framebuffer)
                    textureRenderer!!.drawTexture(value.textureId)
                    frameBufferPool!!.bindFramebuffer()
                    longCache.put(key, framebuffer)?.release()
                }
            }
            return PipelineResult.createResultOk()
        }

        //new projection matrix
        val matrix = PerspectiveUtil.buildPerspectiveMatrix(
            perspectiveParam.horizontal,
            -perspectiveParam.vertical,
            outputImageW,
            outputImageH
        ).inv()
        // One 3x3 array serves every pass: cell (i, j) goes to index i + 3j, so row 2 column 1
        // lands at 5, and each pass refills it only after the previous draw.
        val transformMatrix = FloatArray(9)
        //set value to transformMatrix
        for (i in 0 until matrix.rows()) {
            for (j in 0 until matrix.cols()) {
                transformMatrix[i + 3 * j] = matrix[i, j][0].toFloat()
            }
        }
        if (program == null) {
            program = TransformProgram()
        }
        //render
        val resolve = ValvoVelHelper.resolveEntry(
            inputTexture,
            GlContext.currentManager(),
            inputTexture!!.getWidth()
        )
        // The program keeps a reference to this array, so later refills change what it holds;
        // every renderTo call below follows its own refill.
        program!!.transformMatrix = transformMatrix
        program!!.renderTo(
            GlTexture.createPersistent(
                inputTexture!!.id(),
                inputTexture!!.getWidth(),
                inputTexture!!.getHeight()
            ), resolve
        )
        val resolvedTexture = textureCache.obtainTexture(
            resolve.width, resolve.height, StringBuilder(
                nodeId
            ).append("_out").toString()
        )
        // The warped result is copied from resolve into the cache framebuffer, after which resolve
        // is returned to the current manager.
        resolvedTexture!!.bind2()
        CollectionUtil.setViewport(resolvedTexture, 0, 0, resolvedTexture.getWidth(), 0)
        textureRenderer!!.drawTexture(resolve.textureId)
        resolvedTexture.unbind()
        GlContext.currentManager().releaseTexture(resolve)

        //---------- point textures ---------------
        for ((_, value) in pointCache) {
            // Every previous result is released and the map cleared before refilling, so keys
            // dropped from pointTextures lose their framebuffers on a warped frame.
            value.release()
        }
        pointCache.clear()
        if (pointTextures != null) {
            for ((key, value) in pointTextures!!) {
                //new projection matrix
                val pointMatrix = PerspectiveUtil.buildPerspectiveMatrix(
                    perspectiveParam.horizontal,
                    -perspectiveParam.vertical,
                    value.width,
                    value.height
                ).inv()
                //set value to transformMatrix
                for (j in 0 until pointMatrix.rows()) {
                    for (k in 0 until pointMatrix.cols()) {
                        transformMatrix[j + 3 * k] = pointMatrix[j, k][0].toFloat()
                    }
                }
                //render
                val framebuffer = GlContext.currentManager()
                    .obtainTexture(value.width, value.height)
                // Each extra texture gets a matrix built from its own size (a 512x512 point
                // texture gets one for 512x512, not for the main size). It is drawn straight into
                // a fresh framebuffer that the cache then owns.
                program!!.transformMatrix = transformMatrix
                program!!.renderTo(value, framebuffer)
                pointCache[key] = framebuffer
            }
        }

        //---------- long textures ------------
        for ((_, value) in longCache) {
            // Same clearing rule as for the point textures, applied to longCache.
            value.release()
        }
        longCache.clear()
        if (longTextures != null) {
            for ((key, value) in longTextures!!) {
                //new projection matrix
                val longMatrix = PerspectiveUtil.buildPerspectiveMatrix(
                    perspectiveParam.horizontal,
                    -perspectiveParam.vertical,
                    value.width,
                    value.height
                ).inv()
                //set value to transformMatrix
                for (j in 0 until longMatrix.rows()) {
                    for (k in 0 until longMatrix.cols()) {
                        transformMatrix[j + 3 * k] = longMatrix[j, k][0].toFloat()
                    }
                }
                //render
                val framebuffer = GlContext.currentManager()
                    .obtainTexture(value.width, value.height)
                program!!.transformMatrix = transformMatrix
                program!!.renderTo(value, framebuffer)
                longCache[key] = framebuffer
            }
        }
        return PipelineResult.createResultOk()
    }


    /**
     * Owns the main output framebuffer and the per-key framebuffers for the extra textures;
     * cachedTexture changes only through obtainTexture and release.
     */
    inner class PerspectiveTextureCache : RenderNodeState() {
        var cachedTexture: Framebuffer? = null
            private set
        val pointCache = HashMap<String, GlTexture>()
        val longCache = HashMap<Long, GlTexture>()
        /**
         * Allocates on first use, reuses the buffer when width and height match, and otherwise
         * recycles it to the pool and obtains one at the new size; the tag matters only when
         * allocating.
         */
        fun obtainTexture(width: Int, height: Int, tag: String): Framebuffer? {
            val texturePool = (context as ReLensAppProcessContext).environment.context
            if (cachedTexture == null) {
                cachedTexture = texturePool.obtainSized(1, width, height, tag)
            } else if (cachedTexture!!.width != width || cachedTexture!!.height != height) {
                if (cachedTexture != null) {
                    val texturePool2 = context.environment.context
                    texturePool2.recycleRes(cachedTexture!!)
                    cachedTexture = null
                }
                cachedTexture = texturePool.obtainSized(1, width, height, tag)
            }
            return cachedTexture
        }

        /**
         * Recycles the main framebuffer to the pool and releases every extra framebuffer, leaving
         * the cache empty for a later process call.
         */
        override fun release() {
            if (cachedTexture != null) {
                val texturePool = (context as ReLensAppProcessContext).environment.context
                texturePool.recycleRes(cachedTexture!!)
                cachedTexture = null
            }

            for ((_, value) in pointCache) {
                value.release()
            }
            pointCache.clear()
            for ((_, value) in longCache) {
                value.release()
            }
            longCache.clear()
        }
    }
}
