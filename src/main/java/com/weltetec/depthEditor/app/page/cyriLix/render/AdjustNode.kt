/*
 * Runs one adjustment pass on the GL thread. The input frame is first copied into a temporary
 * GlTexture. AdjustRenderer then applies renderArgs to that copy, and the result is drawn into a
 * texture taken from the node's pool at the input's size. The renderer and copy program are built
 * on the first process call and dropped in onRelease. inputFrame must be set before process,
 * because every use of it is dereferenced with !!.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.opengl.GLES20
import app.selneTro.CachedTargetNode
import app.dispatch6.RenderParams
import app.filter3.AdjustRenderer
import app.gl.filter5.PassthroughProgram
import app.gl6.GlContext
import app.gl6.GlTexture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.ValueGetter
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles.ProcessContext
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import gl2.Texture
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState

internal class AdjustNode(context: ProcessContext) :
    BaseProcessNode<RenderNodeState>(context, "CyriLixAdjustNode") {

    /**
     * createOutput returns this pool, so the textures process obtains from it belong to the node's
     * output state.
     */
    private val pool = AdjustPool(ValueGetter<TexPool>(this, 1) as Supplier2<TexPool>)
    var inputFrame: Texture? = null

    private var adjustFilter: AdjustRenderer? = null
    private var textureCopier: PassthroughProgram? = null
    val renderArgs = AdjustRenderArgs()

    override fun createOutput(): RenderNodeState = pool
    override fun onRelease() {
        adjustFilter?.release(); adjustFilter = null
        textureCopier?.release(); textureCopier = null
    }

    override fun process(config: RenderParams): PipelineResult {
        if (adjustFilter == null) adjustFilter = AdjustRenderer()
        if (textureCopier == null) textureCopier = PassthroughProgram()

        val width = inputFrame!!.width
        val height = inputFrame!!.height
        val outFrame = pool.obtainTexture2(width, height, "CyriLixAdjustNode")

        // 把 inputFrame (raw Texture) 摆到一个 GlTexture 中间层给 AdjustRenderer
        val tmpTex = GlTexture(inputFrame!!.width, inputFrame!!.height)
        // Attaching tmpTex points the following copy at it, and the viewport is set to the input
        // size so that the whole frame is covered.
        GlContext.currentManager().attachTexture(tmpTex)
        GLES20.glViewport(0, 0, inputFrame!!.width, inputFrame!!.height)
        textureCopier!!.drawTexture(inputFrame!!.id())           // ← framework Texture → GlTexture
        GlContext.currentManager().bindFramebuffer()

        outFrame.bind2()
        GLES20.glViewport(0, 0, inputFrame!!.width, inputFrame!!.height)
        // renderArgs is handed to the renderer again on each call, so changes made to it between
        // frames show up on the next process.
        adjustFilter!!.adjustArgs = renderArgs
        val out = adjustFilter!!.applyAdjustments(tmpTex)        // 输出 GlTexture
        textureCopier!!.drawTexture(out.textureId)               // ← GlTexture → framework Texture
        outFrame.unbind()

        // Only the adjusted GlTexture is released here. outFrame is kept because it holds this
        // node's result.
        out.release()
        return PipelineResult.createResultOk()
    }

    internal inner class AdjustPool(supplier: Supplier2<TexPool>) : CachedTargetNode(supplier)
}
