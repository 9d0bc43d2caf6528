/*
 * Reshapes the people in an input frame with a chain of GPU warp passes and writes the result into
 * this render node's output texture. process() copies the input into a working texture. When a
 * background image and a mask are set, it cuts out the foreground, slims only that, and blends it
 * back over the background. applyBodySlim runs the stages in a fixed order: shape pre-pass, two
 * drawWaist passes, legs, hips, torso, drawArms, head, neck, drawTaller and drawBoob. Each stage
 * passes on exactly one texture reference through retain/release. combineIntensities gives one
 * clamped strength per body for each stage, and onRelease frees the GL objects held here and in
 * renderPasses.
 */
package app.selneTro

import android.graphics.PointF
import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Log
import app.beauty.BodyWarpProcessor
import app.beauty.preset.updateIntensity
import app.dorvatix.PassThroughVertexShader
import app.blur.QuadRenderer
import app.sydeza.FaceMeshFilterAlt
import app.sydeza.SydeZaUniformBinder
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.gl.filter.ColorOverrideDrawer
import tracking2.FrameSequence
import app.facecontour.FaceContour
import app.geom.Vec2Ops
import app.dalnoza.DalnoZaUtils
import app.gl2.GlBuffers
import gl.util.GlUtil
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import dispatch.BufferUtil
import app.glmath.VectorMath
import app.dispatch6.CommonUtils
import app.dispatch6.RenderParams
import app.pose.PersonPose
import app.pose.PoseSet
import app.posemath.PoseMath
import app.protect.BgProtectBlendFilter
import app.protect.BgProtectMaskFgFilter
import app.quad.QuadBuffers
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.filter5.GlCapabilities
import app.task.ProtectConfigs
import gl2.Texture
import filter.DualMaskSubtractFilter
import util.CollectionUtil
import util.ValvoVelHelper
import app.view.layout.BitmapUtils
import geometry2.GeometryUtils
import shape.ShapeProcessor
import com.weltetec.depthEditor.app.page.cameraAlbum.ValueSupplier
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.AutoBodyPreset
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.prilaren.beautycam.entity.ManualSlim
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.util.Arrays
import org.opencv.core.Point
import org.opencv.core.RotatedRect
import org.opencv.core.Size
import pool.Supplier2
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt

