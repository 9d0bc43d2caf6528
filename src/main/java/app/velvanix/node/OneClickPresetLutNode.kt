/*
 * Applies a color lookup table chosen by preset name to the input frame and writes the result to
 * an output texture the size of that frame. Each process call maps presetName to a LUT image file
 * and a blend intensity, pushes them into lutModel, then either copies the frame straight through
 * or runs the LUT pass into a temporary texture and copies that to the output. The GL programs are
 * created on the first call that needs them and are freed in onRelease.
 */
package app.velvanix.node

import app.selneTro.CachedTargetNode
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.gl.filter5.LutProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.GlContext
import app.model.PortfolioSourceSupplier
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import com.weltetec.ccd.model.LutModel
import gl2.Texture
import pool.Supplier2
import util.CollectionUtil

class OneClickPresetLutNode(processContext: ReLensAppProcessContext) :
    ImportNodeBase<NodeOutput<*>>(processContext, "OneClickPresetLutNode") {

    /**
     * Output source for this node: createOutput hands it to the graph, and process takes each
     * output texture from it.
     */
    val executor = LazyProcessorHolder(PortfolioSourceSupplier(this, 2))
    /**
     * Frame to process; when it is null, process returns an error result without drawing anything.
     */
    var inputFrame: Texture? = null

    val lutModel = LutModel()
    var lutRenderer: LutProgram? = null
    var copyRenderer: PassthroughProgram? = null

    /**
     * Selects the preset in process; any name not matched there leaves the LUT file name empty.
     */
    var presetName: String = ""

    override fun createOutput(): NodeOutput<*> = executor

    override fun process(inputParams: RenderParams): PipelineResult {
        val frame = inputFrame
            ?: return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()

        if (copyRenderer == null) {
            copyRenderer = PassthroughProgram()
        }

        val width = frame.width
        val height = frame.height
        // The output matches the input size, so a 1080x1920 frame gives a 1080x1920 output.
        val outTexture = executor.obtainTexture2(
            width,
            height,
            "OneClickPresetLutNode_out"
        )

        // ---------- 根据 presetName 选择对应的 LUT 图片 ----------
        var lutFileName = ""
        var intensity = 1.0f

        // Each branch pairs a LUT file with a blend strength; an unmatched name keeps the empty
        // file name and an intensity of 1.0.
        when (presetName) {
            "original" -> {
                // 原图：不使用 LUT
                lutFileName = ""
                intensity = 0.6f
            }

            "black_face" -> {
                lutFileName = "cube_02.png"
                intensity = 0.6f
            }

            "soft_facial" -> {
                lutFileName = "clean.png"
                intensity = 0.8f
            }

            "three_Dimensional_face" -> {
                lutFileName = "nature.png"
                intensity = 0.8f
            }

            "humanity" -> {
                lutFileName = "street05.PNG"
                intensity = 0.75f
            }

            "scenery" -> {
                lutFileName = "scenic_01.jpg"
                intensity = 0.5f
            }

            "dark" -> {
                lutFileName = "pns.jpg"
                intensity = 0.8f
            }
        }

        val params = LutModel.LutParams().apply {
            // Path and intensity are set only when a file was chosen, so "original" and unknown
            // names leave LutParams as constructed.
            if (lutFileName.isNotEmpty()) {
                lutPath = "camera_res/render_res/lut/one_click_preset/$lutFileName"
                this.intensity = intensity
            }
        }

        // This must run before canUseRender so that the check below sees the params of the current
        // preset.
        lutModel.updateIfNeed(params, true)

        // ---------- 选择渲染路径：LUT 版本 或 直接拷贝 ----------
        val result: PipelineResult

        if (!lutModel.canUseRender()) {
            // 不需要 LUT 时，直接把 input 拷贝到输出
            outTexture.bind2()
            CollectionUtil.setViewport(outTexture, 0, 0, outTexture.width, 0)
            copyRenderer!!.drawTexture(frame.id())
            outTexture.unbind()
            result = PipelineResult.PipelineResultFactory.createResultOk()
        } else {
            val src = frame

            if (lutRenderer == null) {
                lutRenderer = LutProgram()
            }

            val lutW = src.width
            val lutH = src.height
            val lutManager = GlContext.currentManager()
            val tempTex = lutManager.obtainTexture(lutW, lutH)
            // tempTex is attached before applyLut so the LUT output lands in it, and the copy
            // below reads from it.
            lutManager.attachTexture(tempTex)

            val clSrc = src
            val lutRef = lutModel
            val lutProgram = lutRenderer
            // Blends the input with the LUT texture held by lutModel, at the intensity lutModel
            // now holds.
            lutProgram!!.applyLut(
                lutRef.intensity,
                clSrc.id(),
                lutRef.lutTextureId
            )

            lutManager.bindFramebuffer()

            // 将结果拷贝到 outTexture
            outTexture.bind2()
            CollectionUtil.setViewport(outTexture, 0, 0, outTexture.width, 0)
            copyRenderer!!.drawTexture(tempTex.textureId)
            outTexture.unbind()

            // 释放临时纹理
            GlContext.currentManager().releaseTexture(tempTex)

            result = PipelineResult.PipelineResultFactory.createResultOk()
        }

        return result
    }

    /**
     * Frees both programs and the LUT model; nulling the fields means a later process call creates
     * fresh programs.
     */
    override fun onRelease() {
        lutRenderer?.release()
        lutRenderer = null

        copyRenderer?.release()
        copyRenderer = null

        lutModel.release()
    }

    inner class LazyProcessorHolder(
        supplier: Supplier2<gl.pool.TexPool>
    ) : CachedTargetNode(supplier)
}
