/*
 * Renders retouching and face reshaping onto an input texture as one node of a processing graph.
 * process() creates any missing filters and copies inputFrame into a working texture. When
 * beautyModel holds detected faces with non-default values, each face then goes through an
 * optional eye pass, a stereo pass, a plump pass and a per-face beauty pass. One global beauty
 * pass follows, then a per-face shape pass, and the result is drawn into the texture owned by
 * beautyData. Costly per-image results are kept in DalnoZaUtils static fields and recomputed only
 * while they are null, and onRelease() clears them together with the filters.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import app.selneTro.BeautySegmentModel
import app.selneTro.CachedTargetNode
import app.selneTro.MoleDetector
import app.selneTro.TuneBeautyRenderNode
import app.beauty.BeautyRenderer
import app.beauty.EyeBeautifier
import app.beauty.FaceBeautifier
import app.beauty.FacePlumpProcessor
import app.beauty.preset.updateIntensity
import app.blur.QuadRenderer
import app.dispatch6.RenderParams
import app.gl.filter.ColorOverrideDrawer
import gl2.Texture
import gl.util.GlUtil
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache
import app.geometry3.FaceLandmarkDetector
import app.geometry3.NativePointProcessor
import app.geometry3.SegmentSession
import app.dalnoza.DalnoZaUtils
import app.model.MixedValueSupplier
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.task.MultiTaskRunnable
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import elvolia.ElvoLiaPaths
import gl3.IdentityMatrix
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import shape.ShapeProcessor
import util.CollectionUtil
import util.ValvoVelHelper
import util2.FileUtils2

class ElvoLiaBeautyNode(context: ElvoLiaRenderHolder.ElvoLiaProcessContext)
            : BaseProcessNode<RenderNodeState>(context, "ElvoLiaBeautyNode") {

    /**
     * Each filter field below stays null until process() creates it. onRelease() sets it back to
     * null, so code outside process() cannot assume a filter exists.
     */
    @JvmField var beautyFilter: BeautyRenderer? = null
    @JvmField var shapeFilter: ShapeProcessor? = null

    /**
     * Used to fill the working texture, to downscale for pixel readback and to draw the final
     * result. readInputPixels dereferences it with !!, so it may only run after process() has
     * created it.
     */
    @JvmField var imageDrawer: QuadRenderer? = null

    @JvmField var eyeFilter: EyeBeautifier? = null
    @JvmField var stereoFilter: FaceBeautifier? = null
    @JvmField var facePlumpFilter: FacePlumpProcessor? = null

    @JvmField var faceDetector: ColorOverrideDrawer? = null

    /**
     * Source texture for process(), which dereferences it with !!; it must be assigned before the
     * first process() call.
     */
    @JvmField var inputFrame: Texture? = null
    /**
     * Its detectFaces result fills DalnoZaUtils.renderModelG, and only when a face has a positive
     * skin or smooth intensity.
     */
    @JvmField var skinSmoothProcessor: FaceLandmarkDetector? = null
    /**
     * Its processLandmarks result fills DalnoZaUtils.renderModelD, which the eye pass hands to
     * eyeFilter.
     */
    @JvmField var skinMaskFilter: NativePointProcessor? = null
    /**
     * RGBA readback from readInputPixels. It is cleared only in onRelease(), so until then every
     * caller receives this same buffer, whichever texture it passes.
     */
    @JvmField var cachedPixels: TuneBeautyRenderNode.ImageData? = null
    /**
     * The node's output target; createOutput() returns it and process() takes its output texture
     * from it.
     */
    @JvmField val beautyData: BeautyData
    /**
     * A val that keeps one model instance for the node's life; process() reads faceCount,
     * hasDetected, beautyArgs and skinIntensity from it on every run.
     */
    @JvmField val beautyModel: TuneBeautyModel = TuneBeautyModel()
    /**
     * Its segment result fills DalnoZaUtils.textureHolder, which the plump pass uploads.
     */
    @JvmField var faceMaskProcessor: SegmentSession? = null
    /**
     * Set once mole detection has run, so detection is not repeated even if no usable file appears
     * at the mole mask path. onRelease() does not reset it.
     */
    @JvmField var maskGenerated: Boolean = false
    /**
     * Must be non-null whenever the retouch branch runs, because both mask paths are built from it
     * with !!.
     */
    @JvmField var projectId: String? = null

    init {
        // The output target gets a TexPool supplier built around this node, so its textures come
        // from that supplier.
        this.beautyData = BeautyData(MixedValueSupplier(this, 13))
    }

    /**
     * Returns the same beautyData instance on every call, so the graph's output and process()'s
     * output texture share one target.
     */
    override fun createOutput(): RenderNodeState = beautyData

    /**
     * Framebuffer 0 is bound before the filters are released. The shared DalnoZaUtils render
     * data is cleared too, so the next session detects everything again instead of reusing results
     * from this image.
     */
    override fun onRelease() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        if (this.faceDetector != null) {
            this.faceDetector!!.release()
        }
        this.faceDetector = null
        if (this.beautyFilter != null) {
            this.beautyFilter!!.release()
        }
        this.beautyFilter = null
        if (this.shapeFilter != null) {
            this.shapeFilter!!.release()
        }
        this.shapeFilter = null
        if (this.imageDrawer != null) {
            this.imageDrawer!!.release()
        }
        this.imageDrawer = null
        if (this.eyeFilter != null) {
            this.eyeFilter!!.release()
        }
        this.eyeFilter = null
        if (this.facePlumpFilter != null) {
            this.facePlumpFilter!!.release()
        }
        this.facePlumpFilter = null
        if (this.stereoFilter != null) {
            this.stereoFilter!!.release()
        }
        this.stereoFilter = null
        if (this.faceMaskProcessor != null) {
            this.faceMaskProcessor!!.release()
        }
        this.faceMaskProcessor = null
        if (this.skinMaskFilter != null) {
            this.skinMaskFilter!!.release()
        }
        this.skinMaskFilter = null
        // Dropping the cached readback makes the next readInputPixels call read the new image
        // instead of returning this one.
        this.cachedPixels = null
        DalnoZaUtils.renderModelG = null
        DalnoZaUtils.renderModelD = null
        DalnoZaUtils.moleSegment = null
        DalnoZaUtils.textureHolder = null
    }

    /**
     * Returns RGBA bytes of the texture, shrunk so the longer edge is at most 2000 px, and caches
     * them. Repeated calls during process() therefore read the GPU only once.
     */
    fun readInputPixels(cachedTexture: TextureCache.CachedTexture): TuneBeautyRenderNode.ImageData {
        if (this.cachedPixels != null) {
            return this.cachedPixels!!
        }
        var width = cachedTexture.width
        var height = cachedTexture.height
        // Downscale so that the longer edge is at most 2000 px
        val longEdge = Math.max(width, height)
        if (longEdge > 2000) {
            // The ratio keeps the aspect. For 4000x3000 the scale is 0.5, giving 2000x1500; for
            // 3000x1000 it is about 0.667, giving 2000x667. A 2000x1200 image is not scaled.
            val scale = 2000.0f / longEdge
            width = Math.round(width * scale)
            height = Math.round(height * scale)
        }
        val manager = GlContext.currentManager()
        // Drawing the source into a scratch texture of the reduced size with identity matrices
        // performs the resampling before readback.
        val scratch = manager.obtainTexture(width, height)
        manager.attachTexture(scratch)
        this.imageDrawer!!.draw(cachedTexture.textureId, IdentityMatrix.vertexMatrix, IdentityMatrix.texMatrix)
        manager.bindFramebuffer()
        val pixelBuffer = GlUtil.readPixelsFrom2DTextureToBB(scratch.textureId, width, height)
        // Four bytes per pixel, one per RGBA channel. The buffer position is reset to 0 so the
        // bulk get copies from the first byte.
        val rgba = ByteArray(width * height * 4)
        pixelBuffer.position(0)
        pixelBuffer[rgba]
        // Only the byte copy survives; the scratch texture goes back to the manager right away.
        manager.releaseTexture(scratch)
        val result = TuneBeautyRenderNode.ImageData(rgba, width, height)
        this.cachedPixels = result
        return result
    }

    /**
     * Queues an asynchronous request named submitData. BeautyChangeCheck and MultiTaskRunnable
     * each receive this node, the new model and the project id.
     */
    fun submitBeautyModel(newBeautyModel: TuneBeautyModel, prjId: String) {
        requestAsync("submitData", BeautyChangeCheck(this, newBeautyModel, prjId),
            MultiTaskRunnable(this, 6, newBeautyModel, prjId))
    }

    /**
     * Builds missing filters, copies inputFrame into a working texture, optionally chains retouch
     * and reshape passes through current, and draws the last texture into beautyData's output.
     */
    override fun process(params: RenderParams): PipelineResult {
        // Creating filters on demand means they exist from the first process() call onward and are
        // rebuilt after onRelease() has set them to null.
        if (this.faceDetector == null) {
            this.faceDetector = ColorOverrideDrawer()
        }
        if (this.imageDrawer == null) {
            this.imageDrawer = QuadRenderer()
        }
        if (this.beautyFilter == null) {
            this.beautyFilter = BeautyRenderer()
        }
        if (this.shapeFilter == null) {
            this.shapeFilter = ShapeProcessor(1)
        }
        if (this.eyeFilter == null) {
            this.eyeFilter = EyeBeautifier()
        }
        if (this.facePlumpFilter == null) {
            this.facePlumpFilter = FacePlumpProcessor()
        }
        if (this.stereoFilter == null) {
            this.stereoFilter = FaceBeautifier()
        }
        if (this.faceMaskProcessor == null) {
            this.faceMaskProcessor = SegmentSession()
        }
        if (this.skinSmoothProcessor == null) {
            this.skinSmoothProcessor = FaceLandmarkDetector()
        }
        if (this.skinMaskFilter == null) {
            this.skinMaskFilter = NativePointProcessor()
        }

        val frame: Texture = this.inputFrame!!
        val width = frame.getWidth()
        val height = frame.getHeight()
        // The output texture has the same size as inputFrame.
        val output = this.beautyData.obtainTexture2(width, height, "ElvoLiaBeautyNodeout_2")
        val manager = GlContext.currentManager()
        // entryTexture starts the chain held in current. Every later pass replaces current with
        // its own result.
        val entryTexture = ValvoVelHelper.resolveEntry(
            this.inputFrame!!, manager, this.inputFrame!!.getWidth()
        )
        var current: GlTexture = entryTexture
        val drawer = this.imageDrawer
        // drawer is never null here because it was created above, so inputFrame is always copied
        // into entryTexture before any pass reads it.
        if (drawer != null) {
            val currentManager = GlContext.currentManager()
            currentManager.attachTexture(entryTexture)
            val inputFrame = this.inputFrame!!
            drawer.draw(inputFrame.id(), null, null)
            GlContext.currentManager().bindFramebuffer()
        }

        val beautyModel = this.beautyModel
        // Retouch and reshape run only when faces were counted, detection has happened and the
        // model is not at custom default values. Otherwise current is still the plain copy and
        // goes straight to output.
        if (beautyModel.faceCount != 0 && beautyModel.hasDetected && !beautyModel.isCustomDefaultValue()) {
            val bodyList = beautyModel.beautyArgs
            val beautySkinIntensity = beautyModel.skinIntensity

            if (beautyModel.faceCount != 0 && !bodyList.isEmpty()) {
                // The three readInputPixels calls share the cached readback, so pixels are read
                // from the GPU at most once here. detectMoles also receives the mask path.
                val spotMaskPath = ElvoLiaPaths.getMoleMaskPath(this.projectId!!)
                // Generate the mole data once if no mask file exists yet
                if (!FileUtils2.isPathUsable(spotMaskPath) && !this.maskGenerated) {
                    DalnoZaUtils.moleSegment = MoleDetector().detectMoles(
                        this.readInputPixels(entryTexture).data,
                        this.readInputPixels(entryTexture).width,
                        this.readInputPixels(entryTexture).height,
                        DalnoZaUtils.faceArr,
                        ElvoLiaPaths.getMoleMaskPath(this.projectId!!)
                    )
                    this.maskGenerated = true
                }

                // The skin mask is written only while no usable file exists. If segment returns an
                // invalid bitmap, nothing is saved and segmentation runs again on the next
                // process() call.
                val blemishMaskPath = ElvoLiaPaths.getSkinMaskPath(this.projectId!!)
                // Segment the skin and save the mask if no mask file exists yet
                if (!FileUtils2.isPathUsable(blemishMaskPath)) {
                    val tempDrawer = QuadRenderer()
                    // Unlike readInputPixels, this copy stays at entryTexture's full size.
                    val scratch = GlContext.currentManager().acquireTextureFor(entryTexture)
                    GlContext.currentManager().attachTexture(scratch)
                    tempDrawer.draw(entryTexture.textureId, null, GlUtil.defaultTexMatrix)
                    GlContext.currentManager().bindFramebuffer()
                    tempDrawer.release()
                    val pixelBuffer = GlUtil.readPixelsFrom2DTextureToBB(scratch.textureId, entryTexture.width, entryTexture.height)
                    // Four bytes per pixel match the ARGB_8888 bitmap that copyPixelsFromBuffer
                    // fills from pixelBuffer.
                    val rgba = ByteArray(entryTexture.width * entryTexture.height * 4)
                    pixelBuffer[rgba].position(0)
                    val rgbaImage = Bitmap.createBitmap(entryTexture.width, entryTexture.height, Bitmap.Config.ARGB_8888)
                    rgbaImage.copyPixelsFromBuffer(pixelBuffer)
                    GlContext.currentManager().releaseTexture(scratch)
                    val maskFile = ElvoLiaPaths.getSkinMaskPath(this.projectId!!)
                    val segmenter = BeautySegmentModel()
                    segmenter.load()
                    // segment receives the pixel count and the bitmap. The source bitmap is
                    // recycled straight after, and the segmenter is released whether or not a mask
                    // was saved.
                    val segmentBitmap = segmenter.segment(rgbaImage.width * rgbaImage.height, rgbaImage)
                    BitmapUtils.recycle(rgbaImage)
                    if (BitmapUtils.isValid(segmentBitmap)) {
                        BitmapUtils.save(maskFile, segmentBitmap)
                        BitmapUtils.recycle(segmentBitmap)
                    }
                    segmenter.release()
                }

                // bodyList is indexed from 0 to faceCount - 1, so it must hold at least faceCount
                // entries or the lookup throws.
                val count = beautyModel.faceCount.toInt()
                for (i in 0 until count) {
                    val info = bodyList[i]
                    val customArgs = info.customArgs
                    // Resetting before filling keeps settings from the previous face from carrying
                    // over; eyesInfo is reset the same way below.
                    this.beautyFilter!!.beautyInfo.reset()
                    // customArgs is looked up by integer key. A missing key yields null, and every
                    // such value becomes an intensity of 0f.
                    var arg = customArgs.get(0)
                    val arg1 = customArgs.get(2)
                    val arg2 = customArgs.get(3)
                    val arg3 = customArgs.get(5)
                    val arg4 = customArgs.get(6)
                    val arg5 = customArgs.get(7)
                    val arg6 = customArgs.get(9)
                    val arg7 = customArgs.get(11)
                    val arg8 = customArgs.get(1)
                    val arg9 = customArgs.get(22)
                    this.beautyFilter!!.beautyInfo.smoothIntensity = arg ?: 0.0f
                    // The model-wide skin value is halved and used for every face; for example 0.8
                    // becomes 0.4.
                    this.beautyFilter!!.beautyInfo.skinIntensity = beautySkinIntensity / 2.0f
                    this.beautyFilter!!.beautyInfo.skinMaskFilePath = blemishMaskPath
                    this.beautyFilter!!.beautyInfo.eyebagIntensity = arg1 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.nasolabialIntensity = arg2 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.acneIntensity = arg3 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.skinTextureIntensity = arg4 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.moleMaskFilePath = spotMaskPath
                    this.beautyFilter!!.beautyInfo.highlightIntensity = arg6 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.matteIntensity = arg5 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.lipsBrightenIntensity = arg7 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.teethIntensity = arg8 ?: 0.0f
                    this.beautyFilter!!.beautyInfo.clarityIntensity = arg9 ?: 0.0f

                    this.eyeFilter!!.eyesInfo.reset()
                    var arg1x = customArgs.get(20)
                    var arg2x = customArgs.get(18)
                    this.eyeFilter!!.eyesInfo.whitenIntensity = arg1x ?: 0.0f
                    this.eyeFilter!!.eyesInfo.brightenIntensity = arg2x ?: 0.0f

                    // The eye pass runs only if at least one eye-related intensity is positive.
                    // Landmarks are computed once and shared in DalnoZaUtils for all faces.
                    if ((this.beautyFilter!!.beautyInfo.eyebagIntensity > 0.0f || this.beautyFilter!!.beautyInfo.eyesBrightenIntensity > 0.0f || this.eyeFilter!!.eyesInfo.whitenIntensity > 0.0f) || this.eyeFilter!!.eyesInfo.brightenIntensity > 0.0f) {
                        // renderModelD persists across process() calls until onRelease() clears
                        // it. If processLandmarks returns null, the next face that needs it tries
                        // again.
                        if (DalnoZaUtils.renderModelD == null) {
                            DalnoZaUtils.renderModelD = this.skinMaskFilter!!.processLandmarks(
                                this.readInputPixels(entryTexture).data,
                                this.readInputPixels(entryTexture).width,
                                this.readInputPixels(entryTexture).height,
                                DalnoZaUtils.faceArr
                            )
                        }
                        this.eyeFilter!!.eyeDetector = DalnoZaUtils.renderModelD
                        // The eye pass renders on current for face i, and its result becomes the
                        // new current.
                        current = this.eyeFilter!!.chainRender(current, i)
                    }

                    // renderModelG is computed only when skinIntensity or smoothIntensity is
                    // positive. With both at zero, the face still goes through the stereo, plump
                    // and beauty passes below.
                    if (!(this.beautyFilter!!.beautyInfo.skinIntensity > 0.0f) && !(this.beautyFilter!!.beautyInfo.smoothIntensity > 0.0f)) {
                    }
                    else {
                        if (DalnoZaUtils.renderModelG == null) {
                            DalnoZaUtils.renderModelG = this.skinSmoothProcessor!!.detectFaces(
                                this.readInputPixels(entryTexture).data,
                                this.readInputPixels(entryTexture).width,
                                this.readInputPixels(entryTexture).height,
                                DalnoZaUtils.faceArr
                            )
                            Log.e("TAG", "renderBeauty: ${DalnoZaUtils.renderModelG == null}")
                        }
                    }

                    // Key 700 sets the full-face stereo intensity. The stereo output, corrected,
                    // feeds the plump pass rather than current.
                    val arg102 = customArgs.get(700)
                    this.stereoFilter!!.stereoInfo.updateFullFaceIntensity(arg102 ?: 0.0f)
                    val corrected: GlTexture = this.stereoFilter!!.chainRender(current,
                        DalnoZaUtils.sharedFloats,
                        i
                    )

                    // Key 900 sets the plump intensity; null becomes 0f.
                    var intensity = customArgs.get(900)

                    this.facePlumpFilter!!.plumpInfo.updateIntensity(intensity ?: 0.0f)

                    // Segmentation runs only when the plump settings are adjusted and no holder
                    // exists yet. uploadImage is still called for every face, even when the holder
                    // is null.
                    if (this.facePlumpFilter!!.plumpInfo.isAdjusted() && DalnoZaUtils.textureHolder == null) {
                        DalnoZaUtils.textureHolder = this.faceMaskProcessor!!.segment(
                            this.readInputPixels(entryTexture).width,
                            this.readInputPixels(entryTexture).height,
                            this.readInputPixels(entryTexture).data
                        )
                    }

                    this.facePlumpFilter!!.uploadImage(DalnoZaUtils.textureHolder)

                    // The plump pass renders at corrected's size for face i, using the shared
                    // float data that the stereo pass also received.
                    val plumpOutput = this.facePlumpFilter!!.chainRender(
                        corrected.width, corrected.height, i, corrected, DalnoZaUtils.sharedFloats
                    )

                    // The per-face beauty result becomes current, so each later face is processed
                    // on top of the earlier faces' results.
                    current = this.beautyFilter!!.applyFaceBeauty(i, plumpOutput, DalnoZaUtils.faceArr)
                }

                // One global beauty pass runs after all faces, on the combined result.
                current = this.beautyFilter!!.applyGlobalBeauty(current, false)
            }

            // The shape loop reads the same beautyArgs. An empty list gives zero iterations;
            // otherwise it runs faceCount times.
            val shapeList = beautyModel.beautyArgs
            val shapeCount = if (shapeList.isEmpty()) 0 else beautyModel.faceCount

            for (shapeIdx in 0 until shapeCount) {
                var shapeArg: Float?

                val bodyData = shapeList.get(shapeIdx).customArgs

                (shapeFilter!!.shapeInfo as ShapeInfo).reset()

                // Each listed key goes through the same updateIntensity call with 1.0f and 2.0f,
                // and a missing value is passed as 0f.
                shapeArg = bodyData.get(Integer.valueOf(113))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 113)

                shapeArg = bodyData.get(Integer.valueOf(106))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 106)

                shapeArg = bodyData.get(Integer.valueOf(110))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 110)

                shapeArg = bodyData.get(Integer.valueOf(105))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 105)

                shapeArg = bodyData.get(Integer.valueOf(101))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 101)

                shapeArg = bodyData.get(Integer.valueOf(104))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 104)

                shapeArg = bodyData.get(Integer.valueOf(107))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 107)

                shapeArg = bodyData.get(Integer.valueOf(108))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 108)

                shapeArg = bodyData.get(Integer.valueOf(111))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 111)

                shapeArg = bodyData.get(Integer.valueOf(204))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 204)

                shapeArg = bodyData.get(Integer.valueOf(206))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 206)

                shapeArg = bodyData.get(Integer.valueOf(300))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 300)

                shapeArg = bodyData.get(Integer.valueOf(303))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 303)

                shapeArg = bodyData.get(Integer.valueOf(401))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 401)

                shapeArg = bodyData.get(Integer.valueOf(406))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 406)

                shapeArg = bodyData.get(Integer.valueOf(600))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 600)

                shapeArg = bodyData.get(Integer.valueOf(102))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 102)

                shapeArg = bodyData.get(Integer.valueOf(103))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 103)

                shapeArg = bodyData.get(Integer.valueOf(114))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 114)

                shapeArg = bodyData.get(Integer.valueOf(203))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 203)

                shapeArg = bodyData.get(Integer.valueOf(201))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 201)

                shapeArg = bodyData.get(Integer.valueOf(407))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 407)

                shapeArg = bodyData.get(Integer.valueOf(400))
                updateIntensity(shapeArg ?: 0.0f, 1.0f, 2.0f,
                    shapeFilter!!.shapeInfo as ShapeInfo, 400)

                // Key 412 alone is applied through the ShapeInfo member updateIntensity, not the
                // preset function used for the other keys.
                shapeArg = bodyData.get(Integer.valueOf(412))
                (shapeFilter!!.shapeInfo as ShapeInfo).updateIntensity(412,
                    shapeArg ?: 0.0f)

                (shapeFilter!!.shapeInfo as ShapeInfo).disableCrop = true

                // The shape result for face shapeIdx is asserted non-null and replaces current, so
                // faces are reshaped one after another on the same texture.
                current = this.shapeFilter!!.adjustShapeAt(shapeIdx, current, DalnoZaUtils.faceArr)!!
            }
        }

        // The final texture is drawn into the output target between bind2() and unbind().
        output.bind2()
        CollectionUtil.setViewport(output, 0, 0, output.getWidth(), 0)
        this.imageDrawer!!.draw(current.textureId, null, null)
        output.unbind()
        // current is released after drawing. When no pass ran, current is still entryTexture,
        // which is released here.
        GlContext.currentManager().releaseTexture(current)
        return PipelineResult.createResultOk()
    }

    /**
     * Returns the constant 100, whatever the node's state.
     */
    override fun getGeneration(): Int {
        return 100
    }

    /**
     * Output target whose pooled textures come from the supplier passed to it in init.
     */
    inner class BeautyData(valueFactory: Supplier2<TexPool>) : CachedTargetNode(valueFactory)
}
