/*
 * Runs a chain of GPU beauty effects over one face in a texture, driven by tracked face landmarks
 * held in a session. setFaceData builds that session from frame sequences, packed landmark arrays
 * and optional mask layers. applyEffect reads the session for one face index and fills the shared
 * render parameters with pixel-space landmarks and derived values. It then passes the texture
 * through each active effect, an optional masked blend and any cached warp meshes. Textures are
 * reference counted: each stage releases its input and hands on an output it owns. release and
 * releaseFaceData delete GL programs and textures, so they need the GL context current.
 */
package app.beauty

import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Size
import app.blur.QuadRenderer
import sydeza.BeautyRenderParams
import sydeza.FaceModelHolder
import sydeza.FaceSession
import app.face3.IrisBoundaryResult
import app.facemask.FaceMaskRenderer
import app.gl5.ShaderProgram
import app.gl6.GlContext
import app.gl6.GlTexture
import app.geometry3.FrameLayers
import app.fennotix.ProgramHolder
import app.shader.asset.EncryptedAssetLoader
import app.util4.ViewUtils
import egl.GlResources
import exposure.ExposureLabelFormatter
import filter.overlay.TargetArea
import geometry2.GeometryUtils
import java.nio.ByteBuffer
import kotlin.math.max
import tracking2.FrameBinding
import tracking2.FrameSequence
import tracking2.PackedFrames

class FaceEffectRenderer {

    /**
     * Session built by setFaceData. applyEffect dereferences it with !!, so it must be set before
     * any applyEffect call.
     */
    var faceData: FaceSession? = null

    /**
     * Parameter object shared by every effect. It captures the GL manager that is current when
     * this renderer is constructed.
     */
    val renderContext = BeautyRenderParams().apply {
        this.blendRenderer = GlContext.currentManager()
    }

    /**
     * Its program draws the indexed warp meshes at the end of applyEffect.
     */
    val warpRenderer = ProgramHolder()
    val maskRenderer = QuadRenderer()
    /**
     * Holds the masked-blend shader program. applyEffect creates it lazily, and release deletes
     * it.
     */
    val textureHolder = FaceModelHolder()

    /**
     * Frees everything in order: effect caches, handler maps, shaders, the per-frame target area
     * and mask renderer, the texture cache, the programs, and finally the face session.
     */
    fun release() {
        val params = renderContext
        params.getEffectCaches().forEach { it.clear() }

        // Handlers must be removed before release is called. Otherwise the exception leaves the
        // shaders and textures below unfreed.
        params.handlers.apply {
            values.forEach { map ->
                if (map != null) {
                    // Any entry left in a holder map is treated as an error.
                    val iterator = map.values.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw NullPointerException()
                    }
                    map.clear()
                }
            }
            clear()
        }

        // Each shader is released and then nulled, so a repeated release skips it.
        params.altBlendShader?.let { it.release(); params.altBlendShader = null }
        params.blendShader?.let { it.release(); params.blendShader = null }
        params.maskShader?.let { it.release(); params.maskShader = null }
        params.mouthOpen = null

        params.targetArea?.let { area ->
            area.texture?.let { it.release(); area.texture = null }
            params.targetArea = null
        }

        params.faceMaskRenderer?.let { renderer ->
            renderer.resultTexture?.let { it.release(); renderer.resultTexture = null }
            params.faceMaskRenderer = null
        }

        // size counts 4 bytes per pixel. For example, a 1080x1920 texture takes 8,294,400 off the
        // total before it is released.
        params.textureCache.run {
            entries.values.forEach { texture ->
                size -= (texture.width * texture.height * 4).toLong()
                texture.release()
            }
            entries.clear()
        }

        warpRenderer.program.delete()
        maskRenderer.release()

        // Both references are nulled so the next masked blend in applyEffect rebuilds the program.
        textureHolder.model?.let { holder ->
            val program = holder.holder as ShaderProgram?
            if (program != null) {
                program.delete()
                holder.holder = null
            }
            textureHolder.model = null
        }

