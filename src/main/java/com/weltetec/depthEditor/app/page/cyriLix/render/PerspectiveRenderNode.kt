/*
 * Pipeline node that applies a perspective warp to inputFrame and leaves the result in a
 * framebuffer held by its TextureCache. The TextureCache is also the node's output state. When
 * both angles are zero, the input is copied straight through. Otherwise an inverted perspective
 * matrix is uploaded to a TransformProgram, rendered into a helper texture, and copied into the
 * cached framebuffer. Angle changes arrive through submitPerspective, which queues the copy only
 * when the values differ.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import nordelio.PerspectiveUtil
import animation.TransformProgram
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import gl2.Framebuffer
import gl2.Texture
import app.gl6.GlContext
import app.gl6.GlTexture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import process.RenderNodeState
import process.BaseProcessNode
import app.dispatch6.RenderParams
import util.ValvoVelHelper
import util.CollectionUtil
import app.gl.filter5.PassthroughProgram

class PerspectiveRenderNode(context: TaskExecutor) :
    BaseProcessNode<RenderNodeState>(context, "PerspectiveRenderNode") {

    /**
     * Starts at 0,0, which takes the copy-through path in process.
     */
    val perspectiveModel = PerspectiveModel(0F, 0F)
    var inputFrame: Texture? = null
    var outputTexture: PassthroughProgram? = null
    private var filterProcessor: TransformProgram? = null
    private val textureCache = TextureCache()

    /**
     * Downstream nodes read the result through this cache's cachedFramebuffer.
     */
    override fun createOutput(): RenderNodeState = textureCache

    override fun onRelease() {
        filterProcessor?.release()
        filterProcessor = null
        outputTexture?.release()
        outputTexture = null
    }

    override fun process(renderParams: RenderParams): PipelineResult {
        // With no input, the step reports success without drawing, and the cache keeps whatever it
        // held before.
        val input = inputFrame ?: return PipelineResult.PipelineResultFactory.createResultOk()

        val texId = "${nodeId}_out"
        // Obtained at the input size. In the warp path, the cache is asked again at the helper
        // texture's size, which may recycle and reallocate this framebuffer.
        val fb = textureCache.obtainTexture(input.width, input.height, texId)

        if (outputTexture == null) {
            outputTexture = PassthroughProgram()
        }

        if (perspectiveModel.vertical == 0F && perspectiveModel.horizontal == 0F) {
            fb!!.bind2()
            CollectionUtil.setViewport(fb, 0, 0, fb.width, 0)
            outputTexture!!.drawTexture(input.id())
            fb.unbind()
            return PipelineResult.PipelineResultFactory.createResultOk()
        }

        val h = perspectiveModel.horizontal
        // The vertical angle is negated before the matrix is built, while the horizontal angle is
        // used as given.
        val v = -perspectiveModel.vertical

        val width = input.width
        val height = input.height
        val transform = PerspectiveUtil.buildPerspectiveMatrix(h, v, width, height)
            .inv()
        // Column-major copy of the inverted 3x3 matrix
        val transformMatrix = FloatArray(9)
        for (i in 0 until transform.rows()) {
            for (j in 0 until transform.cols()) {
                // Entry (i, j) lands at i + 3*j. For example, row 0, column 1 goes to index 3.
                // transform[i, j] returns an array whose first element is the value.
                transformMatrix[i + 3 * j] = transform[i, j][0].toFloat()
            }
        }

        if (filterProcessor == null) {
            filterProcessor = TransformProgram()
        }

        val glMan = GlContext.currentManager()
        // Helper texture that receives the warp. It is released through the current GL manager
        // once its contents have been copied.
        val valvoVelTexture = ValvoVelHelper.resolveEntry(input, glMan, width)

        filterProcessor!!.let {
            it.transformMatrix = transformMatrix
            it.renderTo(
                GlTexture.createPersistent(
                    input.id(),
                    input.width,
                    input.height
                ),
                valvoVelTexture
            )
        }

        // Same id as texId, so the same cache slot is reused; only its size can change.
        val outTexId = "${nodeId}_out"
        val outFb = textureCache.obtainTexture(
            valvoVelTexture.width,
            valvoVelTexture.height,
            outTexId
        )
        outFb!!.bind2()
        CollectionUtil.setViewport(outFb, 0, 0, outFb.width, 0)
        outputTexture!!.drawTexture(valvoVelTexture.textureId)
        outFb.unbind()
        GlContext.currentManager().releaseTexture(valvoVelTexture)


        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * requestAsync receives ChangeCheckSupplier kind 0 as its condition, so the copy into
     * perspectiveModel is queued only when the new model differs.
     */
    fun submitPerspective(newPerspectiveModel: PerspectiveModel) {
        val condition = ChangeCheckSupplier(this, newPerspectiveModel, 0)
        requestAsync(
            "submitData", condition
        ) {
            perspectiveModel.copyValueFrom(newPerspectiveModel)
        }
    }

    /**
     * Holds at most one framebuffer. A request with the same width and height returns it
     * unchanged. Any other size recycles it to the context pool and obtains a new one under the
     * given name.
     */
    inner class TextureCache : RenderNodeState() {

        var cachedFramebuffer: Framebuffer? = null
            private set

        fun obtainTexture(width: Int, height: Int, name: String): Framebuffer? {
            val pool = this@PerspectiveRenderNode.context.contextHolder.context

            if (cachedFramebuffer == null) {
                cachedFramebuffer = pool.obtainSized(1, width, height, name)
            } else {
                if (cachedFramebuffer!!.width == width && cachedFramebuffer!!.height == height) {
                    return cachedFramebuffer
                }

                if (cachedFramebuffer != null) {
                    val pool2 = this@PerspectiveRenderNode.context.contextHolder.context
                    pool2.recycleRes(cachedFramebuffer!!)
                    cachedFramebuffer = null
                }

                cachedFramebuffer = pool.obtainSized(1, width, height, name)
            }

            return cachedFramebuffer
        }

        /**
         * Returns the held framebuffer to the pool and clears it, so a later obtainTexture call
         * allocates afresh.
         */
        override fun release() {
            if (cachedFramebuffer != null) {
                val pool2 = this@PerspectiveRenderNode.context.contextHolder.context
                pool2.recycleRes(cachedFramebuffer!!)
                cachedFramebuffer = null
            }
        }
    }
}