class BodySlimFilter(context: ReLensAppProcessContext, nodeId: String) :
    ImportNodeBase<NodeOutput<*>>(context, nodeId) {
    /**
     * Copy of the node id, used in process as the prefix of the output texture key ("out_2" is
     * appended).
     */
    val nodeId4: String
    /**
     * Node output handed out by createOutput; process obtains the texture it finally draws into
     * from this object.
     */
    val glContextSource: GlContextSource

    /**
     * Foreground-cut and blend filters, created lazily in process only on the
     * background-protection path and released in onRelease.
     */
    var bgProtectFilters: ProtectConfigs? = null

    var protectMaskHelper: PassThroughVertexShader? = null
    /**
     * Source of everything applyBodySlim reads: body count, poses, confidences, per-person
     * parameter maps and the manual slim lists.
     */
    val bodyModel: TuneBodyModel
    /**
     * Owns the per-stage programs and the framebuffer manager used by applyBodySlim.
     * initPrograms() is called before any stage field is read with !!, and onRelease nulls each
     * stage after freeing it.
     */
    val renderPasses: BodyWarpProcessor
    /**
     * Created on the first process call and used for three jobs: copying the input, uploading
     * decoded bitmaps in renderToTexture, and the final draw into the node output.
     */
    var outputRenderer: QuadRenderer? = null
    var auxRenderer: ColorOverrideDrawer? = null

    /**
     * Paths of the currently loaded background and mask, compared with bgImagePath and maskPath to
     * decide when a texture must be decoded again.
     */
    var cachedBgPath: String? = null
    var cachedMaskPath: String? = null
    var bgImagePath: String? = null
    var maskPath: String? = null
    /**
     * Textures decoded from maskPath and bgImagePath and owned by this node. Each is released
     * before being replaced, and again in onRelease.
     */
    var maskTexture: CachedTexture? = null
    var bgTexture: CachedTexture? = null
    /**
     * Must be set before process runs, which dereferences it with !!.
     */
    var inputTexture: Texture? = null

    val shapeInfoCache: ShapeProcessor
    /**
     * Number of shape pre-pass iterations, capped at the size of bodyArgs. The pre-pass runs only
     * when exactly one body is present.
     */
    var manualBodyCount = 0
    /** The body page's edit mode and area of the last submit (BodyModelUpdater). */
    var editMode: String? = null
    var editArea: String? = null

    init {
        this.nodeId4 = nodeId
        // The ValueSupplier is cast to the texture-pool supplier type that GlContextSource
        // expects.
        this.glContextSource = GlContextSource(ValueSupplier(this, 5) as Supplier2<gl.pool.TexPool>)
        this.bodyModel = TuneBodyModel()
        this.renderPasses = BodyWarpProcessor()
        this.shapeInfoCache = ShapeProcessor(1)
    }

    /**
     * Inner class, so it is bound to this node instance; it adds nothing to CachedTargetNode.
     */
    inner class GlContextSource(supplier: Supplier2<gl.pool.TexPool>?) : CachedTargetNode(supplier)

    /**
     * Returns the same GlContextSource instance on every call, so all callers share one output
     * object.
     */
    override fun createOutput(): NodeOutput<*> {
        return this.glContextSource
    }

    /**
     * Binds the default framebuffer first, so no pass's framebuffer stays bound while its textures
     * and programs are deleted.
     */
    override fun onRelease() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        if (this.outputRenderer != null) {
            this.outputRenderer!!.release()
        }
        this.outputRenderer = null

        if (this.bgProtectFilters != null) {
            this.bgProtectFilters!!.release()
        }
        this.bgProtectFilters = null

        if (this.auxRenderer != null) {
            this.auxRenderer!!.release()
        }
        this.auxRenderer = null

        // Every stage below is freed only if present and its field is then set to null, so a
        // second onRelease call finds nothing left to free.
        val processor = this.renderPasses
        val shapeFilter = processor.sydeZaState
        if (shapeFilter != null) {
            for (program in shapeFilter.programsByMode.values) {
                program.release()
            }
            processor.sydeZaState = null
        }
        val boobProgram = processor.filterParams
        if (boobProgram != null) {
            val programId = boobProgram.mode
            // A program id of -1 marks an already deleted program. Resetting it to -1 after
            // glDeleteProgram stops the same id being deleted twice.
            if (programId != -1) {
                GLES20.glDeleteProgram(programId)
                boobProgram.mode = -1
            }
            processor.filterParams = null
        }
        val legSlimFilter = processor.faceMeshFilterAlt
        if (legSlimFilter != null) {
            legSlimFilter.program.delete()
            processor.faceMeshFilterAlt = null
        }
        val slimProgram = processor.slimFilter
        if (slimProgram != null) {
            val programId = slimProgram.program
            if (programId != -1) {
                GLES20.glDeleteProgram(programId)
                slimProgram.program = -1
            }
            processor.slimFilter = null
        }
        val blendRenderer = processor.dualMaskFilter
        if (blendRenderer != null) {
            blendRenderer.release()
            processor.dualMaskFilter = null
        }
        val hipFilter = processor.faceLandmarkRenderer
        if (hipFilter != null) {
            hipFilter.warpRenderer.delete()
            processor.faceLandmarkRenderer = null
        }
        val torsoFilter = processor.sydeZaProgram
        if (torsoFilter != null) {
            torsoFilter.program.release()
            processor.sydeZaProgram = null
        }
        val stretchFilter = processor.warpParams
        if (stretchFilter != null) {
            stretchFilter.program.release()
            processor.warpParams = null
        }
        val neckFilter = processor.sydeZaRenderer
        if (neckFilter != null) {
            // Holds the extra freeze-mask reference stored by the head and neck stages; it is
            // dropped here.
            val freezeTexture = neckFilter.freezeTexture
            if (freezeTexture != null) {
                freezeTexture.release()
                neckFilter.freezeTexture = null
            }
            val programId = neckFilter.programId
            if (programId != -1) {
                GLES20.glDeleteProgram(programId)
                neckFilter.programId = -1
            }
            processor.sydeZaRenderer = null
        }
        val copyRenderer = processor.shrinkFilter
        if (copyRenderer != null) {
            copyRenderer.release()
            processor.shrinkFilter = null
        }
        val freezeMaskRenderer = processor.lutRenderer
        if (freezeMaskRenderer != null) {
            // This fbo is the freeze-mask cache built in applyBodySlim; releasing it drops the
            // cache's own reference.
            freezeMaskRenderer.fbo?.release()
            freezeMaskRenderer.fbo = null
            freezeMaskRenderer.program.release()
            freezeMaskRenderer.glCapabilities.filter.delete()
            processor.lutRenderer = null
        }
        val outlineFilter = processor.faceMeshFilter
        if (outlineFilter != null) {
            // This version's FaceMeshFilter holds only its program (no sub-renderer to release).
            outlineFilter.program.delete()
            processor.faceMeshFilter = null
        }
        val fbo = processor.framebufferManager
        if (fbo != null) {
            // Delete the pooled textures that are not in use.
            val freeTextures = fbo.textureCache.freeList
            for (texture in freeTextures) {
                GLES20.glDeleteTextures(1, intArrayOf(texture.textureId), 0)
            }
            freeTextures.clear()
            processor.framebufferManager = null
        }

        // Frees the shape pre-pass resources.
        this.shapeInfoCache.release()

        // The decoded background and mask textures are dropped last, after the processor stages.
        this.bgTexture?.release()
        this.bgTexture = null

        this.maskTexture?.release()
        this.maskTexture = null
    }

    /**
     * The caller's reference to the texture that reaches the warp stages is used up: on the warp
     * path it goes through texture.release(), otherwise through bodyOut.release(). The returned
     * texture comes from drawBoob and carries one reference for the caller.
     */
    fun applyBodySlim(b_: CachedTexture): GlTexture {
        var texture: GlTexture = b_

        // Shape chain pre-pass, only used when exactly one body is present.
        if (this.manualBodyCount > 0 && this.bodyModel.bodyCount == 1) {
            // Capping the count at bodyArgs.size keeps bodyArgs[i] within bounds when
            // manualBodyCount is larger.
            val count = min(this.manualBodyCount, this.bodyModel.bodyArgs.size)

            for (i in 0..<count) {
                val params = this.bodyModel.bodyArgs[i].customArgs
                (this.shapeInfoCache.shapeInfo as ShapeInfo).reset()

                // Loads parameter 800 of this person into shapeInfo, using 0 when the key is
                // missing.
                updateIntensity(
                    params[800] ?: 0f,
                    1.0f,
                    2.0f,
                    this.shapeInfoCache.shapeInfo,
                    600
                )

                this.shapeInfoCache.shapeInfo.disableCrop = true
                // Each iteration takes the previous iteration's output as input. The !! throws if
                // adjustShapeAt returns null.
                texture = this.shapeInfoCache.adjustShapeAt(i, texture, DalnoZaUtils.faceArr)!!
            }
        }

        val bodyOut: GlTexture
        // All pose-driven stages are skipped when there are no bodies or the model reports custom
        // default values. In that case bodyOut is the pre-pass result unchanged.
        if (this.bodyModel.bodyCount > 0 && !this.bodyModel.isCustomDefaultValue()) {
            val bodyCount = this.bodyModel.bodyCount
            // The loop fills every slot from index 0 to bodyCount-1, so requireNoNulls below does
            // not throw unless bodyPoint or bodyConfidences are shorter than bodyCount, in which
            // case indexing fails first.
            val persons = arrayOfNulls<PersonPose>(bodyCount)

            for (j in 0..<this.bodyModel.bodyCount) {
                val p = this.bodyModel.bodyPoint[j]
                val c = this.bodyModel.bodyConfidences[j]
                persons[j] = PersonPose(p, c)
            }

            val poseCount = this.bodyModel.bodyCount
            val poseSet = PoseSet(poseCount, persons.requireNoNulls())
            // Each array has one entry per bodyArgs element. The legs, hips, torso, head and neck
            // stages compare this length with poseCount and pass the image through unchanged when
            // the lengths differ.
            val firstWarpIntensities = combineIntensities(801, this.bodyModel.bodyArgs)
            val secondWarpIntensities = combineIntensities(802, this.bodyModel.bodyArgs)
            val legIntensities = combineIntensities(807, this.bodyModel.bodyArgs)
            val hipIntensities = combineIntensities(804, this.bodyModel.bodyArgs)
            val torsoIntensities = combineIntensities(805, this.bodyModel.bodyArgs)
            val upperBodyIntensities = combineIntensities(806, this.bodyModel.bodyArgs)
            val headIntensities = combineIntensities(803, this.bodyModel.bodyArgs)
            val neckIntensities = combineIntensities(808, this.bodyModel.bodyArgs)
            val neckStretchIntensities = combineIntensities(809, this.bodyModel.bodyArgs)
            val neckWidthIntensities = combineIntensities(810, this.bodyModel.bodyArgs)
            val finalIntensities = combineIntensities(811, this.bodyModel.bodyArgs)
            val width = texture.width
            val processor = this.renderPasses

            // This extra reference is used up by the release after the first drawWaist pass; the
            // release at the end of this block then uses up the caller's reference. The net effect
            // is one release on both paths of the branch below.
            texture.retain()
            val warped: GlTexture
            if (poseCount > 0 && bodyCount != 0) {
                // Must come before the !! reads of lutRenderer, faceMeshFilterAlt,
                // faceLandmarkRenderer, sydeZaProgram, sydeZaRenderer, dualMaskFilter and
                // framebufferManager.
                processor.initPrograms()
                val freezeRenderer = processor.lutRenderer!!
                val noFaces = FrameSequence(0, emptyArray())
                // A fresh empty face sequence is stored every frame. If the stored sequence is not
                // equal to it, the cached mask built for the old sequence is dropped first.
                if (freezeRenderer.lutBuffer != noFaces) {
                    freezeRenderer.fbo?.release()
                    freezeRenderer.fbo = null
                }
                freezeRenderer.lutBuffer = noFaces
                // A width or height of zero or less falls back to 256, so the mask size computed
                // below never divides by zero.
                freezeRenderer.width = if (width > 0) width else 256
                val height = texture.height
                freezeRenderer.height = if (height > 0) height else 256

                // The freeze mask is rebuilt only when the freeze configuration changes.
                val cachedMask = freezeRenderer.fbo
                val freezeMask: CachedTexture
                // The cache is reused only while a mask exists and its label matches. The label is
                // written with that same text on rebuild, so after the first build the mask is
                // reused until the cache is cleared above or in onRelease.
                if (cachedMask != null && freezeRenderer.label == "isBorderFreeze=false_isFaceFreeze=true") {
                    cachedMask.retain()
                    freezeMask = cachedMask
                } else {
                    freezeRenderer.fbo?.release()
                    freezeRenderer.fbo = null
                    freezeRenderer.label = "isBorderFreeze=false_isFaceFreeze=true"
                    // Fixes the long side at 256 and scales the short side to keep the aspect
                    // ratio. Example: 1080×1920 gives 256/1920×1080 = 144, so the mask is 144 wide
                    // and 256 high.
                    val scaledSide = 256 * 1.0f / max(freezeRenderer.width, freezeRenderer.height) *
                            min(freezeRenderer.width, freezeRenderer.height)
                    val shortSide = round(scaledSide).toInt()
                    val maskWidth = if (freezeRenderer.width > freezeRenderer.height) 256 else shortSide
                    val maskHeight = if (freezeRenderer.width > freezeRenderer.height) shortSide else 256
                    val maskFbo = freezeRenderer.fboAdapter
                    freezeMask = maskFbo.obtainTexture(maskWidth, maskHeight)
                    maskFbo.attachTexture(freezeMask)
                    // Clears the new mask to opaque black after attaching it, so every area the
                    // face meshes do not cover reads as zero freeze.
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    maskFbo.bindFramebuffer()
                    if (freezeRenderer.lutBuffer.count > 0) {
                        val contour = ArrayList<PointF>()
                        val faceCount = freezeRenderer.lutBuffer.count
                        for (faceIndex in 0..<faceCount) {
                            contour.clear()
                            val face = freezeRenderer.lutBuffer.frames[faceIndex]
                            // Takes the first 33 point pairs, which are normalized, and scales
                            // them to mask pixels. The FaceContour outline is then appended in
                            // reverse to close the contour.
                            for (k in 0..<33) {
                                contour.add(
                                    PointF(maskWidth * face.points[k * 2], face.points[k * 2 + 1] * maskHeight)
                                )
                            }
                            val outline = FaceContour.outline(maskWidth, maskHeight, face.points)
                            for (k in outline.size - 1 downTo 0) {
                                contour.add(outline[k])
                            }
                            // The mesh center is the point pair at indices 92 and 93, scaled to
                            // mask pixels.
                            val center = PointF(face.points[92] * maskWidth, face.points[93] * maskHeight)
                            // Builds two rings by moving each contour point relative to the center
                            // with GeometryUtils.expandFrom, using -8 for the outer ring and 3 for
                            // the inner ring.
                            val outerRing = contour.map { GeometryUtils.expandFrom(it, -8.0f, center) }
                            val innerRing = contour.map { GeometryUtils.expandFrom(it, 3.0f, center) }
                            // Vertex order matters for the index buffer: 0 is the center, 1..n is
                            // the inner ring and n+1..2n is the outer ring, where n is the contour
                            // size.
                            val vertices = ArrayList<PointF>()
                            vertices.add(center)
                            vertices.addAll(innerRing)
                            vertices.addAll(outerRing)
                            val positionBuffer = VectorMath.toFloatBuffer(
                                vertices, maskWidth.toFloat(), maskHeight.toFloat(), false
                            )
                            // 8 bytes per vertex hold two floats. The first (n+1)×2 floats are set
                            // to 1 and the last n×2 to 0, which fills the buffer exactly.
                            val freezeBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(vertices.size * 8))
                            // Center and inner ring are fully frozen, the outer ring is not.
                            freezeBuffer.put(FloatArray(innerRing.size * 2 + 2) { 1.0f })
                            freezeBuffer.put(FloatArray(outerRing.size * 2) { 0.0f })
                            freezeBuffer.rewind()
                            val indices = ArrayList<Int>()
                            val size = contour.size
                            // For each inner vertex, this adds one fan triangle from the center
                            // and two triangles joining it to the outer ring. Example with n = 4:
                            // index 4 gives next = 4 % 4 + 1 = 1, outer = 8 and outerNext = 5,
                            // which wraps the last segment back to the start.
                            for (index in 1..size) {
                                val next = index % contour.size + 1
                                val outer = contour.size + index
                                val outerNext = contour.size + next
                                indices.addAll(listOf(0, index, next, index, next, outer, next, outer, outerNext))
                            }
                            val indexBuffer = IntBuffer.wrap(indices.toIntArray())
                            maskFbo.attachTexture(freezeMask)
                            val mesh = freezeRenderer.glCapabilities
                            mesh.vertexBuffer = positionBuffer
                            mesh.texCoordBuffer = freezeBuffer
                            mesh.indexBuffer = indexBuffer
                            val meshProgram = mesh.filter
                            meshProgram.use()
                            meshProgram.setVertexAttribBuffer("position", mesh.vertexBuffer)
                            meshProgram.setVertexAttribBuffer("inputFreeze", mesh.texCoordBuffer)
                            // On ES 3.0, MAX blending keeps the larger freeze value where face
                            // meshes overlap. Otherwise ONE/ONE additive blending sums the
                            // overlapping values.
                            val useMaxBlend = GlCapabilities.glEs30Supported
                            if (useMaxBlend) {
                                GLES20.glBlendEquation(GLES30.GL_MAX)
                                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE)
                            } else {
                                GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
                                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE)
                            }
                            GLES20.glEnable(GLES20.GL_BLEND)
                            GLES20.glDrawElements(
                                GLES20.GL_TRIANGLES,
                                mesh.indexBuffer!!.capacity(),
                                GLES20.GL_UNSIGNED_INT,
                                mesh.indexBuffer
                            )
                            // Restores blending to off with FUNC_ADD, so the warp passes that
                            // follow do not inherit this blend state.
                            GLES20.glDisable(GLES20.GL_BLEND)
                            if (useMaxBlend) {
                                GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
                            }
                            maskFbo.bindFramebuffer()
                        }
                    }
                    // The newly built mask now carries two references: one kept by the cache in
                    // fbo, and one for this frame that is released once all stages have used it.
                    freezeMask.retain()
                    freezeRenderer.fbo = freezeMask
                }

                // The first drawWaist pass reads texture; the retain above keeps texture alive
                // after the release that follows.
                val firstPass = processor.drawWaist(
                    texture, width, height, freezeMask, poseSet, firstWarpIntensities, 1
                )
                texture.release()
                val secondPass = processor.drawWaist(
                    firstPass, width, height, freezeMask, poseSet, secondWarpIntensities, 2
                )
                firstPass.release()

                // Legs
                val legsOut: GlTexture
                // When the leg intensities do not match the pose count, the stage is skipped.
                // secondPass is retained into legsOut, and the release after this branch brings
                // the count back to one reference.
                if (legIntensities.size != poseCount) {
                    Log.e("TAG", "legsDraw: bodyCount is not == intensity length")
                    secondPass.retain()
                    legsOut = secondPass
                } else {
                    // This retain is balanced by the release at the end of the branch. The release
                    // after the branch then drops drawWaist's own reference, so only legsOut
                    // carries a reference on.
                    secondPass.retain()
                    // Leg passes accumulate on a fresh frame rather than on secondPass.
                    // dualMaskFilter later combines secondPass with this accumulated result.
                    var current: GlTexture = CommonUtils.clearToGrayFrame(processor.framebufferManager!!)
                    for (i in legIntensities.indices) {
                        // Bodies whose leg intensity is near zero get no pass, so with all
                        // intensities zero the accumulator stays as the fresh frame.
                        if (!GeometryUtils.isNearZero(legIntensities[i])) {
                            val leg = processor.faceMeshFilterAlt!!
                            // All four scale slots are cleared and then set to the same intensity.
                            // They only differ after the side swap below reorders them.
                            Arrays.fill(leg.tmpPoint4, 0.0f)
                            leg.width = width
                            leg.height = height
                            val factors = leg.tmpPoint2
                            // 0.65 scales the shared radius into each leg's own radius.
                            factors[0] = 0.65f
                            factors[1] = 0.65f
                            val scales = leg.tmpPoint4
                            scales[1] = legIntensities[i]
                            scales[0] = legIntensities[i]
                            scales[3] = legIntensities[i]
                            scales[2] = legIntensities[i]
                            // Index i selects the same person in persons because the length check
                            // above made legIntensities.size equal to poseCount.
                            leg.landmarks = persons[i]!!
                            val rightHip = leg.getScaledLandmark(12)
                            val leftHip = leg.getScaledLandmark(11)
                            val rightKnee = leg.getScaledLandmark(14)
                            val leftKnee = leg.getScaledLandmark(13)
                            val rightAnkle = leg.getScaledLandmark(16)
                            val leftAnkle = leg.getScaledLandmark(15)
                            val rightShoulder = leg.getScaledLandmark(6)
                            val leftShoulder = leg.getScaledLandmark(5)
                            // Mirror the sides when the body faces the other way.
                            if (GeometryUtils.orientation(rightHip.point, rightShoulder.point, leftShoulder.point) <= 0) {
                                FaceMeshFilterAlt.swapPoints(rightHip, leftHip)
                                FaceMeshFilterAlt.swapPoints(rightKnee, leftKnee)
                                FaceMeshFilterAlt.swapPoints(rightAnkle, leftAnkle)
                                FaceMeshFilterAlt.swapPoints(rightShoulder, leftShoulder)
                                var swapped = scales[0]
                                scales[0] = scales[2]
                                scales[2] = swapped
                                swapped = scales[1]
                                scales[1] = scales[3]
                                scales[3] = swapped
                                swapped = factors[0]
                                factors[0] = factors[1]
                                factors[1] = swapped
                            }
                            // The radius is the largest of: hip distance, 0.6× each visible thigh,
                            // and half the distance between shoulder and hip midpoints. Example:
                            // hips 100 apart, thighs 200 and 190, midpoints 300 apart gives values
                            // 100, 120, 114 and 150, so the radius is 150.
                            val hipDistance = VectorMath.distance(rightHip.point, leftHip.point)
                            val rightThigh =
                                if (rightKnee.visible) VectorMath.distance(rightHip.point, rightKnee.point) * 0.6f else 0.0f
                            val leftThigh =
                                if (leftKnee.visible) VectorMath.distance(leftHip.point, leftKnee.point) * 0.6f else 0.0f
                            val shoulderCenter = VectorMath.lerp(rightShoulder.point, 0.5f, leftShoulder.point)
                            val lengths = floatArrayOf(
                                hipDistance,
                                rightThigh,
                                leftThigh,
                                VectorMath.distance(
                                    shoulderCenter,
                                    VectorMath.lerp(rightHip.point, 0.5f, leftHip.point)
                                ) * 0.5f
                            )
                            var radius = lengths[0]
                            for (k in 1..<4) {
                                if (lengths[k] > radius) {
                                    radius = lengths[k]
                                }
                            }
                            // Hip points are moved with Vec2Ops.extend only after the radius has
                            // been computed, so the radius still uses the detected hip positions.
                            if (rightKnee.visible) {
                                rightHip.point = Vec2Ops.extend(rightKnee.point, 1.1f, rightHip.point)
                            }
                            if (leftKnee.visible) {
                                leftHip.point = Vec2Ops.extend(leftKnee.point, 1.1f, leftHip.point)
                            }

                            // The right leg's box spans its hip and knee, plus the ankle if
                            // visible, padded by rightRadius on every side. It stays all zero when
                            // the hip or knee is hidden.
                            val rightRadius = factors[0] * radius
                            var rightMinX = 0.0f
                            var rightMaxX = 0.0f
                            var rightMinY = 0.0f
                            var rightMaxY = 0.0f
                            if (rightHip.visible && rightKnee.visible) {
                                var minX = min(rightHip.point.x, rightKnee.point.x)
                                var maxX = max(rightHip.point.x, rightKnee.point.x)
                                var minY = min(rightHip.point.y, rightKnee.point.y)
                                var maxY = max(rightHip.point.y, rightKnee.point.y)
                                if (rightAnkle.visible) {
                                    minX = min(minX, rightAnkle.point.x)
                                    maxX = max(maxX, rightAnkle.point.x)
                                    minY = min(minY, rightAnkle.point.y)
                                    maxY = max(maxY, rightAnkle.point.y)
                                }
                                rightMinX = minX - rightRadius
                                rightMaxX = maxX + rightRadius
                                rightMinY = minY - rightRadius
                                rightMaxY = maxY + rightRadius
                            }
                            // slim_arm_param uses 16 floats per leg. For the right leg, slots 0-15
                            // hold hip, knee and ankle as x, y and visibility, then the radius,
                            // the inner and outer weights, and minX, maxX, minY, maxY. Slots 16-31
                            // repeat this layout for the left leg.
                            val params = leg.tmpBuffer32
                            params[0] = rightHip.point.x
                            params[1] = rightHip.point.y
                            params[2] = if (rightHip.visible) 1.0f else 0.0f
                            params[3] = rightKnee.point.x
                            params[4] = rightKnee.point.y
                            params[5] = if (rightKnee.visible) 1.0f else 0.0f
                            params[6] = rightAnkle.point.x
                            params[7] = rightAnkle.point.y
                            params[8] = if (rightAnkle.visible) 1.0f else 0.0f
                            params[9] = rightRadius
                            val rightInner: Float
                            val rightOuter: Float
                            // The outer weight is Vec2Ops.smoothstep over 0..π/2 of the angle
                            // between hip→shoulder and the thigh. The inner weight uses 0..π/4 on
                            // the angle to the other knee minus 0.3, or 1 − outer when the other
                            // knee is hidden. A hidden knee uses fixed weights of 0.25 and 1.
                            if (rightKnee.visible) {
                                val thighDir = Vec2Ops.subtract(rightKnee.point, rightHip.point)
                                rightOuter = Vec2Ops.smoothstep(
                                    0.0f, 1.5707964f,
                                    Vec2Ops.angleBetween(Vec2Ops.subtract(rightShoulder.point, rightHip.point), thighDir)
                                )
                                rightInner = if (leftKnee.visible) {
                                    Vec2Ops.smoothstep(
                                        0.0f, 0.7853982f,
                                        Vec2Ops.angleBetween(Vec2Ops.subtract(leftKnee.point, rightHip.point), thighDir) - 0.3f
                                    )
                                } else {
                                    1.0f - rightOuter
                                }
                            } else {
                                rightInner = 0.25f
                                rightOuter = 1.0f
                            }
                            params[10] = rightInner
                            params[11] = rightOuter
                            params[12] = rightMinX
                            params[13] = rightMaxX
                            params[14] = rightMinY
                            params[15] = rightMaxY

                            // The left-leg block mirrors the right one, filling slots 16-31 from
                            // the left landmarks and factors[1].
                            val leftRadius = radius * factors[1]
                            var leftMinX = 0.0f
                            var leftMaxX = 0.0f
                            var leftMinY = 0.0f
                            var leftMaxY = 0.0f
                            if (leftHip.visible && leftKnee.visible) {
                                var minX = min(leftHip.point.x, leftKnee.point.x)
                                var maxX = max(leftHip.point.x, leftKnee.point.x)
                                var minY = min(leftHip.point.y, leftKnee.point.y)
                                var maxY = max(leftHip.point.y, leftKnee.point.y)
                                if (leftAnkle.visible) {
                                    minX = min(minX, leftAnkle.point.x)
                                    maxX = max(maxX, leftAnkle.point.x)
                                    minY = min(minY, leftAnkle.point.y)
                                    maxY = max(maxY, leftAnkle.point.y)
                                }
                                leftMinX = minX - leftRadius
                                leftMaxX = maxX + leftRadius
                                leftMinY = minY - leftRadius
                                leftMaxY = maxY + leftRadius
                            }
                            params[16] = leftHip.point.x
                            params[17] = leftHip.point.y
                            params[18] = if (leftHip.visible) 1.0f else 0.0f
                            params[19] = leftKnee.point.x
                            params[20] = leftKnee.point.y
                            params[21] = if (leftKnee.visible) 1.0f else 0.0f
                            params[22] = leftAnkle.point.x
                            params[23] = leftAnkle.point.y
                            params[24] = if (leftAnkle.visible) 1.0f else 0.0f
                            params[25] = leftRadius
                            val leftOuter: Float
                            val leftInner: Float
                            if (leftKnee.visible) {
                                val thighDir = Vec2Ops.subtract(leftKnee.point, leftHip.point)
                                leftOuter = Vec2Ops.smoothstep(
                                    0.0f, 1.5707964f,
                                    Vec2Ops.angleBetween(Vec2Ops.subtract(leftShoulder.point, leftHip.point), thighDir)
                                )
                                leftInner = if (rightKnee.visible) {
                                    Vec2Ops.smoothstep(
                                        0.0f, 0.7853982f,
                                        Vec2Ops.angleBetween(Vec2Ops.subtract(rightKnee.point, leftHip.point), thighDir) - 0.3f
                                    )
                                } else {
                                    1.0f - leftOuter
                                }
                            } else {
                                leftOuter = 1.0f
                                leftInner = 0.25f
                            }
                            params[26] = leftInner
                            params[27] = leftOuter
                            params[28] = leftMinX
                            params[29] = leftMaxX
                            params[30] = leftMinY
                            params[31] = leftMaxY

                            // Ping-pong: next gets a target matching current, the pass reads
                            // current and draws into next, then current is released and replaced
                            // by next.
                            val next = processor.framebufferManager!!.acquireTextureFor(current)
                            processor.framebufferManager!!.attachTexture(next)
                            val program = leg.program
                            program.use()
                            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                            GLES20.glUniform1i(program.getUniformLocation("inputImageTexture"), 0)
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, current.textureId)
                            // The image is sampled NEAREST and the freeze mask LINEAR; both clamp
                            // at the edges.
                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
                            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                            GLES20.glUniform1i(program.getUniformLocation("freezeTexture"), 1)
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, freezeMask.textureId)
                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                            // Identity vertex and texture matrices draw the full-screen quad
                            // without any transform.
                            val identity = GlBuffers.IDENTITY_MATRIX
                            GLES20.glUniformMatrix4fv(leg.program.getUniformLocation("vertexMatrix"), 1, false, identity, 0)
                            GLES20.glUniformMatrix4fv(leg.program.getUniformLocation("textureMatrix"), 1, false, identity, 0)
                            program.setUniform2f("resolution", leg.width.toFloat(), leg.height.toFloat())
                            program.setUniform1fv("slim_arm_param", leg.tmpBuffer32)
                            program.setUniform1fv("slim_arm_scale", leg.tmpPoint4)
                            program.setVertexAttribBuffer("position", GlBuffers.VERTEX_BUFFER)
                            program.setVertexAttribBuffer("texCoord", GlBuffers.TEXTURE_BUFFER)
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                            processor.framebufferManager!!.bindFramebuffer()
                            current.release()
                            current = next
                        }
                    }
                    // After every body is done, dualMaskFilter combines secondPass with the
                    // accumulated leg result into a new texture of the working size.
                    legsOut = processor.framebufferManager!!.obtainTexture(width, height)
                    processor.framebufferManager!!.attachTexture(legsOut)
                    processor.dualMaskFilter!!.apply(secondPass.textureId, current.textureId)
                    processor.framebufferManager!!.bindFramebuffer()
                    current.release()
                    secondPass.release()
                }
                secondPass.release()

                // Hips
                val hipOut: GlTexture
                // Unlike legs and torso, the hip stage draws all bodies in one pass, with per-body
                // values packed into uniform arrays.
                if (hipIntensities.size != poseCount) {
                    Log.e("TAG", "buttDraw: bodyCount is not == intensity length")
                    legsOut.retain()
                    hipOut = legsOut
                } else {
                    legsOut.retain()
                    val current = CommonUtils.clearToGrayFrame(processor.framebufferManager!!)
                    val hip = processor.faceLandmarkRenderer!!
                    // indices feeds hip1_scale and is only zeroed here; weights feeds hip2_scale
                    // and is filled below.
                    Arrays.fill(hip.indices, 0.0f)
                    Arrays.fill(hip.weights, 0.0f)
                    hip.poses = poseSet
                    hip.width = width
                    hip.height = height
                    // Each body gets a rotated ellipse. Its center is the hip midpoint, because
                    // the axis offset uses a factor of 0. Its size is 3.9× by 2.9× the hip width,
                    // and its angle follows the right→left hip line. Example: a hip width of 100
                    // px gives 390×290.
                    for (i in 0..<poseCount) {
                        val poses = hip.poses
                        val w = hip.width.toFloat()
                        val h = hip.height.toFloat()
                        val rightShoulder = poses.people[i].rawPointAt(6)
                        val rightShoulderPos = PointF(rightShoulder.x * w, rightShoulder.y * h)
                        val leftShoulder = poses.people[i].rawPointAt(5)
                        val leftShoulderPos = PointF(leftShoulder.x * w, leftShoulder.y * h)
                        val rightHip = poses.people[i].rawPointAt(12)
                        val rightHipPos = PointF(rightHip.x * w, rightHip.y * h)
                        val leftHip = poses.people[i].rawPointAt(11)
                        val leftHipPos = PointF(leftHip.x * w, leftHip.y * h)
                        val shoulderCenter = GeometryUtils.mix2(rightShoulderPos, 0.5f, leftShoulderPos)
                        val hipCenter = GeometryUtils.mix2(rightHipPos, 0.5f, leftHipPos)
                        val axis = GeometryUtils.normalize(GeometryUtils.subtract(hipCenter, shoulderCenter))
                        val hipWidth = GeometryUtils.distance(rightHipPos, leftHipPos)
                        val ellipseCenter = GeometryUtils.add(hipCenter, GeometryUtils.scale(axis, -0.0f * hipWidth))
                        val angle = Math.toDegrees(
                            atan2(leftHipPos.y - rightHipPos.y, leftHipPos.x - rightHipPos.x).toDouble()
                        )
                        // RotatedRect holds the angle in degrees; it is converted back to radians
                        // when written into slot offset+4.
                        val rect = RotatedRect(
                            Point(ellipseCenter.x.toDouble(), ellipseCenter.y.toDouble()),
                            Size((3.9f * hipWidth).toDouble(), (hipWidth * 2.9f).toDouble()),
                            angle
                        )
                        // Five values per body: center x/y, size w/h, angle in radians.
                        val offset = i * 5
                        val hipParams = hip.points
                        hipParams[offset] = rect.center.x.toFloat()
                        hipParams[offset + 1] = rect.center.y.toFloat()
                        hipParams[offset + 2] = rect.size.width.toFloat()
                        hipParams[offset + 3] = rect.size.height.toFloat()
                        hipParams[offset + 4] = Math.toRadians(rect.angle).toFloat()
                    }
                    // Each body's stretch center sits at the hip midpoint shifted by -0.382 × the
                    // perpendicular of the left−right hip vector. The span is 2.9× the horizontal
                    // hip distance, so hips 100 px apart give 290. With the single pose set in the
                    // list, the averages equal this frame's values.
                    for (i in 0..<hip.poses.count) {
                        val history = ArrayList<PoseSet>()
                        if (history.isEmpty()) {
                            history.add(hip.poses)
                        }
                        var sumY = 0.0f
                        var sumWidth = 0.0f
                        for (set in history) {
                            val rightHip = set.people[i].rawPointAt(12)
                            rightHip.x *= hip.width.toFloat()
                            rightHip.y *= hip.height.toFloat()
                            val leftHip = set.people[i].rawPointAt(11)
                            leftHip.x *= hip.width.toFloat()
                            leftHip.y *= hip.height.toFloat()
                            val center = GeometryUtils.add(
                                GeometryUtils.mix2(rightHip, 0.5f, leftHip),
                                GeometryUtils.scale(
                                    GeometryUtils.perpendicular(GeometryUtils.subtract(leftHip, rightHip)),
                                    -0.382f
                                )
                            )
                            val span = abs(leftHip.x - rightHip.x) * 2.9f
                            sumY += center.y
                            sumWidth += span
                        }
                        val stretchParams = hip.pointsB
                        stretchParams[i * 2] = sumY / history.size
                        stretchParams[i * 2 + 1] = sumWidth / history.size
                    }
                    // hip2_scale takes two equal entries per body, at slots i×2 and i×2+1.
                    for (i in hipIntensities.indices) {
                        val value = hipIntensities[i]
                        val hip2Scale = hip.weights
                        hip2Scale[i * 2] = value
                        hip2Scale[i * 2 + 1] = value
                    }
                    val next = processor.framebufferManager!!.acquireTextureFor(current)
                    processor.framebufferManager!!.attachTexture(next)
                    val program = hip.warpRenderer
                    program.use()
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glUniform1i(program.getUniformLocation("inputImageTexture"), 0)
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, current.textureId)
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                    GLES20.glUniform1i(program.getUniformLocation("freezeTexture"), 1)
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, freezeMask.textureId)
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                    program.setUniform2f("resolution", hip.width.toFloat(), hip.height.toFloat())
                    // setUniform1i takes the value first and the uniform name second.
                    program.setUniform1i(hip.poses.count, "bodyCount")
                    program.setUniform1fv("hip_params", hip.points)
                    program.setUniform1fv("stretch_params", hip.pointsB)
                    program.setUniform1fv("hip1_scale", hip.indices)
                    program.setUniform1fv("hip2_scale", hip.weights)
                    program.setVertexAttribBuffer("position", GlBuffers.VERTEX_BUFFER)
                    program.setVertexAttribBuffer("inputTextureCoordinate", GlBuffers.TEXTURE_BUFFER)
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                    processor.framebufferManager!!.bindFramebuffer()
                    current.release()
                    // dualMaskFilter combines legsOut with the hip pass result into hipOut.
                    hipOut = processor.framebufferManager!!.obtainTexture(width, height)
                    processor.framebufferManager!!.attachTexture(hipOut)
                    processor.dualMaskFilter!!.apply(legsOut.textureId, next.textureId)
                    processor.framebufferManager!!.bindFramebuffer()
                    next.release()
                    legsOut.release()
                }
                // Drops the legs stage's own reference; hipOut keeps its own.
                legsOut.release()

                // Torso
                val torsoOut: GlTexture
                // Same skip rule as the legs stage: on a length mismatch, hipOut is passed through
                // with an extra retain.
                if (torsoIntensities.size != poseCount) {
                    Log.e("TAG", "buttDraw: bodyCount is not == intensity length")
                    hipOut.retain()
                    torsoOut = hipOut
                } else {
                    hipOut.retain()
                    // As with the legs, torso passes accumulate body by body on a fresh frame and
                    // are merged with hipOut at the end.
                    var current: CachedTexture = CommonUtils.clearToGrayFrame(processor.framebufferManager!!)
                    for (i in torsoIntensities.indices) {
                        if (!GeometryUtils.isNearZero(torsoIntensities[i])) {
                            val torso = processor.sydeZaProgram!!
                            torso.pose = persons[i]!!
                            torso.width = width
                            torso.height = height
                            torso.strength = torsoIntensities[i]
                            val next = processor.framebufferManager!!.acquireTextureFor(current)
                            processor.framebufferManager!!.attachTexture(next)

                            // The center is found with GeometryUtils.mix2 at 0.318 between the hip
                            // midpoint and the shoulder midpoint.
                            val body = torso.pose
                            val w = torso.width.toFloat()
                            val h = torso.height.toFloat()
                            val rightShoulder = PoseMath.scaled(body.rawPointAt(6), w, h)
                            val leftShoulder = PoseMath.scaled(body.rawPointAt(5), w, h)
                            val rightHip = PoseMath.scaled(body.rawPointAt(12), w, h)
                            val leftHip = PoseMath.scaled(body.rawPointAt(11), w, h)
                            val shoulderCenter = GeometryUtils.mix2(rightShoulder, 0.5f, leftShoulder)
                            val center = GeometryUtils.mix2(
                                GeometryUtils.mix2(rightHip, 0.5f, leftHip), 0.318f, shoulderCenter
                            )

                            // The radius is 0.7× the larger of two values: hip and shoulder widths
                            // combined with GeometryUtils.interpolate at 0.318, and 0.318× the
                            // shoulder-to-hip midpoint distance. For the second term, a distance
                            // of 300 px gives 300 × 0.318 × 0.7 ≈ 66.8.
                            val radiusBody = torso.pose
                            val radiusWidth = torso.width.toFloat()
                            val radiusHeight = torso.height.toFloat()
                            val shoulderA = PoseMath.scaled(radiusBody.rawPointAt(6), radiusWidth, radiusHeight)
                            val shoulderB = PoseMath.scaled(radiusBody.rawPointAt(5), radiusWidth, radiusHeight)
                            val hipA = PoseMath.scaled(radiusBody.rawPointAt(12), radiusWidth, radiusHeight)
                            val hipB = PoseMath.scaled(radiusBody.rawPointAt(11), radiusWidth, radiusHeight)
                            val shoulderMid = GeometryUtils.mix2(shoulderA, 0.5f, shoulderB)
                            val hipMid = GeometryUtils.mix2(hipA, 0.5f, hipB)
                            val radius = max(
                                GeometryUtils.interpolate(
                                    GeometryUtils.distance(hipA, hipB),
                                    GeometryUtils.distance(shoulderA, shoulderB),
                                    0.318f
                                ) * 0.7f,
                                GeometryUtils.distance(shoulderMid, hipMid) * 0.318f * 0.7f
                            )
                            // Four transform values: center x, center y, radius, and a tenth of
                            // the radius.
                            val params = torso.transformParams
                            params[0] = center.x
                            params[1] = center.y
                            params[2] = radius
                            params[3] = 0.1f * radius
                            val renderer = torso.program
                            // The binder supplies the current accumulated texture and the freeze
                            // mask; drawSelf draws into next, which is attached above.
                            renderer.drawer = SydeZaUniformBinder(torso, current, freezeMask)
                            renderer.drawSelf()
                            processor.framebufferManager!!.bindFramebuffer()
                            current.release()
                            current = next
                        }
                    }
                    torsoOut = processor.framebufferManager!!.obtainTexture(width, height)
                    processor.framebufferManager!!.attachTexture(torsoOut)
                    processor.dualMaskFilter!!.apply(hipOut.textureId, current.textureId)
                    processor.framebufferManager!!.bindFramebuffer()
                    current.release()
                    hipOut.release()
                }
                hipOut.release()

                // drawArms takes torsoOut and returns its own texture, so torsoOut's reference is
                // dropped right after.
                val upperBodyOut = processor.drawArms(
                    torsoOut, width, height, freezeMask, poseSet, upperBodyIntensities
                )
                torsoOut.release()

                // Head
                val headOut: GlTexture
                // On a length mismatch the head stage is skipped like the other stages, but
                // without a log line.
                if (headIntensities.size != poseCount) {
                    upperBodyOut.retain()
                    headOut = upperBodyOut
                } else {
                    upperBodyOut.retain()
                    var current: GlTexture = CommonUtils.clearToGrayFrame(processor.framebufferManager!!)
                    for (i in headIntensities.indices) {
                        if (!GeometryUtils.isNearZero(headIntensities[i])) {
                            val neck = processor.sydeZaRenderer!!
                            // The neck filter is shared by the head and neck stages and by every
                            // body. All four intensities are cleared so values from an earlier
                            // body or stage do not carry over. This stage then sets only the head
                            // intensity. The renderer's four scales are the shader's breast_scale
                            // (brow: head), neck_scale (cheek: neck), angleshoulder_scale (pupil:
                            // neck stretch) and shoulder_scale (eye: neck width).
                            neck.browIntensity = 0.0f
                            neck.cheekIntensity = 0.0f
                            neck.pupilIntensity = 0.0f
                            neck.eyeIntensity = 0.0f
                            neck.width = width
                            neck.height = height
                            neck.browIntensity = headIntensities[i]
                            // Landmarks are computed after the intensities are set, from this
                            // person's coordinates.
                            neck.computeLandmarks(persons[i]!!.coords)
                            val freezeOwner = processor.sydeZaRenderer!!
                            // The mask is retained before being stored and the previous stored
                            // texture is released, so the renderer always holds exactly one
                            // reference. onRelease drops the last one.
                            freezeMask.retain()
                            freezeOwner.freezeTexture?.release()
                            freezeOwner.freezeTexture = freezeMask
                            val next = processor.framebufferManager!!.acquireTextureFor(current)
                            processor.framebufferManager!!.attachTexture(next)
                            processor.sydeZaRenderer!!.drawFrame(current.textureId)
                            processor.framebufferManager!!.bindFramebuffer()
                            current.release()
                            current = next
                        }
                    }
                    headOut = processor.framebufferManager!!.obtainTexture(width, height)
                    processor.framebufferManager!!.attachTexture(headOut)
                    processor.dualMaskFilter!!.apply(upperBodyOut.textureId, current.textureId)
                    processor.framebufferManager!!.bindFramebuffer()
                    current.release()
                    upperBodyOut.release()
                }
                upperBodyOut.release()

                // Neck
                val neckOut: GlTexture
                // The neck stage needs all three neck arrays to match poseCount. A body is drawn
                // when any of its three values is not near zero.
                if (neckIntensities.size == poseCount &&
                    neckStretchIntensities.size == poseCount &&
                    neckWidthIntensities.size == poseCount
                ) {
                    headOut.retain()
                    var current: GlTexture = CommonUtils.clearToGrayFrame(processor.framebufferManager!!)
                    for (i in neckIntensities.indices) {
                        if (!GeometryUtils.isNearZero(neckIntensities[i]) ||
                            !GeometryUtils.isNearZero(neckStretchIntensities[i]) ||
                            !GeometryUtils.isNearZero(neckWidthIntensities[i])
                        ) {
                            val neck = processor.sydeZaRenderer!!
                            // Same four-field reset as in the head stage; here the neck, stretch
                            // and width values are set and the head value stays zero.
                            neck.browIntensity = 0.0f
                            neck.cheekIntensity = 0.0f
                            neck.pupilIntensity = 0.0f
                            neck.eyeIntensity = 0.0f
                            neck.width = width
                            neck.height = height
                            neck.cheekIntensity = neckIntensities[i]
                            neck.pupilIntensity = neckStretchIntensities[i]
                            neck.eyeIntensity = neckWidthIntensities[i]
                            neck.computeLandmarks(persons[i]!!.coords)
                            val freezeOwner = processor.sydeZaRenderer!!
                            freezeMask.retain()
                            freezeOwner.freezeTexture?.release()
                            freezeOwner.freezeTexture = freezeMask
                            val next = processor.framebufferManager!!.acquireTextureFor(current)
                            processor.framebufferManager!!.attachTexture(next)
                            processor.sydeZaRenderer!!.drawFrame(current.textureId)
                            processor.framebufferManager!!.bindFramebuffer()
                            current.release()
                            current = next
                        }
                    }
                    // dualMaskFilter combines headOut with the accumulated neck result into
                    // neckOut.
                    neckOut = processor.framebufferManager!!.obtainTexture(width, height)
                    processor.framebufferManager!!.attachTexture(neckOut)
                    processor.dualMaskFilter!!.apply(headOut.textureId, current.textureId)
                    processor.framebufferManager!!.bindFramebuffer()
                    current.release()
                    headOut.release()
                } else {
                    Log.e("TAG", "neckDraw: bodyCount is not == intensity length")
                    headOut.retain()
                    neckOut = headOut
                }
                headOut.release()

                // drawTaller is the last pose-driven pass; its output becomes warped.
                warped = processor.drawTaller(neckOut, width, height, freezeMask, poseSet, finalIntensities)
                neckOut.release()
                // Releases this pass's reference only. When the mask was stored in
                // `freezeRenderer.fbo`, the cache keeps its own reference for the next
                // frame.
                freezeMask.release()
            } else {
                // With no poses, the texture passes through; the retain above keeps it alive
                // across the release that follows.
                warped = texture
            }
            // Balances the retain made before the stages began.
            texture.release()
            bodyOut = warped
        } else {
            bodyOut = texture
        }

        // Manual slims are the stored ones plus, when its intensity is not near zero, a copy of
        // the one being edited. The same rule applies to neck slims below.
        val slims = java.util.ArrayList<ManualSlim>()
        slims.addAll(this.bodyModel.manualSlims)

        val currentSlim = this.bodyModel.currentManualSlim
        if (currentSlim != null && !GeometryUtils.isNearZero(currentSlim.intensity)) {
            slims.add(currentSlim.instanceCopy())
        }

        val neckSlims = java.util.ArrayList<ManualSlim>()
        neckSlims.addAll(this.bodyModel.manualNeckSlims)
        val currentNeckSlim = this.bodyModel.currentManualNeckSlim

        if (currentNeckSlim != null && !GeometryUtils.isNearZero(currentNeckSlim.intensity)) {
            neckSlims.add(currentNeckSlim.instanceCopy())
        }
        val width = bodyOut.width
        // drawBoob applies both manual slim lists and manualBoob and returns a new texture, so
        // bodyOut's reference is released afterwards.
        val result = this.renderPasses.drawBoob(
            bodyOut, width, bodyOut.height, slims, neckSlims, this.bodyModel.manualBoob
        )
        bodyOut.release()
        return result
    }

    /**
     * Draws texture into a new target of the same size and releases the input, so the caller
     * passes in ownership. If outputRenderer is null, the new target is returned without drawing;
     * process creates the renderer before calling this.
     */
    fun renderToTexture(texture: GlTexture): CachedTexture {
        val fbo = GlContext.currentManager()
        val out: CachedTexture = fbo.obtainTexture(texture.width, texture.height)
        GlContext.currentManager().attachTexture(out)
        if (this.outputRenderer != null) {
            this.outputRenderer!!.draw(texture.textureId, gl.util.GlUtil.TEXTURE_MATRIX, null)
        }
        GlContext.currentManager().bindFramebuffer()
        texture.release()
        return out
    }

    /**
     * Requires inputTexture to be set. Every path ends by drawing finalTexture into the node
     * output and releasing it through the current manager.
     */
    override fun process(params: RenderParams): PipelineResult {
        val sel = this.nodeId4 + "out_2"
        // The output texture is sized from the input and looked up under nodeId4 + "out_2".
        val out = glContextSource.obtainTexture2(inputTexture!!.width, inputTexture!!.height, sel)

        if (this.protectMaskHelper == null) {
            this.protectMaskHelper = PassThroughVertexShader()
        }

        if (this.outputRenderer == null) {
            this.outputRenderer = QuadRenderer()
        }

        val fboAdapter = GlContext.currentManager()
        val inputWidth = inputTexture!!.width
        // The working texture is resolved from the input; the input is then drawn into it at the
        // working texture's own size.
        val prefab = ValvoVelHelper.resolveEntry(this.inputTexture, fboAdapter, inputWidth)

        val renderer = this.outputRenderer
        val height = prefab.height
        val width = prefab.width
        if (renderer != null) {
            GlContext.currentManager().attachTexture(prefab)
            GLES20.glViewport(0, 0, width, height)
            renderer.draw(inputTexture!!.id(), null, null)
            GlContext.currentManager().bindFramebuffer()
        }

        val bgPath = this.bgImagePath
        val finalTexture: GlTexture
        // Background protection runs only when both bgImagePath and maskPath are set; otherwise
        // the whole working texture is slimmed.
        if (bgPath != null && this.maskPath != null) {
            // The background is decoded again only when it is missing or its path changed. It is
            // scaled FIT_CENTER to the working size, uploaded through renderToTexture, and the
            // bitmap is recycled.
            if (this.bgTexture == null || this.cachedBgPath != bgPath) {
                this.cachedBgPath = this.bgImagePath
                this.bgTexture?.release()
                val bitmap = BitmapUtils.decodeScaled(
                    this.bgImagePath,
                    width,
                    height,
                    BitmapUtils.ScaleType.FIT_CENTER
                )
                this.bgTexture = renderToTexture(GlTexture(bitmap))
                bitmap!!.recycle()
            }

            // The mask follows the same reload rule, keyed on maskPath.
            if (this.maskTexture == null || this.cachedMaskPath != this.maskPath) {
                this.cachedMaskPath = this.maskPath
                this.maskTexture?.release()
                val bitmap = BitmapUtils.decodeScaled(
                    this.maskPath,
                    width,
                    height,
                    BitmapUtils.ScaleType.FIT_CENTER
                )
                this.maskTexture = renderToTexture(GlTexture(bitmap))
                bitmap!!.recycle()
            }

            if (this.bgProtectFilters == null) {
                this.bgProtectFilters = ProtectConfigs()
            }

            if (this.auxRenderer == null) {
                this.auxRenderer = ColorOverrideDrawer()
            }

            val glContext = GlContext.currentManager()
            // Checks for a pending GL error before the protection passes, under the label "abc".
            GlUtil.checkError("abc")

            // Cut the foreground out of the input using the mask.
            val maskConfigs = this.bgProtectFilters!!
            val mask = this.maskTexture!!
            if (maskConfigs.bgProtectMaskFGFilter == null) {
                maskConfigs.bgProtectMaskFGFilter = BgProtectMaskFgFilter()
            }
            // The foreground is the working texture filtered with the mask at a threshold of 0.45,
            // drawn into a target matching the working texture.
            val foreground = glContext.acquireTextureFor(prefab)
            glContext.attachTexture(foreground)
            val maskFilter = maskConfigs.bgProtectMaskFGFilter!!
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            val maskProgram = maskFilter.program
            maskProgram.use()
            val sampling = GlTexture.TextureParams.LINEAR
            maskProgram.bindTextureWithParams("inputImageTexture", 0, prefab.textureId, sampling)
            maskProgram.bindTextureWithParams("inputImageTexture2", 1, mask.textureId, sampling)
            maskProgram.setUniform1f("threshold", 0.45f)
            maskProgram.setVertexAttribBuffer("position", QuadBuffers.POSITION)
            maskProgram.setVertexAttribBuffer("inputTextureCoordinate", QuadBuffers.TEXTURE_COORD)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            glContext.bindFramebuffer()

            // applyBodySlim uses up the foreground reference and returns the slimmed foreground.
            val tmpBodyTexture = applyBodySlim(foreground)

            // Put the slimmed foreground back over the protected background.
            val blendConfigs = this.bgProtectFilters!!
            val bg = this.bgTexture!!
            if (blendConfigs.bgProtectBlendFilter == null) {
                blendConfigs.bgProtectBlendFilter = BgProtectBlendFilter()
            }
            // Blends the background (unit 0) with the slimmed foreground (unit 1) into
            // finalTexture.
            finalTexture = glContext.acquireTextureFor(tmpBodyTexture)
            glContext.attachTexture(finalTexture)
            val blendFilter = blendConfigs.bgProtectBlendFilter!!
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            val blendProgram = blendFilter.program
            blendProgram.use()
            blendProgram.bindTextureWithParamsFromInput("inputImageTexture", 0, bg, sampling)
            blendProgram.bindTextureWithParams("inputImageTexture2", 1, tmpBodyTexture.textureId, sampling)
            blendProgram.setVertexAttribBuffer("position", QuadBuffers.POSITION)
            blendProgram.setVertexAttribBuffer("inputTextureCoordinate", QuadBuffers.TEXTURE_COORD)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            glContext.bindFramebuffer()
            // Drops the slimmed temporary and the working texture. On the other path,
            // applyBodySlim uses up the working texture itself.
            tmpBodyTexture.release()
            prefab.release()
        } else {
            finalTexture = applyBodySlim(prefab)
        }

        out.bind2()
        CollectionUtil.setViewport(out, 0, 0, out.height, 0)
        this.outputRenderer!!.draw(finalTexture.textureId, null, null)
        out.unbind()
        // finalTexture is released through the current manager after it is drawn into the output.
        GlContext.currentManager().releaseTexture(finalTexture)
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    companion object {
        @JvmField
        val bodyPartArgIds: IntArray = intArrayOf(812, 813, 814, 815)

        @JvmStatic
        fun combineIntensities(
            index: Int,
            list: List<TuneBodyModel.TuneSinglePersonBodyArg>
        ): FloatArray {
            val result = ArrayList<Float>(list.size)

            for (arg in list) {
                var totalIntensity: Float = arg.customArgs[index] ?: 0f

                // Add the share of each active body preset to this parameter.
                for (bodyPartArgId in bodyPartArgIds) {
                    val intensityForThisPart = arg.customArgs[bodyPartArgId] ?: 0f
                    // A preset with a near-zero share adds nothing and is not looked up.
                    if (!GeometryUtils.isNearZero(intensityForThisPart)) {
                        val bodyPart = when (bodyPartArgId) {
                            812 -> AutoBodyPreset.NATURAL
                            813 -> AutoBodyPreset.PEAR
                            814 -> AutoBodyPreset.SEXY
                            815 -> AutoBodyPreset.VSHAPE
                            else -> null
                        }

                        if (bodyPart != null) {
                            val preset = bodyPart
                            // The share is rounded to two decimals, so 0.456 becomes 0.46 and
                            // anything below 0.005 becomes 0, which then contributes nothing.
                            val roundedIntensity = (intensityForThisPart * 100.0f).roundToInt()
                            val range =
                                preset.paramRanges[index]
                            val finalIntensityValue = roundedIntensity.toFloat() / 100.0f

                            val calculatedIntensity: Float
                            // A preset with no range for this parameter contributes 0.
                            if (range == null || finalIntensityValue == 0.0f) {
                                calculatedIntensity = 0.0f
                            } else {
                                val rangeMultiplier: Float
                                val intensityToApply: Float

                                // A positive share scales the range's second value. A negative
                                // share scales the first value by the share's magnitude, so -0.3
                                // with a first value of -0.5 adds -0.15.
                                if (finalIntensityValue > 0.0f) {
                                    rangeMultiplier = range.second
                                    intensityToApply = finalIntensityValue
                                } else {
                                    rangeMultiplier = range.first
                                    intensityToApply = -finalIntensityValue
                                }

                                calculatedIntensity = rangeMultiplier * intensityToApply
                            }

                            totalIntensity += calculatedIntensity
                        }
                    }
                }

                // The sum of base and preset shares can pass ±1; clamping keeps every stage's
                // intensity within [-1, 1].
                result.add(totalIntensity.coerceIn(-1.0f, 1.0f))
            }

            return result.toFloatArray()
        }
    }
}