        releaseFaceData()
    }

    /**
     * Releases each face binding's mask texture and each point model. It then requires the
     * session's textureCache to be empty; if that throws, faceData stays set.
     */
    fun releaseFaceData() {
        faceData?.let { session ->
            session.faces.run { forEach { it.model?.release() } ; clear() }
            session.points.run { values.forEach { it.model?.release() } ; clear() }
            session.textureCache.apply {
                // Any entry left in this cache is treated as an error.
                val iterator = values.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    throw NullPointerException()
                }
                clear()
            }
            faceData = null
        }
    }

    /**
     * Returns a texture the caller owns one reference to. If faceIndex is not below the tracker
     * count, the input is retained and returned unchanged.
     */
    fun applyEffect(inputTexture: GlTexture, faceIndex: Int, effectParamsMAp: HashMap<Int, BeautyRenderParams.EffectRequest>): GlTexture {
        val session = faceData!!

        if (faceIndex >= session.tracker.count || faceIndex >= session.tracker.count) {
            inputTexture.retain()
            return inputTexture
        }

        val params = renderContext
        // The fixed order in which effect types are requested. An id missing from the map is
        // requested with a default EffectRequest. An id that is present has every returned
        // effect's progress set to its strength.
        val effectIds = intArrayOf(1, 16, 17, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 18)

        for (id in effectIds) {
            val param = effectParamsMAp[id]
            if (param == null) {
                params.getEffectsByType(id, BeautyRenderParams.EffectRequest())
            } else {
                val effects = params.getEffectsByType(id, param)
                for (e in effects) {
                    e.progress = param.strength
                }
            }
        }

        params.faceLandmarkOffsets = null
        val shapeA = session.tracker.frames[faceIndex]
        val shapeB = session.tracker.frames[faceIndex]
        // Each 80-float array receives a copy of the packed landmarks for this face. When
        // session.faceData is null, the arrays stay all zeros.
        val arrayA = FloatArray(80)
        session.faceData?.copyFrame(faceIndex, arrayA)
        val arrayB = FloatArray(80)
        session.faceData?.copyFrame(faceIndex, arrayB)
        val iris = session.renderer?.let { if (faceIndex < it.faceCount) it.irisBoundaryData[faceIndex] else null }
        session.renderer?.let {
            if (faceIndex < it.faceCount) {
                val boundary = it.irisBoundaryData[faceIndex]
            }
        }

        val size = Size(inputTexture.width, inputTexture.height)
        shapeA?.type
        if (size.width > 0) size.height
        shapeB?.type

        params.faceData = shapeA
        params.faceRegions = shapeB
        params.faceWeights = arrayA
        params.faceWeights2 = arrayB
        params.frameSize = size
        params.faceIndex = faceIndex
        // Uses the boundary precomputed in setFaceData when faceIndex is within its faceCount;
        // otherwise it is computed from arrayA.
        params.faceIrisBoundary = iris ?: ViewUtils.computeIrisBounds(arrayA)

        val pointsA = shapeA!!.points
        val normalizedPoints = params.addContourPoints

        // Converts 280 interleaved normalized x,y pairs to pixels, so points must hold at least
        // 560 floats. For example, (0.5, 0.25) on a 720x1280 frame becomes (360, 320). PointF
        // slots are created once and reused on later calls.
        for (i in 0 until 280) {
            val ptA = normalizedPoints[i] ?: PointF().also { normalizedPoints[i] = it }
            ptA.set(pointsA[i * 2] * size.width, pointsA[i * 2 + 1] * size.height)
        }

        val mapped = params.extraLandmarks
        // When both shapes are the same object, extraLandmarks are copied from the pixel points
        // already computed instead of being converted a second time.
        if (shapeA !== shapeB) {
            val buffer = shapeB!!.points
            for (i in 0 until 280) {
                val ptB = mapped[i] ?: PointF().also { mapped[i] = it }
                ptB.set(buffer[i * 2] * size.width, buffer[i * 2 + 1] * size.height)
            }
        } else {
            for (i in normalizedPoints.indices) {
                val ptA = normalizedPoints[i]!!
                val ptB = mapped[i] ?: PointF().also { mapped[i] = it }
                ptB.set(ptA.x, ptA.y)
            }
        }

        // Takes the signed distances of point 43 to the lines through points 0–2 and 30–32,
        // divides each by the larger and clamps to 0..1. For example, distances 30 and 20 give
        // cheek 1.0 and nose about 0.67.
        val distanceLeft = GeometryUtils.signedDistanceToLine(mapped[43]!!, mapped[0]!!, mapped[2]!!)
        val distanceRight = GeometryUtils.signedDistanceToLine(mapped[43]!!, mapped[30]!!, mapped[32]!!)
        val maxDistance = max(distanceLeft, distanceRight)
        params.cheekBrightness = GeometryUtils.clamp(distanceLeft / maxDistance, 0f, 1f)
        params.noseBrightness = GeometryUtils.clamp(distanceRight / maxDistance, 0f, 1f)

        // Per-frame buffers are cleared so the effects rebuild them from the new landmarks.
        params.mouthOpen = null
        params.eyeIndexBuffer = null
        params.faceLandmarkBuffer = null
        params.leftEyeBuffer = null
        params.rightEyeBuffer = null
        params.eyeContourBuffer = null
        params.warpedPointBuffer = null
        params.normalizedBuffer = null
        params.browBuffer = null

        // The previous call's target texture and mask result are released before they are
        // replaced, so only one of each is held at a time.
        params.targetArea?.let { area ->
            area.texture?.let { it.release(); area.texture = null }
            params.targetArea = null
        }
        params.faceMaskRenderer?.let { renderer ->
            renderer.resultTexture?.let { it.release(); renderer.resultTexture = null }
            params.faceMaskRenderer = null
        }

        // The target area is built from the normalized points. The mask renderer is built from the
        // pixel points and shares blendRenderer with the effects.
        params.targetArea = TargetArea(size.width, size.height, pointsA)
        params.faceMaskRenderer = FaceMaskRenderer(normalizedPoints, size.width, size.height).apply { this.glContext = params.blendRenderer }

        // Every cached effect's callback runs before any drawing, whatever its progress.
        val effectsList = params.getEffectCaches().flatMap { it.items }.toList()
        for (filter in effectsList) {
            filter.callback?.run()
        }

        // This extra reference is the one the first drawing stage releases. The input stays valid
        // because it is sampled again as srcTexture in the masked blend.
        inputTexture.retain()
        val filters = params.getEffectCaches().flatMap { it.items }.toList()
        val faces = faceData!!.faces
        val faceBinding = if (faceIndex < faces.size) faces[faceIndex] else null
        var currentTexture = inputTexture

        // Only filters with positive progress draw. Each output replaces the current texture, and
        // the previous one is released.
        for (filter in filters) {
            if (filter.progress > 0) {
                filter.effectParam = GlContext.currentManager()
                filter.effect?.run()
                val output = filter.apply(currentTexture)
                currentTexture.release()
                currentTexture = output
            }
        }

        // The masked blend runs only when this face has a mask binding and at least one filter
        // drew. values are read as x, y, width, height of the mask rectangle.
        faceBinding?.let { binding ->
            if (filters.any { it.progress > 0 }) {
                val manager = GlContext.currentManager()
                val bindingData = binding.values
                val rect = RectF(bindingData[0], bindingData[1], bindingData[0] + bindingData[2], bindingData[1] + bindingData[3])
                val model = binding.model
                val nextTexture: GlTexture

                if (model != null) {
                    // The formatter and its program are created once and kept until release.
                    if (textureHolder.model == null) {
                        textureHolder.model = ExposureLabelFormatter()
                    }
                    nextTexture = manager.obtainTexture(currentTexture.width, currentTexture.height)
                    manager.attachTexture(nextTexture)

                    val filter = textureHolder.model!!
                    if (filter.holder == null) {
                        val vertexShader = EncryptedAssetLoader.loadShaderAsset("6b770572f240c50ea92aed8b61b62496")
                        val fragmentShader = EncryptedAssetLoader.loadShaderAsset("90c865b9a9636b2a76562b675e30f95c")
                        filter.holder = ShaderProgram(vertexShader, fragmentShader)
                    }

                    val program = filter.holder as ShaderProgram
                    program.use()
                    // Clears to transparent, then draws a full-frame quad as a 4-vertex triangle
                    // strip. The quad mixes the original input, the processed result and the mask
                    // inside the rectangle at full opacity.
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    program.bindTexture(0, inputTexture.textureId, "srcTexture")
                    program.bindTexture(1, currentTexture.textureId, "overlayTexture")
                    program.bindTexture(2, model.textureId, "maskTexture")

                    GLES20.glUniform4f(program.getUniformLocation("maskRect"), rect.left, rect.top, rect.width(), rect.height())
                    program.setUniform1f("opacity", 1.0f)

                    val positionLoc = program.getAttribLocation("position")
                    GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, GlResources.POSITION_COORDS)
                    GLES20.glEnableVertexAttribArray(positionLoc)

                    val texCoordLoc = program.getAttribLocation("inputTextureCoordinate")
                    GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, GlResources.TEXTURE_COORDS)
                    GLES20.glEnableVertexAttribArray(texCoordLoc)

                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                    manager.bindFramebuffer()
                } else {
                    // Without a mask texture, the current texture is retained so the release below
                    // leaves its count unchanged.
                    currentTexture.retain()
                    nextTexture = currentTexture
                }

                currentTexture.release()
                currentTexture = nextTexture
            }
        }

        // Every complete buffer advances currentTexture. A buffer missing vertices, texCoords or
        // indices is skipped.
        for (buffer in params.browPointCache.values) {
            val vertices = buffer.vertices
            val texCoords = buffer.texCoords
            val indices = buffer.indices
            if (vertices == null || texCoords == null || indices == null) continue
            // The temporary target is obtained from the current texture. The mesh is drawn with
            // indexed triangles, using the index buffer's capacity as the count.
            val tempTexture = GlContext.currentManager().acquireTextureFor(currentTexture)
            GlContext.currentManager().attachTexture(tempTexture)

            if (vertices != null && texCoords != null && indices != null) {
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                val program = warpRenderer.program
                program.use()
                program.bindTexture(0, currentTexture.textureId, "inputImageTexture")
                // Each buffer is rewound before use, so it is read from the start whatever
                // position an earlier reader left.
                vertices.position(0)
                program.setVertexAttribBuffer("position", vertices)
                texCoords.position(0)
                program.setVertexAttribBuffer("inputTextureCoordinate", texCoords)
                indices.position(0)
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.capacity(), GLES20.GL_UNSIGNED_INT, indices)
            }
            GlContext.currentManager().bindFramebuffer()
            currentTexture.release()
            currentTexture = tempTexture
        }

        return currentTexture
    }

    /**
     * Does nothing when the sequence has no frames, which keeps the previous session. Otherwise it
     * remaps every frame before freeing the old session, and publishes the new session only at the
     * end.
     */
    fun setFaceData(layers: FrameLayers?, packedFrames: PackedFrames?, faceArr: FrameSequence) {
        val frameCount = faceArr.count
        if (frameCount <= 0) return

        val frames = Array(frameCount) { faceArr.frames[it].remap() }
        val newFrameSequence = FrameSequence(frameCount, frames)

        releaseFaceData()

        val session = FaceSession().apply {
            GlContext.currentManager()
            tracker = newFrameSequence
            faceData = packedFrames
        }

        // One iris boundary is computed for each packed frame, from its 80-float copy.
        session.renderer = if (packedFrames != null && packedFrames.frameCount != 0) {
            val count = packedFrames.frameCount
            val boundaries = ArrayList<app.face3.FaceIrisBoundary>()
            for (i in 0 until count) {
                val array = FloatArray(80)
                packedFrames.copyFrame(i, array)
                boundaries.add(ViewUtils.computeIrisBounds(array))
            }
            IrisBoundaryResult(count, boundaries)
        } else {
            IrisBoundaryResult(0)
        }

        val faces = session.faces
        faces.clear()

        layers?.let { layer ->
            val (layerCount, layerData) = synchronized(layer) { Pair(layer.layerCount, layer.layers) }
            for (i in 0 until layerCount) {
                val binding = layerData[i]
                // Builds a single-channel 8-bit texture from the layer's bytes. The layer's values
                // are kept beside it as the mask rectangle used by applyEffect.
                val texture = GlTexture(
                    GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R8,
                    binding.count, binding.size, 0,
                    GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE,
                    ByteBuffer.wrap(binding.bytes)
                )
                faces.add(FrameBinding(texture, binding.values))
            }
        }

        faceData = session
    }
}
