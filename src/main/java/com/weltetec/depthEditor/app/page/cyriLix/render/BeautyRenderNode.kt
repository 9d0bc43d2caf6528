/*
 * Runs the beauty stage of a render graph. process copies the input texture into a working texture
 * and, when the beauty model has detected faces, applies a preset pass and then a custom pass,
 * before drawing the result into the node's output texture. The preset pass is an optional LUT
 * grade, per-face retouching, makeup effects and shape warps; the custom pass is retouching and
 * shape warps. Detection results are shared through static holders in DalnoZaUtils, which process
 * clears at the start of each call, so each detector runs at most once per call and is reused
 * across faces and passes. The GL helpers are created lazily in process and released in onRelease.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import app.selneTro.BeautySegmentModel
import app.selneTro.CachedTargetNode
import app.selneTro.MoleDetector
import app.selneTro.TuneBeautyRenderNode
import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.util.Log
import app.beauty.BeautyRenderer
import app.beauty.EyeBeautifier
import app.beauty.FaceBeautifier
import app.beauty.FaceEffectRenderer
import app.beauty.FacePlumpProcessor
import app.beauty.preset.BeautyPresetRegistry
import app.beauty.preset.updateIntensity
import app.blur.QuadRenderer
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import app.dispatch6.RenderParams
import egl.GlResources
import util2.FileUtils2
import app.gl.filter.ColorOverrideDrawer
import app.geometry3.FaceLandmarkDetector
import app.geometry3.NativePointProcessor
import app.geometry3.SegmentSession
import app.geometry3.VssProcessor
import gl2.Texture
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache
import gl.util.GlUtil
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.view.layout.BitmapUtils
import app.dalnoza.DalnoZaUtils
import sydeza.BeautyRenderParams
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import shape.ShapeProcessor
import gl3.IdentityMatrix
import util.CollectionUtil
import util.MessageHelper
import util.ValvoVelHelper
import app.gl.filter5.LutProgram
import java.io.File
import java.util.HashMap

class BeautyRenderNode(ctx: CyriLixFiles.ProcessContext, val nodeId: String) : BaseProcessNode<RenderNodeState>(ctx, nodeId) {
    /**
     * Holds the target textures for this node; createOutput returns this same object as the node's
     * output state.
     */
    class FrameParams(supplier: Supplier2<TexPool>) : CachedTargetNode(supplier)

    val cctx: CyriLixFiles.ProcessContext = ctx
    /**
     * The output texture for each frame is obtained from this object in process.
     */
    val frameParams = FrameParams(Supplier2<TexPool> { ctx.environment.context })
    /**
     * Settings read by process and by the apply methods; submitData copies new values into this
     * instance rather than replacing it.
     */
    val beautyModel = TuneBeautyModel()
    /**
     * Updated from the preset's LUT parameters on each process call that reaches the LUT step.
     */
    val lutModel = LutModel()

    /**
     * Must be set before process runs, which dereferences it with !!.
     */
    var inputTexture: Texture? = null
    var quadRenderer: QuadRenderer? = null

    /**
     * Returns a CPU copy of the texture as RGBA bytes, used as detector input. The first result is
     * cached in cachedImage and returned on later calls for any entry until onRelease clears it.
     * quadRenderer must already exist, which process ensures.
     */
    fun getSourceBitmap(entry: GlTexture): TuneBeautyRenderNode.ImageData {
        val cache = this.cachedImage
        if (cache != null) return cache
        
        var w = entry.width
        var h = entry.height
        val max = Math.max(w, h)
        // The longer side is capped at 2000 pixels, keeping the aspect ratio. For example,
        // 4000x3000 gives scale 0.5 and yields 2000x1500; 1920x1080 is left as is.
        if (max > 2000) {
            val scale = 2000.0f / max
            w = Math.round(w.toFloat() * scale)
            h = Math.round(h.toFloat() * scale)
        }
        val mgr = GlContext.currentManager()
        // The texture is drawn into a temporary target of the reduced size, so that the GPU does
        // the scaling before readback.
        val temp = mgr.obtainTexture(w, h)
        mgr.attachTexture(temp)
        
        quadRenderer!!.draw(entry.textureId, IdentityMatrix.vertexMatrix, IdentityMatrix.textureMatrix)
        
        mgr.bindFramebuffer()
        
        // Reads back 4 bytes per pixel, so the array holds w * h * 4 bytes. The temporary texture
        // is released once the bytes are copied.
        val buffer = GlUtil.readPixelsFrom2DTextureToBB(temp.textureId, w, h)
        val bytes = ByteArray(w * h * 4)
        buffer.position(0)
        buffer.get(bytes)
        
        mgr.releaseTexture(temp)
        val data = TuneBeautyRenderNode.ImageData(bytes, w, h)
        cachedImage = data
        return data
    }

    /**
     * Applies the per-face retouch chain for each of beautyModel.faceCount faces, reading face i's
     * settings from args[i], then one global skin pass. Returns a texture that replaces input as
     * the working texture. args must have at least faceCount entries.
     */
    fun applyBeauty(input: GlTexture, args: List<TuneBeautyModel.TuneSinglePersonBeautyArg>, skinSoft: Float): GlTexture {
        var current = input
        // With no faces or no settings, the input is returned untouched and neither mask file is
        // produced.
        if (beautyModel.faceCount == 0 || args.isEmpty()) return current
        
        // Mole mask
        val molePath = CyriLixFiles.getMoleMaskPath(cctx.startTime)
        // The mole mask is detected and written to file at most once per node: either because the
        // file already exists, or because moleDetected stays true after the first run.
        if (!FileUtils2.isPathUsable(molePath) && !moleDetected) {
            val outPath = CyriLixFiles.getMoleMaskPath(cctx.startTime)
            val molePoints = MoleDetector().detectMoles(
                getSourceBitmap(input).data,
                getSourceBitmap(input).width,
                getSourceBitmap(input).height,
                DalnoZaUtils.faceArr,
                outPath
            )
            DalnoZaUtils.moleSegment = molePoints
            moleDetected = true
        }

        // Skin mask
        val skinMaskPath = CyriLixFiles.getSkinMaskPath(cctx.startTime)
        // The skin mask file is produced only when it is not already usable. Unlike the detector
        // inputs, it is made from the full-resolution texture rather than the downscaled cached
        // copy.
        if (!FileUtils2.isPathUsable(skinMaskPath)) {
            val renderer = QuadRenderer()
            // The input is copied into a temporary target of the same size, so that its pixels can
            // be read back from a framebuffer-attached texture.
            val temp = GlContext.currentManager().acquireTextureFor(input)
            GlContext.currentManager().attachTexture(temp)
            renderer.draw(input.textureId, null, GlUtil.identityMatrix)
            GlContext.currentManager().bindFramebuffer()
            renderer.release()
            
            val w = input.width
            val h = input.height
            val buffer = GlUtil.readPixelsFrom2DTextureToBB(temp.textureId, w, h)
            val bytes = ByteArray(w * h * 4)
            // get advances the buffer's position, and position(0) rewinds it, so
            // copyPixelsFromBuffer reads from the first pixel.
            buffer.get(bytes).position(0)
            
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bmp.copyPixelsFromBuffer(buffer)
            
            GlContext.currentManager().releaseTexture(temp)
            // The segmentation model is loaded and released within this block. The input bitmap is
            // recycled right after segmenting, and the mask is saved and recycled only if it is a
            // valid bitmap.
            BeautySegmentModel().apply {
                load()
                val mask = segment(bmp.height * bmp.width, bmp)
                BitmapUtils.recycleBitmap(bmp)
                if (BitmapUtils.isValidBitmap(mask)) {
                    BitmapUtils.saveBitmap(skinMaskPath, mask)
                    BitmapUtils.recycleBitmap(mask)
                }
                release()
            }
        }

        // Each face is rendered on top of the previous face's result, so current carries every
        // earlier face's changes.
        for (i in 0 until beautyModel.faceCount) {
            // Settings are looked up by integer key, and a missing key means 0. The beauty and eye
            // info objects are reset first, so values from the previous face do not carry over.
            val argMap = args[i].customArgs
            val renderer = beautyRenderer!!
            val info = renderer.beautyInfo
            info.reset()
            info.smoothIntensity = argMap[0] ?: 0f
            info.eyebagIntensity = argMap[2] ?: 0f
            info.nasolabialIntensity = argMap[3] ?: 0f
            info.acneIntensity = argMap[5] ?: 0f
            info.moleMaskFilePath = molePath
            info.highlightIntensity = argMap[9] ?: 0f
            info.matteIntensity = argMap[7] ?: 0f
            info.skinTextureIntensity = argMap[6] ?: 0f
            info.lipsBrightenIntensity = argMap[11] ?: 0f
            
            val eyeInfo = eyeBeautifier!!.eyesInfo
            eyeInfo.reset()
            eyeInfo.whitenIntensity = argMap[20] ?: 0f
            eyeInfo.brightenIntensity = argMap[18] ?: 0f
            
            // The eye chain runs only when an eye-related intensity is positive. Eye landmarks are
            // computed once per process call and stored in DalnoZaUtils.renderModelD for later
            // faces.
            if (beautyRenderer!!.beautyInfo.eyebagIntensity > 0f || 
                beautyRenderer!!.beautyInfo.eyesBrightenIntensity > 0f || 
                eyeBeautifier!!.eyesInfo.whitenIntensity > 0f || 
                eyeBeautifier!!.eyesInfo.brightenIntensity > 0f) {
                if (DalnoZaUtils.renderModelD == null) {
                    val landmarks = nativePointProcessor!!.processLandmarks(
                        getSourceBitmap(input).data,
                        getSourceBitmap(input).width,
                        getSourceBitmap(input).height,
                        DalnoZaUtils.faceArr
                    )
                    DalnoZaUtils.renderModelD = landmarks
                }
                eyeBeautifier!!.eyeDetector = DalnoZaUtils.renderModelD
                current = eyeBeautifier!!.chainRender(current, i)
            }

            // Face detection for skin and smoothing is stored in DalnoZaUtils.renderModelG and
            // computed only once per process call, on the first face that needs it.
            if (beautyRenderer!!.beautyInfo.skinIntensity > 0f || 
                beautyRenderer!!.beautyInfo.smoothIntensity > 0f) {
                if (DalnoZaUtils.renderModelG == null) {
                    DalnoZaUtils.renderModelG = faceLandmarkDetector!!.detectFaces(
                        getSourceBitmap(input).data,
                        getSourceBitmap(input).width,
                        getSourceBitmap(input).height,
                        DalnoZaUtils.faceArr
                    )
                    Log.e("TAG", "renderBeauty: " + (DalnoZaUtils.renderModelG == null))
                }
            }
            
            // The face chain renders from current. Its result feeds the plump step, whose result
            // goes to applyFaceBeauty, and applyFaceBeauty's result becomes the new current.
            faceBeautifier!!.stereoInfo.updateFullFaceIntensity(argMap[700] ?: 0f)
            val faceRes = faceBeautifier!!.chainRender(
                current,
                DalnoZaUtils.sharedFloats,
                i
            )
            
            val plumpIntensity = argMap[900] ?: 0f
            facePlumpProcessor!!.plumpInfo.updateIntensity(plumpIntensity)
            // Segmentation for plumping runs only when the plump settings are adjusted, and only
            // once per process call; uploadImage receives whatever the holder contains.
            if (facePlumpProcessor!!.plumpInfo.isAdjusted && DalnoZaUtils.textureHolder == null) {
                val bytes = getSourceBitmap(input).data
                val cloth = segmentSession!!.segment(
                    getSourceBitmap(input).width,
                    getSourceBitmap(input).height,
                    bytes
                )
                DalnoZaUtils.textureHolder = cloth
            }
            facePlumpProcessor!!.uploadImage(DalnoZaUtils.textureHolder)
            val plumpRes = facePlumpProcessor!!.chainRender(
                faceRes.width,
                faceRes.height,
                i,
                faceRes,
                DalnoZaUtils.sharedFloats
            )
            current = beautyRenderer!!.applyFaceBeauty(i, plumpRes, DalnoZaUtils.faceArr)
        }
        
        // After the loop, the beauty info is reset again, so only the global skin settings apply
        // to the final pass. For example, skinSoft 0.8 gives skinIntensity 0.4, masked by the skin
        // mask file.
        beautyRenderer!!.beautyInfo.apply {
            reset()
            skinIntensity = skinSoft / 2f
            skinMaskFilePath = skinMaskPath
        }
        return beautyRenderer!!.applyGlobalBeauty(current, false)
    }

    /**
     * Copies entry into a new texture of the same size through GlResources.drawMatrix, then
     * releases entry. Callers must use only the returned texture afterwards.
     */
    fun drawToTexture(entry: GlTexture): TextureCache.CachedTexture {
        val temp = GlContext.currentManager().obtainTexture(entry.width, entry.height)
        GlContext.currentManager().attachTexture(temp)
        quadRenderer?.draw(entry.textureId, GlResources.drawMatrix, null)
        GlContext.currentManager().bindFramebuffer()
        entry.release()
        return temp
    }

    /**
     * Each GL helper is created on the first process call, reused on later calls, and released and
     * set to null in onRelease.
     */
    var colorOverrideDrawer: ColorOverrideDrawer? = null
    var faceEffectRenderer: FaceEffectRenderer? = null
    var lutProgram: LutProgram? = null
    var vssProcessor: VssProcessor? = null
    var beautyRenderer: BeautyRenderer? = null
    var shapeProcessor: ShapeProcessor? = null
    var eyeBeautifier: EyeBeautifier? = null
    var facePlumpProcessor: FacePlumpProcessor? = null
    var faceBeautifier: FaceBeautifier? = null
    var segmentSession: SegmentSession? = null
    var faceLandmarkDetector: FaceLandmarkDetector? = null
    var nativePointProcessor: NativePointProcessor? = null
    /**
     * Downscaled RGBA copy built by getSourceBitmap; cleared only in onRelease.
     */
    var cachedImage: TuneBeautyRenderNode.ImageData? = null
    /**
     * Set after mole detection runs, so that it is not repeated while the mask file is still
     * missing.
     */
    var moleDetected = false

    /**
     * Runs one frame through the node: it sets up helpers, clears the shared detection holders,
     * copies the input into a working texture, runs the beauty passes, then draws the result into
     * the output texture and releases the working texture.
     */
    override fun process(dctx: RenderParams): PipelineResult {
        // Helpers are created lazily, so a node that is never processed allocates none of them.
        if (colorOverrideDrawer == null) colorOverrideDrawer = ColorOverrideDrawer()
        if (faceEffectRenderer == null) faceEffectRenderer = FaceEffectRenderer()
        if (lutProgram == null) lutProgram = LutProgram()
        if (vssProcessor == null) vssProcessor = VssProcessor()
        if (quadRenderer == null) quadRenderer = QuadRenderer()
        if (beautyRenderer == null) beautyRenderer = BeautyRenderer()
        if (shapeProcessor == null) shapeProcessor = ShapeProcessor(1)
        if (eyeBeautifier == null) eyeBeautifier = EyeBeautifier()
        if (facePlumpProcessor == null) facePlumpProcessor = FacePlumpProcessor()
        if (faceBeautifier == null) faceBeautifier = FaceBeautifier()
        if (segmentSession == null) segmentSession = SegmentSession()
        if (faceLandmarkDetector == null) faceLandmarkDetector = FaceLandmarkDetector()
        if (nativePointProcessor == null) nativePointProcessor = NativePointProcessor()
        
        // Clearing these holders makes every detection below run again for this frame's image, at
        // most once each.
        DalnoZaUtils.sceneHolder = null
        DalnoZaUtils.renderModelG = null
        DalnoZaUtils.renderModelD = null
        DalnoZaUtils.moleSegment = null
        DalnoZaUtils.textureHolder = null
        
        val outputName = MessageHelper.appendBoth(StringBuilder(), nodeId, "out_2")
        val input = inputTexture!!
        // The output is looked up from frameParams by a name built from nodeId, with the same size
        // as the input.
        val output = frameParams.obtainTexture2(
            input.width,
            input.height,
            outputName
        )
        val mgr = GlContext.currentManager()
        var element: GlTexture = ValvoVelHelper.resolveEntry(inputTexture, mgr, inputTexture!!.width)
        
        // The input texture is drawn into element, which from here on is the working texture that
        // each step replaces.
        quadRenderer?.let { renderer ->
            GlContext.currentManager().attachTexture(element)
            renderer.draw(input.id(), null, null)
            GlContext.currentManager().bindFramebuffer()
        }
        
        // Both passes need detected faces. The preset pass runs only when its values differ from
        // the default and the preset mode is not 0; the custom pass runs afterwards on top of the
        // preset result.
        if (beautyModel.faceCount != 0 && beautyModel.hasDetected) {
            if (!beautyModel.isModeDefaultValue()) {
                if (beautyModel.beautyPresetModel.mode != 0) {
                    val allPresets = BeautyPresetRegistry.presets
                    val lutParams = BeautyPresetRegistry.buildLutParams(beautyModel.beautyPresetModel)
                    // The LUT step is skipped when the preset gives no LUT path or lutModel cannot
                    // render. Otherwise the graded texture replaces element, and the old one is
                    // released.
                    if (!lutParams.lutPath.isNullOrEmpty()) {
                        lutModel.updateIfNeed(lutParams, false)
                        if (lutModel.canUseRender()) {
                            if (lutProgram == null) lutProgram = LutProgram()
                            val lutMgr = GlContext.currentManager()
                            val temp = lutMgr.obtainTexture(element.width, element.height)
                            lutMgr.attachTexture(temp)
                            lutProgram!!.applyLut(
                                lutModel.intensity,
                                element.textureId,
                                lutModel.lutTextureId
                            )
                            lutMgr.bindFramebuffer()
                            lutMgr.releaseTexture(element)
                            element = temp
                        }
                    }
                    // Retouching uses the preset's per-face settings and its skin intensity.
                    element = applyBeauty(element, beautyModel.presetBeautyArgs, beautyModel.presetSkinIntensity)
                    
                    // Makeup runs only when the preset has makeup entries. Face data for the
                    // effect renderer is computed once and stored in DalnoZaUtils.sceneHolder.
                    if (beautyModel.faceCount != 0 && beautyModel.presetMakeupArgs.isNotEmpty()) {
                        if (faceEffectRenderer!!.faceData == null) {
                            if (DalnoZaUtils.sceneHolder == null) {
                                if (vssProcessor == null) {
                                    vssProcessor = VssProcessor()
                                }
                                val faceData = vssProcessor!!.process(
                                    getSourceBitmap(element).data,
                                    getSourceBitmap(element).width,
                                    getSourceBitmap(element).height,
                                    DalnoZaUtils.faceArr
                                )
                                DalnoZaUtils.sceneHolder = faceData
                            }
                            val f = DalnoZaUtils.faceArr
                            faceEffectRenderer!!.setFaceData(DalnoZaUtils.sceneHolder, null, f)
                        }
                        // drawToTexture releases the current element, so temp is the only live
                        // working texture during the makeup loop.
                        var temp: GlTexture = drawToTexture(element)
                        for (i in 0 until beautyModel.faceCount) {
                            // For each face, a request map is built from every makeup entry, keyed
                            // by effect type. When two effects share a type, the one added later
                            // replaces the earlier one.
                            val params = HashMap<Int, BeautyRenderParams.EffectRequest>()
                            for (entry in beautyModel.presetMakeupArgs.entries) {
                                val bean = MakeupCatalog.findBeanByName(entry.key)
                                val value = entry.value
                                if (bean != null && bean.effectBeans != null) {
                                    // Beans in the "style" group use the looks intensity formula,
                                    // and all others use the non-looks formula.
                                    val isLooks = bean.groupName == "style"
                                    for (e in bean.effectBeans) {
                                        if (e.disable) continue
                                        // Disabled effects and effects of type 10 are left out of
                                        // the request.
                                        if (e.type == 10) continue
                                        val param = BeautyRenderParams.EffectRequest()
                                        param.dir = MakeupConfigManager2.getMakeupResDir(
                                            File(bean.resource).parent + "/" + e.resDir
                                        )
                                        param.strength = if (isLooks) {
                                            MakeupEffectBean.calLooksIntensity(e, value)
                                        } else {
                                            MakeupEffectBean.calNoLooksIntensity(e, value)
                                        }
                                        param.useColorChanging = e.isChangingColor
                                        param.offset = e.colorChangeOpacity
                                        // An empty or unparseable preset color leaves colorIndex
                                        // at its default; the parse exception is ignored.
                                        try {
                                            val c = e.presetColor
                                            if (c.isNotEmpty()) param.colorIndex = Color.parseColor(e.presetColor)
                                        } catch (ex: Exception) {}
                                        params[e.type] = param
                                    }
                                }
                            }
                            // When a face has no requests, temp is kept unchanged. Otherwise the
                            // effect output replaces temp and the old temp is released.
                            if (params.isNotEmpty()) {
                                val e = faceEffectRenderer!!.applyEffect(
                                    temp,
                                    i,
                                    params
                                )
                                GlContext.currentManager().releaseTexture(temp)
                                temp = e
                            }
                        }
                        // The makeup result is copied into a fresh texture, and the last makeup
                        // temp is released.
                        element = drawToTexture(temp)
                    }
                    
                    // Shape warps come after makeup, so the makeup is warped together with the
                    // face.
                    element = applyShape(element, beautyModel.presetBeautyArgs)
                }
            }
            // The custom pass runs even when the preset pass ran, stacking its retouch and shape
            // changes on that result.
            if (!beautyModel.isCustomDefaultValue()) {
                element = applyBeauty(element, beautyModel.beautyArgs, beautyModel.skinIntensity)
                element = applyShape(element, beautyModel.beautyArgs)
            }
        }
        
        // The final working texture is drawn into the output target and then released, so no
        // intermediate texture from this frame is kept.
        output.bind2()
        CollectionUtil.setViewport(output, 0, 0, output.width, 0)
        quadRenderer!!.draw(element.textureId, null, null)
        output.unbind()
        GlContext.currentManager().releaseTexture(element)
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Warps each face in turn with shapeProcessor, feeding each face's result into the next. Shape
     * info is reset per face, so only face i's settings apply; args must have at least faceCount
     * entries.
     */
    fun applyShape(input: GlTexture, args: List<TuneBeautyModel.TuneSinglePersonBeautyArg>): GlTexture {
        var current = input
        for (i in 0 until beautyModel.faceCount) {
            val argMap = args[i].customArgs
            // Each listed shape type is copied from the settings map into the shape info through
            // updateShapeIntensity before the warp is applied.
            val info = shapeProcessor!!.shapeInfo as ShapeInfo
            info.reset()
            
            updateShapeIntensity(103, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(100, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(102, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(101, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(114, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(105, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(107, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(108, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(200, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(203, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(201, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(205, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(204, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(206, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(208, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(407, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(300, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(301, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(302, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(303, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(305, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(600, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            
            Log.e(
                "TAG",
                "renderShape:faceIdx:" + i + ", 窄鼻:" + 
                args[i].customArgs[203].toString() + "}"
            )
            updateShapeIntensity(407, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(400, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(402, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(404, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(405, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(500, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(501, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(502, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(504, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(505, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            updateShapeIntensity(412, argMap, shapeProcessor!!.shapeInfo as ShapeInfo)
            
            (shapeProcessor!!.shapeInfo as ShapeInfo).disableCrop = true
            val f = DalnoZaUtils.faceArr
            // The warped texture replaces current; the !! requires adjustShapeAt to return a
            // texture.
            current = shapeProcessor!!.adjustShapeAt(i, current, f)!!
        }
        return current
    }

    /**
     * Hands the equality check against the current model, and the copy of the new values into
     * beautyModel, to requestAsync under the name "submitData".
     */
    fun submitData(newBeautyModel: TuneBeautyModel) {
        requestAsync(
            "submitData",
            Supplier2 { beautyModel == newBeautyModel },
            { beautyModel.copyValueFrom(newBeautyModel) }
        )
    }

    override fun createOutput(): RenderNodeState = frameParams

    /**
     * The node reports a fixed generation value of 100.
     */
    override fun getGeneration(): Int = 100

    override fun onRelease() {
        // Binding 0 returns drawing to the default framebuffer before the
        // node's GL objects are released.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        colorOverrideDrawer?.release()
        colorOverrideDrawer = null
        vssProcessor?.close()
        vssProcessor = null
        faceEffectRenderer?.release()
        faceEffectRenderer = null
        beautyRenderer?.release()
        beautyRenderer = null
        shapeProcessor?.release()
        shapeProcessor = null
        quadRenderer?.release()
        quadRenderer = null
        eyeBeautifier?.release()
        eyeBeautifier = null
        facePlumpProcessor?.release()
        facePlumpProcessor = null
        faceBeautifier?.release()
        faceBeautifier = null
        segmentSession?.release()
        segmentSession = null
        nativePointProcessor?.release()
        nativePointProcessor = null
        // Clearing the cached copy makes the next getSourceBitmap call read the texture again.
        cachedImage = null
        // The shared detection holders are cleared, so no later use picks up results that belong
        // to this node.
        DalnoZaUtils.renderModelG = null
        DalnoZaUtils.renderModelD = null
        DalnoZaUtils.moleSegment = null
        DalnoZaUtils.textureHolder = null
        lutProgram?.release()
        lutProgram = null
    }

    companion object {
        // Left and right values are keyed by type * 100 + 1 and type * 100 + 2.
        // Type 412 takes the raw values; the others are mapped from [-1, 1] to [0, 1].
        @JvmStatic
        fun updateShapeIntensity(type: Int, args: Map<Int, Float>, info: ShapeInfo) {
            // For example, type 203 uses keys 20301 and 20302; a left value of -0.4 becomes (-0.4
            // + 1) / 2 = 0.3.
            val base = type * 100
            val leftKey = base + 1
            val rightKey = base + 2
            // The left and right intensities are updated only when their keys are present, while
            // the main intensity is always updated, with 0 when the key is missing.
            if (type == 412) {
                info.updateIntensity(type, (args[type] ?: 0f) / 1f)
                if (args[leftKey] != null) info.updateLeftIntensity(type, (args[leftKey] ?: 0f) / 1f)
                if (args[rightKey] != null) info.updateRightIntensity(type, (args[rightKey] ?: 0f) / 1f)
            } else {
                updateIntensity(args[type] ?: 0f, 1f, 2f, info, type)
                if (args[leftKey] != null) info.updateLeftIntensity(type, ((args[leftKey] ?: 0f) + 1f) / 2f)
                if (args[rightKey] != null) info.updateRightIntensity(type, ((args[rightKey] ?: 0f) + 1f) / 2f)
            }
        }
    }
}
