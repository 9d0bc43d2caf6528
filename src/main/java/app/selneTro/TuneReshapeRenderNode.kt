/*
 * Distorts an input texture by drawing it across a grid of triangles whose vertex data comes from
 * reShapeModel, inside one node of a render graph. process copies inputFrame into a working
 * texture, copies that into a second texture of the same size, draws it through the mesh program
 * into a third texture, and finally copies the result into the texture obtained from resultHolder.
 * The mesh program is built lazily by ensureMeshProgram and keeps the data it last uploaded, so a
 * frame re-uploads only when the model sets needUpdateVertices and the data differs. onRelease
 * drops the quad renderer and the mesh program, and the next process call rebuilds both.
 */
package app.selneTro

import android.opengl.GLES20
import android.util.Log
import app.beauty.FacePlumpTouchHandler
import app.blur.QuadRenderer
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.gl.filter.ColorOverrideDrawer
import app.model.ResultValueSupplier
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.gl6.GlContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel
import egl.GlResources
import gl.MeshRenderer
import gl.RenderParams
import gl2.Texture
import gl3.IdentityMatrix
import gles.RenderTarget
import pool.Supplier2
import util.CollectionUtil
import util.ValvoVelHelper
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.util.Arrays

class TuneReshapeRenderNode(
    context: ReLensAppProcessContext
) : ImportNodeBase<NodeOutput<*>>(context, "TuneReshapeRenderNode") {
    /**
     * Returns resultHolder, so the node's output is the same holder that process obtains its
     * output texture from.
     */
    override fun createOutput(): NodeOutput<*> = resultHolder

    /**
     * Quad renderer used for every plain copy pass in process; created on the first process call
     * and set to null again by onRelease.
     */
    var renderer: QuadRenderer? = null
    /**
     * Keeps the mesh renderer in plumpEffect plus two arrays: maskData, the initial data kept as
     * the restore source, and maskOverlay, the data last uploaded.
     */
    var meshProgram: FacePlumpTouchHandler? = null
    var tuneHelper: ColorOverrideDrawer? = null
    /**
     * Source frame; it must be set before process, which dereferences it with !! on its first
     * line.
     */
    var inputFrame: Texture? = null
    val instanceId = EditorStateHolder.nextId()
    val resultHolder = LazyReshapeHolder(ResultValueSupplier(this, 1))
    val reShapeModel = BrariMexModel()

    override fun onRelease() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        renderer?.release()
        renderer = null
        // Destroys the mesh renderer and clears both arrays; with meshProgram null,
        // ensureMeshProgram builds a fresh program on the next frame.
        meshProgram?.let { program ->
            program.plumpEffect?.let {
                it.destroy()
                program.plumpEffect = null
            }
            program.maskData = null
            program.maskOverlay = null
        }
        meshProgram = null
    }

    fun ensureMeshProgram() {
        if (meshProgram == null) {
            val program = FacePlumpTouchHandler()
            // A 0×0 mask size makes process set the aspect ratio on the first frame, since any
            // real texture size differs from it.
            program.maskWidth = 0
            program.maskHeight = 0
            val renderer = MeshRenderer(
                GlResources.loadShaderSource(2131820799),
                "precision highp float;\nvarying vec2 textureCoordinate;uniform sampler2D inputImageTexture;void main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}"
            )
            renderer.outputTexture = -1
            renderer.timestamp = 0L
            // One GRID_SIZE × GRID_SIZE array is shared by the renderer and its params; process
            // later sends renderer.size as the verticeSize uniform.
            val size = intArrayOf(MeshRenderer.GRID_SIZE, MeshRenderer.GRID_SIZE)
            renderer.size = size
            val params = RenderParams(
                "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.loadShaderSource(2131820828)
            )
            params.offset = FloatArray(0)
            params.size = size
            params.reset()
            params.ratio = 1f
            params.reset()
            // Locations are looked up by name; a name the shader lacks yields -1, and GL ignores
            // uniform calls made with location -1.
            params.vertexAttribute = GLES20.glGetAttribLocation(params.rendererProgram, "position")
            params.imageTextureAttribute = GLES20.glGetAttribLocation(params.rendererProgram, "inputTextureCoordinate")
            params.textureVertexUniform = GLES20.glGetUniformLocation(params.rendererProgram, "vertexMatrix")
            params.textureUniform = GLES20.glGetUniformLocation(params.rendererProgram, "textureMatrix")
            params.textureSamplerUniform = GLES20.glGetUniformLocation(params.rendererProgram, "inputImageTexture")
            GLES20.glGetUniformLocation(params.rendererProgram, "inputImageTexture2")
            params.textureOffset = GLES20.glGetUniformLocation(params.rendererProgram, "verticeSize")
            params.sizeUniform = GLES20.glGetUniformLocation(params.rendererProgram, "hasInput")
            GLES20.glGetUniformLocation(params.rendererProgram, "hasLock")
            params.radiusUniform = GLES20.glGetUniformLocation(params.rendererProgram, "mode")
            params.centerUniform = GLES20.glGetUniformLocation(params.rendererProgram, "degree")
            params.objectPositionUniform = GLES20.glGetUniformLocation(params.rendererProgram, "fromPoint")
            params.rotationUniform = GLES20.glGetUniformLocation(params.rendererProgram, "toPoint")
            params.scaleUniform = GLES20.glGetUniformLocation(params.rendererProgram, "radius")
            params.divisorUniform = GLES20.glGetUniformLocation(params.rendererProgram, "scale")
            params.backgroundColorUniform = GLES20.glGetUniformLocation(params.rendererProgram, "ratio")
            params.confidenceUniform = GLES20.glGetUniformLocation(params.rendererProgram, "iResolution")
            val resolution = RenderTarget(0)
            resolution.width = 0
            resolution.height = 0
            resolution.minFilter = 9729
            resolution.magFilter = 9729
            params.backend = resolution
            renderer.params = params
            // The four locations read after draw2 are the ones process uses: scratchW for the
            // vertex attribute, scratchX for the grid size, scratchY and scratchZ for the two
            // samplers.
            renderer.draw2()
            renderer.scratchW = GLES20.glGetAttribLocation(renderer.programId, "position")
            renderer.scratchX = GLES20.glGetUniformLocation(renderer.programId, "verticeSize")
            renderer.scratchY = GLES20.glGetUniformLocation(renderer.programId, "inputImageTexture")
            renderer.scratchZ = GLES20.glGetUniformLocation(renderer.programId, "inputImageTexture2")
            program.plumpEffect = renderer
            // Two separate copies of the readPixels result: maskData stays untouched as the
            // restore source, while maskOverlay tracks what was last uploaded.
            program.maskData = renderer.readPixels().copyOf()
            program.maskOverlay = program.plumpEffect!!.readPixels().copyOf()
            meshProgram = program
        }
    }

    override fun process(state: app.dispatch6.RenderParams): PipelineResult {
        val width = inputFrame!!.width
        val height = inputFrame!!.height
        // Output sized to the input frame; process writes to it only in the last copy pass.
        val output = resultHolder.obtainTexture2(width, height, "TuneReshapeRenderNodeout_2")
        if (tuneHelper == null) {
            tuneHelper = ColorOverrideDrawer()
        }

        if (renderer == null) {
            renderer = QuadRenderer()
        }

        val manager = GlContext.currentManager()
        val frameWidth = inputFrame!!.width
        val inputTexture = ValvoVelHelper.resolveEntry(inputFrame!!, manager, frameWidth)

        // First pass draws inputFrame into inputTexture, then bindFramebuffer ends the pass.
        renderer?.let {
            GlContext.currentManager().attachTexture(inputTexture)

            it.draw(inputFrame!!.id(), null as FloatArray?, null as FloatArray?)

            GlContext.currentManager().bindFramebuffer()
        }

        val startTime = System.currentTimeMillis()
        // The flag is read before ensureMeshProgram, so a freshly built program keeps its initial
        // data unless the model asks for an update.
        val needUpdateVertices = reShapeModel.needUpdateVertices
        ensureMeshProgram()
        Log.e("renderReShape", "needUpdateVertices: " + needUpdateVertices)
        if (needUpdateVertices) {
            val meshState = meshProgram!!
            val vertices = reShapeModel.vertices
            // Nothing is uploaded while plumpEffect is null; a null model array means restore, and
            // a non-null one is uploaded only when its contents differ.
            if (meshState.plumpEffect != null) {
                if (vertices != null) {
                    // Arrays.equals compares contents, so unchanged data skips the upload; the
                    // model's own array is then stored in maskOverlay, not a copy.
                    if (!Arrays.equals(vertices, meshState.maskOverlay)) {
                        meshState.maskOverlay = vertices
                        meshState.plumpEffect?.uploadTexture(vertices)
                    }
                } else {
                    // No custom vertices: restore the original mesh data
                    meshState.maskOverlay = meshState.maskData!!.copyOf()
                    meshState.plumpEffect?.uploadTexture(meshState.maskOverlay!!)
                }
            }
        }

        val resizeManager = GlContext.currentManager()
        // Second copy at the same size, drawn with the identity texture matrix.
        val resized = resizeManager.obtainTexture(inputTexture.width, inputTexture.height)

        GlContext.currentManager().attachTexture(resized)

        renderer!!.draw(inputTexture.textureId, null as FloatArray?, IdentityMatrix.MATRIX)

        GlContext.currentManager().bindFramebuffer()

        // inputTexture is no longer needed once resized holds its pixels.
        GlContext.currentManager().releaseTexture(inputTexture)

        val program = meshProgram!!
        resized.retain()
        val targetWidth = resized.width
        val targetHeight = resized.height
        // Runs on the first frame, while maskWidth and maskHeight are still 0, and whenever the
        // size changes. Example: 1920×1080 gives ratio 1920 / 1080 ≈ 1.778, after which draw2 is
        // called again.
        if (program.maskWidth != targetWidth || program.maskHeight != targetHeight) {
            program.maskWidth = targetWidth
            program.maskHeight = targetHeight
            val meshRenderer = program.plumpEffect!!
            val newSize = intArrayOf(targetWidth, targetHeight)
            val meshParams = meshRenderer.params
            val ratio = newSize[0] * 1.0f / newSize[1]
            meshParams.reset()
            meshParams.ratio = ratio
            meshRenderer.draw2()
        }

        // Third target, the same size as resized, receives the warped image.
        val meshOutput = GlContext.currentManager().obtainTexture(targetWidth, targetHeight)
        GlContext.currentManager().attachTexture(meshOutput)
        val drawOverlay = program.plumpEffect!!
        GLES20.glUseProgram(drawOverlay.programId)
        // Unit 0 holds the image and unit 1 holds the renderer's outputTexture; scratchY and
        // scratchZ point the two samplers at units 0 and 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, resized.textureId)
        GLES20.glUniform1i(drawOverlay.scratchY, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, drawOverlay.outputTexture)
        GLES20.glUniform1i(drawOverlay.scratchZ, 1)
        if (drawOverlay.vertices == null) {
            // Grid vertex positions in normalized device coordinates
            drawOverlay.vertices = FloatArray(MeshRenderer.GRID_SIZE * MeshRenderer.GRID_SIZE * 2)
            for (row in 0 until MeshRenderer.GRID_SIZE) {
                for (col in 0 until MeshRenderer.GRID_SIZE) {
                    // Two floats per vertex, row-major: for GRID_SIZE 3, row 1 col 2 lands at
                    // index 2*2 + 1*3*2 = 10.
                    val index = col * 2 + row * MeshRenderer.GRID_SIZE * 2
                    // A product col * GRID_STEP of 0 gives -1, 0.5 gives 0 and 1 gives +1.
                    drawOverlay.vertices!![index] = col * MeshRenderer.GRID_STEP * 2.0f - 1.0f
                    drawOverlay.vertices!![index + 1] = row * MeshRenderer.GRID_STEP * 2.0f - 1.0f
                }
            }
            // Built once and kept on the renderer, so later frames reuse the same buffer.
            drawOverlay.vertexBuffer2 = GlResources.toFloatBuffer(drawOverlay.vertices!!)
        }
        if (drawOverlay.indices == null) {
            // Two triangles per grid cell
            drawOverlay.indexCount = (MeshRenderer.GRID_SIZE - 1) * (MeshRenderer.GRID_SIZE - 1) * 6
            drawOverlay.indices = IntArray(drawOverlay.indexCount)
            // A one-element array lets the five fillIndices calls share one mutable Int starting
            // at 0.
            val indexList = intArrayOf(0)
            drawOverlay.fillIndices(0, 1, 0, MeshRenderer.GRID_SIZE - 2, indexList)
            drawOverlay.fillIndices(0, MeshRenderer.GRID_SIZE - 2, MeshRenderer.GRID_SIZE - 2, MeshRenderer.GRID_SIZE - 1, indexList)
            drawOverlay.fillIndices(1, MeshRenderer.GRID_SIZE - 1, 0, 1, indexList)
            drawOverlay.fillIndices(MeshRenderer.GRID_SIZE - 2, MeshRenderer.GRID_SIZE - 1, 1, MeshRenderer.GRID_SIZE - 1, indexList)
            drawOverlay.fillIndices(1, MeshRenderer.GRID_SIZE - 2, 1, MeshRenderer.GRID_SIZE - 2, indexList)
            val indexArray = drawOverlay.indices!!
            // Direct buffer in native byte order at 4 bytes per int; put leaves the position at
            // the end, so it is set back to 0.
            drawOverlay.indexBuffer = (ByteBuffer.allocateDirect(indexArray.size * 4)
                .order(ByteOrder.nativeOrder()).asIntBuffer().put(indexArray) as Buffer).position(0) as IntBuffer
        }
        // Rewound every frame so GL reads from the first vertex; stride 8 is two 4-byte floats per
        // vertex.
        drawOverlay.vertexBuffer2!!.position(0)
        GLES20.glVertexAttribPointer(
            drawOverlay.scratchW, 2, GLES20.GL_FLOAT, false, 8, drawOverlay.vertexBuffer2
        )
        // verticeSize gets the grid dimensions from renderer.size, which ensureMeshProgram set to
        // GRID_SIZE × GRID_SIZE.
        var gridSize = floatArrayOf(drawOverlay.size[0].toFloat(), drawOverlay.size[1].toFloat())
        GLES20.glUniform2fv(drawOverlay.scratchX, 1, gridSize, 0)
        GLES20.glEnableVertexAttribArray(drawOverlay.scratchW)
        // glDrawElements reads from the buffer's current position, so it is rewound first.
        drawOverlay.indexBuffer!!.position(0)
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            drawOverlay.indexCount,
            GLES20.GL_UNSIGNED_INT,
            drawOverlay.indexBuffer
        )
        // Disables the attribute and unbinds the program so the next pass does not inherit this
        // program's state.
        GLES20.glDisableVertexAttribArray(drawOverlay.scratchW)
        GLES20.glUseProgram(0)

        GlContext.currentManager().bindFramebuffer()

        // Two releases, one for the obtainTexture call and one for the retain() call made before
        // the mesh draw sampled it.
        GlContext.currentManager().releaseTexture(resized)
        GlContext.currentManager().releaseTexture(resized)


        // Logs the time from before the vertex check to the end of the mesh draw.
        Log.e("renderReShape", "renderReShape: useTime" + (System.currentTimeMillis() - startTime))
        // Last pass copies meshOutput into the node's output texture.
        output.bind2()

        CollectionUtil.setViewport(output, 0, 0, output.width, 0)

        renderer!!.draw(meshOutput.textureId, null as FloatArray?, null as FloatArray?)

        output.unbind()

        // meshOutput is released once its copy into output is done.
        GlContext.currentManager().releaseTexture(meshOutput)


        // Every path that reaches here returns OK; a null inputFrame or meshProgram throws earlier
        // instead.
        val result = PipelineResult.PipelineResultFactory.createResultOk()
        return result
    }

    interface ReshapeCallback {
    }

    /**
     * Output holder built from a texture-pool supplier; process obtains its output texture from it
     * by size and name.
     */
    inner class LazyReshapeHolder : CachedTargetNode {
        constructor() : super(null) {
            throw NullPointerException()
        }

        constructor(supplier: Supplier2<gl.pool.TexPool>) : super(supplier)
    }
}
