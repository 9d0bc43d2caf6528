/*
 * Renders a depth visualization by drawing a grayscale copy of inputTexture and coloring
 * sourceTexture with a shader driven by visualizerModel.colorType. It then blends the two into a
 * pooled output texture, weighted by depthStrength. Both lateinit textures must be set before
 * process runs, and depthStrength and visualizerModel are written by VisualizerApplyTask.
 * Intermediate framebuffers are borrowed from the context's pool and returned in a finally block,
 * while the result lives in outputTextures, which createOutput exposes.
 */
package depth.fix

import android.opengl.GLES20
import app.selneTro.CachedTargetNode
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.layer.OpacityFilter
import util.MathUtil
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.velvanix.node.ContextSupplier
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthVisualizerModel
import com.prilaren.utils.EncryptShaderUtil
import filter2.AdjustFilter
import gl2.Framebuffer
import gl2.Texture
import pool.Supplier2

class RalriLioVisualNode(context: ReLensAppProcessContext) : ImportNodeBase<NodeOutput<*>>(context, "RalriLioVisualRenderNode") {
    lateinit var inputTexture: Texture
    val grayRenderer = AdjustFilter()  // 转黑白
    /**
     * The shader source is read from an asset through EncryptShaderUtil when the node is
     * constructed.
     */
    val colorRenderer = RalriLioShaderNode(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/ralriLio/ralriLioColor.glsl"))
    val blendRenderer = OpacityFilter()
    val outputTextures = RenderNodeHolder(ContextSupplier(this, 4))

    lateinit var sourceTexture: Texture
    /**
     * It is passed to renderBlend as the weight between the colored and the gray image.
     */
    @JvmField var depthStrength = 0.0f

    @JvmField val visualizerModel = DepthVisualizerModel()

    /**
     * It returns the same holder on each call, so consumers read whatever process last wrote into
     * it.
     */
    override fun createOutput(): NodeOutput<*> {
        return outputTextures
    }

    /**
     * Only the three renderers are released here; the pooled framebuffers are already returned
     * inside process.
     */
    override fun onRelease() {
        grayRenderer.release()
        colorRenderer.release()
        blendRenderer.release()
    }

    override fun process(params: RenderParams): PipelineResult {
        val ctx = context as ReLensAppProcessContext
        // The gray filter is created lazily on first use, while the other two renderers are
        // prepared on every call.
        if (!this.grayRenderer.isCreated) {
            this.grayRenderer.create()
        }
        this.colorRenderer.prepare()
        this.blendRenderer.prepare()

        val texturePool = ctx.environment.context
        // 转黑白
        val grayTexture = texturePool.obtain(1, MathUtil.getTargetSize(this.inputTexture.getAspectRatio(), 1000000), "DF_drawGray")
        // The gray target's size comes from the input's aspect ratio rather than its pixel size,
        // so it can differ from the final output size.
        drawGray(this.inputTexture, grayTexture)

        // 上色
        val renderTextureId: Framebuffer =  texturePool.obtainSized(1, sourceTexture.width, sourceTexture.height, "DFR_depthVisual")
        // The colored image keeps sourceTexture's dimensions, which may differ from
        // inputTexture's.
        drawColor(sourceTexture, renderTextureId)

        // 渐隐渐显
        try {
            // The output matches inputTexture's size, and blending sits inside the try block so
            // both borrowed framebuffers are recycled even if it throws.
            val outVisual = outputTextures.obtainTexture2(inputTexture.width, inputTexture.height, "RalriLioVisualRenderNode_out")
            blendRenderer.renderBlend(outVisual, renderTextureId.texture, grayTexture.texture, this.depthStrength)
        } finally {
            texturePool.recycleRes(grayTexture)
            texturePool.recycleRes(renderTextureId)
        }
        return PipelineResult.PipelineResultFactory.createCancelled()
    }

    private fun drawGray(input: Texture, out: Framebuffer) {
        val renderer = this.grayRenderer
        try {
            renderer.use()
            renderer.setViewport(0, 0, out.width, out.height)
            renderer.enabled = true
            renderer.counter = 0
            renderer.bindTexture("inputImageTexture", input)
            renderer.saturation = 0.0f
            renderer.render(out)
        } finally {
            // Unbinding the program in finally keeps a failed render from leaving this program
            // bound for later GL calls.
            GLES20.glUseProgram(0)
        }
    }

    private fun drawColor(input: Texture, out: Framebuffer) {
        // 上色
        val renderer = this.colorRenderer
        val type = visualizerModel.colorType
        renderer.use()
        try {
            renderer.setViewport(0, 0, out.width, out.height)
            renderer.enabled = true
            renderer.counter = 0
            // colorType is read from visualizerModel at draw time, so a copy made by
            // VisualizerApplyTask takes effect on the next process call.
            renderer.setInt(type, "colorType")
            renderer.bindTexture("inputImageTexture", input)
            renderer.render(out)
        } finally {
            GLES20.glUseProgram(0)
        }
    }

    /**
     * It holds the node's output texture, which is allocated through the ContextSupplier built
     * with this node.
     */
    inner class RenderNodeHolder(allocator: Supplier2<gl.pool.TexPool>) : CachedTargetNode(allocator) {

    }
}
