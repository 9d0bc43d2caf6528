/*
 * Applies brush-masked local adjustments to a frame on the GPU, one region at a time. For each
 * region id in regionIdOrder that has a model, process rasterizes the region's stroke records into
 * bitmaps, uploads them and folds them into one mask texture. It then runs that region's effect on
 * the running texture `current` under the mask, and the effect's output becomes the next
 * `current`. Stroke textures are cached by record id, but the record being edited is redrawn every
 * frame. The final `current` is copied into the target held by RenderState, and onRelease frees
 * every filter that process creates lazily.
 */
package app.selneTro

import app.render.graph.NodeOutput
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.opengl.GLES20
import app.blur.FaceMorphRenderer
import app.blur.FilterResources
import app.blur.QuadRenderer
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.filter2.OpacityVignetteFilter
import app.filter5.BeautyFilter
import app.filter5.EffectJob
import app.filter5.EffectPipeline2
import app.filter5.LutPassRenderer
import app.filter5.GLLutTexture
import app.filter5.WhiteBalanceFilter
import app.filter6.ColorMixFilter
import app.filter6.FaceSolver
import app.media3.GeometryUtils
import app.model.MixedValueSupplier
import app.beauty.presets.BeautyPresets
import app.render.graph.PipelineResult
import gl.util.GlUtil
import app.vision.CoordUtil
import app.gl6.FramebufferManager
import app.gl6.GlContext
import app.gl6.GlTexture
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.utils.EncryptShaderUtil
import tracking2.FrameSequence
import filter.AdjustRenderer
import filter.EffectFilter
import gl2.Texture
import gl3.IdentityMatrix
import gpu.filter.EffectFilterFour
import gpu.filter.EffectFilterThree
import gpu.filter.BlurPipeline
import gpu.filter.BlurFilter
import gpu.filter.SimpleQuadFilter
import gpu.filter.EffectFilterOne
import gpu.filter.EffectFilterTwo
import render.effect.EyesWhitenFilter
import render.effect.MaskBlendFilter
import pool.Supplier2
import util.CollectionUtil
import util.ValvoVelHelper
import java.util.HashMap

/**
 * A graph node whose output is the RenderState in `state`. process dereferences inputFrame with
 * !!, so it must be set before the first process call.
 */
class LanvaVoRenderer(context: ReLensAppProcessContext, val nodeId: String) : ImportNodeBase<NodeOutput<*>>(context, nodeId) {
    /**
     * Draws a texture id into whatever target is attached. It is used for the pass-through copy,
     * the input copy, the selected-region mask copy and the final output copy.
     */
    var copyFilter: QuadRenderer? = null
    /**
     * Folds type-5 record textures into a region mask. It is created with opacity 1 and prepared
     * right away.
     */
    var alphaBlend: OpacityVignetteFilter? = null
    /**
     * Folds every record type other than 5 into a region mask. It is set to opacity 1, but prepare
     * is not called here.
     */
    var normalBlend: OpacityVignetteFilter? = null
    /**
     * Filter chain for region 22. Its sub-filters are freed one by one in releaseBlemishFilter.
     */
    var blemishFilter: BlurPipeline? = null
    /**
     * Used for region 14 and configured once, on creation, with MODE_WB.
     */
    var whiteBalanceFilter: WhiteBalanceFilter? = null
    /**
     * Used for region 5, which only runs when hasFace succeeds.
     */
    var glowFilter: FaceMorphRenderer? = null
    /**
     * Used for region 18, with warpBounds as its mask rectangle.
     */
    var warpFilter: MaskBlendFilter? = null
    /**
     * Used for region 20, with sharpenBounds as its mask rectangle.
     */
    var sharpenFilter: EyesWhitenFilter? = null
    /**
     * Job for region 1. Besides its renderers, it holds the LUT texture in `stage` and the LUT
     * pass result in `output`.
     */
    var teethFilter: EffectJob? = null
    /**
     * Used for region 6 together with skinTexture, which is loaded once from an asset.
     */
    var skinFilter: BeautyFilter? = null
    var skinTexture: GlTexture? = null
    /**
     * Scales a stroke texture by the record's opacity. It only runs for type 5 without invert and
     * for type 4 with invert.
     */
    var opacityFilter: EffectFilter? = null
    /**
     * Shared by regions 7 and 9, which feed the intensity into different parameters of applyEdge.
     */
    var smoothFilter: EffectPipeline2? = null
    /**
     * Used for region 0, which only runs when hasFace succeeds.
     */
    var faceSmoothFilter: FilterResources? = null
    /**
     * The node's single output object. createOutput returns it, and process casts getOutput() back
     * to RenderState.
     */
    val state: RenderState = RenderState(MixedValueSupplier(this, 4))
    /**
     * Strength per region id. A missing key falls back to BeautyPresets.getDefaultStrength, and a
     * value of 0 skips that region's effect while its mask is still built.
     */
    var intensities: Map<Int, Float> = HashMap()
    /**
     * Stroke models by region id. An empty map makes process copy the input through unchanged.
     */
    var lanvaVoModels: HashMap<Int, LanvaVoModel> = HashMap<Int, LanvaVoModel>()
    /**
     * Region whose finished mask process copies into RenderState.outputTexture. -1 matches none of
     * the ids in regionIdOrder.
     */
    var curRegionId: Int = -1
    var inputFrame: Texture? = null
    /**
     * Supplies and recycles render targets. Each draw in process is bracketed by attachTexture on
     * the target and bindFramebuffer afterwards.
     */
    var texturePool: FramebufferManager? = null
    /**
     * Reused bitmap for the record currently being edited. It is reallocated only when the mask
     * size changes.
     */
    var maskBitmap: Bitmap? = null
    var maskCanvas: Canvas? = null
    /**
     * Mask resolution. process sets it from the input frame capped at 500 on the long side, and
     * drawRegionStroke scales normalized points by it.
     */
    var outWidth: Int = 300
    var outHeight: Int = 300
    /**
     * Flag value 1 is Paint.ANTI_ALIAS_FLAG, so stroke edges are antialiased.
     */
    val strokePaint: Paint = Paint(1)
    /**
     * Face detection frames that hasFace reads to build faceMask.
     */
    var faceResult: FrameSequence? = null
    /**
     * Computed once by hasFace and reused while non-null. onRelease clears it.
     */
    var faceMask: FaceSolver.FaceMask? = null
    /**
     * Finished mask texture per record id. process adds entries and does not remove them;
     * onRelease releases and clears all of them.
     */
    val maskTextureCache: HashMap<Long, GlTexture> = HashMap<Long, GlTexture>()
    /**
     * Reused on every region-18 pass to avoid allocating a rectangle per frame.
     */
    val warpBounds: RectF = RectF(0.0f, 0.0f, 0.0f, 0.0f)
    /**
     * Reused on every region-20 pass in the same way as warpBounds.
     */
    val sharpenBounds: RectF = RectF(0.0f, 0.0f, 0.0f, 0.0f)

    // Order in which the region effects are applied
    val regionIdOrder: List<Int> = listOf(20, 18, 1, 22, 5, 0, 7, 9, 6, 14)

    /**
     * Hands out the one RenderState built at construction, so every later getOutput() cast in
     * process lands on that same object.
     */
    override fun createOutput(): CachedTargetNode {
        return this.state
    }

    /**
     * Releases each filter and nulls its field, so the next process call recreates whatever it
     * needs. The teeth and blemish jobs use helpers because they own several GL objects.
     */
    override fun onRelease() {
        this.copyFilter?.release()
        this.copyFilter = null
        this.alphaBlend?.release()
        this.alphaBlend = null
        this.normalBlend?.release()
        this.normalBlend = null
        // The helper frees the sub-filters; only afterwards is the pipeline reference itself
        // dropped.
        releaseBlemishFilter()
        this.blemishFilter = null
        this.whiteBalanceFilter?.release()
        this.whiteBalanceFilter = null
        this.glowFilter?.release()
        this.glowFilter = null
        this.warpFilter?.release()
        this.warpFilter = null
        // The helper frees programs and textures inside the job before the job reference is
        // dropped.
        releaseTeethFilter()
        this.teethFilter = null
        this.skinFilter?.release()
        this.skinFilter = null
        this.skinTexture?.release()
        this.skinTexture = null
        this.opacityFilter?.release()
        this.opacityFilter = null
        this.smoothFilter?.release()
        this.smoothFilter = null
        this.sharpenFilter?.release()
        this.sharpenFilter = null
        this.faceSmoothFilter?.release()
        this.faceSmoothFilter = null
        // Each cached mask texture is released before the map is cleared, because clearing alone
        // would only drop the references.
        for (entry in this.maskTextureCache.entries) {
            entry.value.release()
        }
        this.maskTextureCache.clear()
        // Frees the pool's framebuffer. The pool is then dropped, and process builds a new one on
        // its next call.
        this.texturePool?.releaseFramebuffer()
        this.texturePool = null
        // maskCanvas wraps this bitmap, so it is dropped together with it.
        this.maskBitmap?.recycle()
        this.maskBitmap = null
        this.maskCanvas = null
        this.faceResult = null
        this.faceMask = null
    }

    /**
     * Frees the LUT pass programs, the colour-mix transform, the LUT texture and the last LUT
     * output. Each one is nulled so that a repeated call skips it. The EffectJob object itself
     * stays, and onRelease nulls it.
     */
    private fun releaseTeethFilter() {
        teethFilter?.let {
            // `settings` is the LutPassRenderer set in process. Both of its programs are released.
            it.settings?.let { renderer ->
                renderer.program?.release()
                renderer.lutProgram?.release()
                it.settings = null
            }
            it.transform?.let { filter ->
                filter.release()
                it.transform = null
            }
            // GLLutTexture wraps a GlTexture, and that inner texture is what gets released.
            it.stage?.let { lut ->
                lut.texture.release()
                it.stage = null
            }
            it.output?.let { texture ->
                texture.release()
                it.output = null
            }
        }
    }

    /**
     * Releases and nulls each sub-filter of the blemish pipeline, so a second call finds nothing
     * left to free.
     */
    private fun releaseBlemishFilter() {
        blemishFilter?.let {
            it.simpleFilter?.let { filter -> filter.release(); it.simpleFilter = null }
            it.blurFilter?.let { filter -> filter.release(); it.blurFilter = null }
            it.filterE?.let { filter -> filter.release(); it.filterE = null }
            it.filterB?.let { filter -> filter.release(); it.filterB = null }
            it.filterC?.let { filter -> filter.release(); it.filterC = null }
            it.filterD?.let { filter -> filter.release(); it.filterD = null }
            it.lutFilter?.let { renderer -> renderer.release(); it.lutFilter = null }
        }
    }

    /**
     * Rasterizes one record's polyline into `canvas` at outWidth x outHeight. Points are stored
     * normalized and scaled here, and each span between points is drawn as short segments of half
     * the stroke width.
     */
    fun drawRegionStroke(record: LanvaVoRecordModel, canvas: Canvas) {
        val paint = this.strokePaint
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.style = Paint.Style.STROKE
        // -65536 is opaque red. Type 4 gets colour 0, but setting alpha to 255 afterwards turns it
        // into opaque black, so every stroke is fully opaque.
        paint.color = if ((record.type == 4)) 0 else -65536
        // Width is relative to the mask width. For example, size 0.05 at outWidth 500 gives a 25
        // px stroke.
        paint.strokeWidth = record.size * this.outWidth.toFloat()
        paint.alpha = 255
        // Softness grows as hardness drops. Hardness 0.6 on a 25 px stroke gives a blur radius of
        // 0.4 * 25 = 10, while hardness exactly 1 means no mask filter.
        paint.maskFilter = if (record.hardness == 1.0f) null else BlurMaskFilter(
            (1 - record.hardness) * this.strokePaint.strokeWidth,
            BlurMaskFilter.Blur.NORMAL
        )
        // CLEAR mode ignores the colour and wipes the canvas. This matters when maskBitmap is
        // reused from the previous frame.
        canvas.drawColor(-65536, PorterDuff.Mode.CLEAR)
        // The first point only seeds `previous`, so a record with a single point draws nothing.
        var previous: PointF? = null
        val iterator = record.pointList.iterator()
        while (iterator.hasNext()) {
            val point = iterator.next()
            val scaled = PointF(point.x * this.outWidth.toFloat(), (point.y * this.outHeight.toFloat()))
            if (previous == null) {
                previous = scaled
            } else {
                val half = this.strokePaint.strokeWidth / 2.0f
                val start = PointF(previous.x, previous.y)
                val next = PointF()
                // The first step goes half a stroke width from `previous` toward `scaled`.
                stepTowards(next, start, scaled, half)
                // Draw short segments of half the stroke width until the end point is reached
                var first = true
                // The loop runs while the step end is still nearer to `previous` than `scaled` is,
                // and `first` forces at least one segment. For example, `previous` (0,0), `scaled`
                // (30,0) and half 12.5 draw 0 to 12.5 and 12.5 to 25, then stop because the next
                // step would land at 37.5.
                while (GeometryUtils.distance(previous, next) < GeometryUtils.distance(previous, scaled) || first) {
                    canvas.drawLine(start.x, start.y, next.x, next.y, strokePaint)
                    start.set(next)
                    stepTowards(next, start, scaled, half)
                    first = false
                }
                // Continuing from the last drawn point, 25 in that example, carries the undrawn
                // remainder into the next span rather than skipping it.
                previous.set(start)
            }
        }
    }

    /**
     * Returns whether a face mask is available. On the first success it picks the face with the
     * largest rectangle, solves faceMask for the given texture size and caches it. Later calls
     * return true without looking at the texture size.
     */
    fun hasFace(texture: GlTexture): Boolean {
        val faceResult = this.faceResult
        if (faceResult != null) {
            if (faceResult.count > 0) {
                if (this.faceMask == null) {
                    var largestIndex = 0
                    val landmarks = FloatArray(212)
                    val faceBounds = FloatArray(4)
                    // The search starts from the first face. The comparison below is strict, so on
                    // equal areas the earlier face wins.
                    val firstFace = this.faceResult!!.frames[0]
                    var largestRect = firstFace.extra
                    val iterator = this.faceResult!!.frames.withIndex().iterator()
                    // Pick the face with the largest rectangle
                    while (iterator.hasNext()) {
                        val indexedValue = iterator.next()
                        val faceRect = indexedValue.value.extra
                        // `extra` is read as left, top, right, bottom, so the area is width times
                        // height.
                        val faceArea = (faceRect[2] - faceRect[0]) * (faceRect[3] - faceRect[1])
                        val largestArea = (largestRect[2] - largestRect[0]) * (largestRect[3] - largestRect[1])
                        if (faceArea > largestArea) {
                            largestRect = indexedValue.value.extra
                            largestIndex = indexedValue.index
                        }
                    }
                    // When getFrame fails, faceMask stays null, so the next call tries again.
                    if (!this.faceResult!!.getFrame(largestIndex, landmarks, faceBounds)) {
                        return false
                    } else {
                        // Landmarks and bounds are normalized in place before FaceSolver.solve
                        // sees them.
                        CoordUtil.normalize(landmarks)
                        CoordUtil.normalize(faceBounds)
                        this.faceMask = FaceSolver.solve(texture.width.toFloat(), texture.height.toFloat(), landmarks, faceBounds)
                        return true
                    }
                } else {
                    return true
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Queues a model update under the name "submitData" through requestAsync. The checker and the
     * updater both receive this renderer and the region id.
     */
    fun submitData(
        manualMap: HashMap<*, *>,
        manualBeautyMap: HashMap<*, *>,
        regionId: Int,
        tuneBeautyModel: TuneBeautyModel
    ) {
        // Generics are erased, so these casts only check that the arguments are maps. Wrong key or
        // value types surface later, when entries are read.
        requestAsync(
            "submitData",
            ManualChangeChecker(this, regionId, manualBeautyMap as MutableMap<Int, Float>, manualMap as HashMap<Int, LanvaVoModel>),
            ManualMapUpdater(this, manualBeautyMap, manualMap, regionId, tuneBeautyModel)
        )
    }

    /**
     * Has two paths. With no models it copies the input into the output target unchanged.
     * Otherwise it copies the input into a pool texture, applies each modelled region's masked
     * effect in regionIdOrder, and copies the result into the output target. Both paths return
     * PipelineResultFactory.createCancelled().
     */
    override fun process(params: RenderParams): PipelineResult {
        if (this.lanvaVoModels.isEmpty()) {
            if (this.copyFilter == null) {
                this.copyFilter = QuadRenderer()
            }
            // The output target is obtained from RenderState at the input size and keyed by
            // nodeId.
            val localRenderState = this.getOutput() as RenderState
            val target = localRenderState.obtainTexture2(this.inputFrame!!.width, this.inputFrame!!.height, this.nodeId)
            target.bind2()
            CollectionUtil.setViewport(target, 0, 0, target.width, 0)
            this.copyFilter!!.draw(this.inputFrame!!.id(), null, null)
            target.unbind()
            return PipelineResult.PipelineResultFactory.createCancelled()
        } else {
            this.outWidth = this.inputFrame!!.width
            this.outHeight = this.inputFrame!!.height
            // Example: a 4000x3000 input gives scale 1.333 and a 500x375 mask; a 3000x4000 input
            // gives scale 0.75 and a 375x500 mask. Inputs whose long side is at most 500 keep
            // their own size.
            val i = Math.max(this.outWidth, this.outHeight)
            // Masks are drawn at most 500 pixels on the long side
            if (i > 500) {
                val scale = (this.outWidth * 1.0f) / this.outHeight
                if (this.outWidth > this.outHeight) {
                    this.outWidth = 500
                    this.outHeight = Math.round(500.toFloat() / scale)
                } else {
                    this.outHeight = 500
                    this.outWidth = Math.round(500 * scale)
                }
            }
            if (this.copyFilter == null) {
                this.copyFilter = QuadRenderer()
            }
            if (this.alphaBlend == null) {
                // Filters are created on first use and reused on every later frame until onRelease
                // nulls them.
                this.alphaBlend = OpacityVignetteFilter(2131820571)
                this.alphaBlend!!.opacity = 1.0f
                this.alphaBlend!!.prepare()
            }
            if (this.normalBlend == null) {
                this.normalBlend = OpacityVignetteFilter(2131820570)
                this.normalBlend!!.opacity = 1.0f
            }
            if (this.opacityFilter == null) {
                this.opacityFilter = EffectFilter(0)
            }
            if (this.texturePool == null) {
                this.texturePool = FramebufferManager()
            }
            // `source` is a pool texture at the input size, and the input frame is copied into it.
            val source = ValvoVelHelper.resolveEntry(this.inputFrame, this.texturePool!!, this.inputFrame!!.width)
            this.texturePool!!.attachTexture(source)
            GLES20.glViewport(0, 0, this.inputFrame!!.width, this.inputFrame!!.height)
            GLES20.glClear(0)
            this.copyFilter!!.draw(this.inputFrame!!.id(), null, null)
            this.texturePool!!.bindFramebuffer()
            // Starting from the copy means the first effect reads a pool texture rather than
            // inputFrame itself.
            var current: GlTexture = source!!
            if (this.lanvaVoModels.isNotEmpty()) {
                // Region ids missing from regionIdOrder are never rendered, even when present in
                // lanvaVoModels. Each applied effect replaces current with its own output.
                for (regionId in this.regionIdOrder) {
                    if (this.lanvaVoModels.containsKey(regionId)) {
                        val regionModel = this.lanvaVoModels[regionId]!!
                        // Each region gets a fresh mask at the mask resolution, which can be
                        // smaller than the frame.
                        var mask: GlTexture = this.texturePool!!.obtainTexture(this.outWidth, this.outHeight)
                        this.texturePool!!.attachTexture(mask)
                        GLES20.glViewport(0, 0, this.outWidth, this.outHeight)
                        GLES20.glClear(0)
                        // Every region's mask starts from a
                        // cleared buffer.
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                        this.texturePool!!.bindFramebuffer()
                        // Records are folded into the mask in list order. The record being edited
                        // is skipped here and handled after the loop.
                        for (record in regionModel.lanvaVoRecordModelList) {
                            if (record.id == regionModel.curLanvaVoMaskId) {
                                continue
                            }
                            val maskInvert = regionModel.maskInvert
                            val recordTexture: GlTexture
                            // A cache hit skips rasterizing and uploading entirely.
                            if (this.maskTextureCache.containsKey(record.id)) {
                                recordTexture = this.maskTextureCache[record.id]!!
                            } else {
                                val bitmap = Bitmap.createBitmap(
                                    this.outWidth,
                                    this.outHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                this.drawRegionStroke(record, Canvas(bitmap))
                                val strokeTexture = GlTexture(bitmap)
                                // The bitmap is recycled once GlTexture has been built from it.
                                bitmap.recycle()
                                // The opacity pass runs for type 5 without invert and for type 4
                                // with invert. For example, a type-5 record at opacity 0.5 is
                                // drawn at 0.5, while a type-4 record without invert keeps its raw
                                // stroke.
                                if (record.type == 5 && !maskInvert || record.type == 4 && maskInvert) {
                                    recordTexture = this.texturePool!!.obtainTexture(strokeTexture.width, strokeTexture.height)
                                    this.texturePool!!.attachTexture(recordTexture)
                                    GLES20.glViewport(0, 0, recordTexture.width, recordTexture.height)
                                    this.opacityFilter!!.drawWithOpacity(record.opacity, strokeTexture.textureId)
                                    this.texturePool!!.bindFramebuffer()
                                    // Once the opacity result exists, the raw stroke texture is no
                                    // longer needed.
                                    strokeTexture.release()
                                } else {
                                    recordTexture = strokeTexture
                                }
                                // Opacity and maskInvert are baked in when a record is first
                                // drawn, so later changes to either do not reach an already cached
                                // record.
                                this.maskTextureCache[record.id] = recordTexture
                            }
                            // The blend returns a new texture, which replaces `mask` for the next
                            // record.
                            mask = if (record.type == 5) {
                                alphaBlend!!.applyWithVignette(mask, recordTexture)
                            } else {
                                normalBlend!!.applyWithVignette(mask, recordTexture)
                            }
                        }
                        val maskInvert = regionModel.maskInvert
                        val currentRecord = regionModel.lanvaVoRecordModelList.firstOrNull {
                            it.id == regionModel.curLanvaVoMaskId
                        }
                        // The record being edited is redrawn every frame and not cached
                        val currentTexture: GlTexture? = if (currentRecord == null) {
                            null
                        } else {
                            // The bitmap is reallocated only when the mask size changes, with the
                            // old one recycled first. Otherwise the same bitmap is cleared and
                            // reused by drawRegionStroke.
                            if (this.maskBitmap == null || this.maskBitmap!!.width != this.outWidth || this.maskBitmap!!.height != this.outHeight) {
                                this.maskBitmap?.recycle()
                                this.maskBitmap = Bitmap.createBitmap(
                                    this.outWidth,
                                    this.outHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                this.maskCanvas = Canvas(this.maskBitmap!!)
                            }
                            // Covers a bitmap that exists without a canvas wrapping it.
                            if (this.maskCanvas == null) {
                                this.maskCanvas = Canvas(this.maskBitmap!!)
                            }
                            this.drawRegionStroke(currentRecord, this.maskCanvas!!)
                            val glTextureMask = GlTexture(this.maskBitmap)
                            // Applies the same opacity rule as cached records, but evaluated on
                            // every frame.
                            if (currentRecord.type == 5 && !maskInvert || currentRecord.type == 4 && maskInvert) {
                                val opacityTexture = this.texturePool!!.obtainTexture(glTextureMask.width, glTextureMask.height)
                                this.texturePool!!.attachTexture(opacityTexture)
                                GLES20.glViewport(0, 0, opacityTexture.width, opacityTexture.height)
                                this.opacityFilter!!.drawWithOpacity(currentRecord.opacity, glTextureMask.textureId)
                                this.texturePool!!.bindFramebuffer()
                                glTextureMask.release()
                                opacityTexture!!
                            } else {
                                glTextureMask
                            }
                        }
                        // This is the same lookup as currentRecord, so it is non-null whenever
                        // currentTexture is.
                        val maskRecord = regionModel.lanvaVoRecordModelList.firstOrNull {
                            it.id == regionModel.curLanvaVoMaskId
                        }
                        if (currentTexture != null) {
                            mask = if (maskRecord!!.type == 5) {
                                alphaBlend!!.applyWithVignette(mask, currentTexture)
                            } else {
                                normalBlend!!.applyWithVignette(mask, currentTexture)
                            }
                            // The edited record's texture is not cached, so it is released as soon
                            // as it has been folded into the mask.
                            currentTexture.release()
                        }
                        // Every region effect below samples this finished mask through its id.
                        val maskId = mask.textureId
                        // Keeps a copy of the selected region's mask on RenderState, releasing the
                        // previous copy first. The copy is taken before the effect runs and
                        // outlives `mask`, which is released at the end of the region.
                        if (regionId == this.curRegionId) {
                            val targetNode = this.getOutput() as RenderState
                            val width = mask.width
                            val height = mask.height
                            targetNode.outputTexture?.release()
                            targetNode.outputTexture = this.texturePool!!.obtainTexture(width, height)
                            this.texturePool!!.attachTexture((this.getOutput() as RenderState).outputTexture!!)
                            GLES20.glViewport(0, 0, width, height)
                            this.copyFilter!!.draw(maskId, IdentityMatrix.values, IdentityMatrix.values)
                            this.texturePool!!.bindFramebuffer()
                        }
                        // A missing strength uses the preset default for the region. A strength of
                        // 0 leaves `current` unchanged for this region.
                        val intensity = this.intensities[regionId] ?: BeautyPresets.getDefaultStrength(regionId)
                        if (intensity != 0.0f) {
                            when (regionId) {
                                // Face smoothing is skipped when hasFace fails, and `current` then
                                // passes through unchanged.
                                0 -> if (hasFace(current)) {
                                    if (this.faceSmoothFilter == null) {
                                        this.faceSmoothFilter = FilterResources()
                                    }
                                    this.faceSmoothFilter!!.bounds = this.faceMask!!.faceBounds
                                    this.faceSmoothFilter!!.scale = intensity
                                    val smooth = this.faceSmoothFilter!!
                                    val blurFilter = smooth.renderer
                                    // The blur uses fixed scale 6 and ratio 0.3, and sizeRect
                                    // limits it to the solved face bounds.
                                    blurFilter.blurScale = 6.0f
                                    blurFilter.blurRatio = 0.3f
                                    blurFilter.sizeRect = smooth.bounds
                                    val sharedManager = GlContext.currentManager()
                                    val width = current.width
                                    val height = current.height
                                    val blurred = sharedManager.obtainTexture(width, height)
                                    blurFilter.drawToFramebuffer(current, blurred)
                                    val manager = smooth.glManager
                                    val smoothFb = manager.obtainTexture(current.width, height)
                                    manager.attachTexture(smoothFb)
                                    // Blends `current` with its blurred copy under the mask,
                                    // weighted by the intensity stored in `scale`.
                                    smooth.textureBuffers.blend(current.textureId, smooth.scale, blurred.textureId, maskId, 1)
                                    manager.bindFramebuffer()
                                    manager.releaseTexture(blurred)
                                    // Both the blurred texture and the old `current` go back to
                                    // the pool; smoothFb takes over as `current`.
                                    manager.releaseTexture(current)
                                    current = smoothFb!!
                                }
                                1 -> {
                                    if (this.teethFilter == null) {
                                        val teethEffectJob = EffectJob()
                                        teethEffectJob.transform = ColorMixFilter()
                                        teethEffectJob.settings = LutPassRenderer()
                                        this.teethFilter = teethEffectJob
                                    }
                                    // The pool is reassigned on every frame because onRelease can
                                    // replace texturePool with a new manager.
                                    this.teethFilter!!.pool = this.texturePool
                                    val teeth = this.teethFilter!!
                                    val width = current.width
                                    val teethIntensity = intensity * 1.0f
                                    // The LUT is loaded once. If the asset cannot be loaded,
                                    // `stage` stays null and loading is tried again on the next
                                    // frame.
                                    if (teeth.stage == null) {
                                        val lutBitmap = EncryptShaderUtil.instance.getLutImageFromAsset("shader/texture/teeth_lut.jpg")
                                        if (lutBitmap != null) {
                                            val bitmap = lutBitmap.bitmap
                                            if (!bitmap.isRecycled) {
                                                val lutGlTexture = GlTexture(bitmap)
                                                // isNewLut tells GLLutTexture which orientation the
                                                // LUT image uses.
                                                val isVertical = lutBitmap.isNewLut
                                                teeth.stage = GLLutTexture(lutGlTexture, isVertical)
                                                if (!bitmap.isRecycled) {
                                                    bitmap.recycle()
                                                }
                                            }
                                        }
                                    }
                                    // Textures are reference counted: retain() before use, release() after
                                    current.retain()
                                    val cachedLut = teeth.output
                                    val height = current.height
                                    // Any LUT output kept from an earlier call is released, so
                                    // lutResult is rebuilt from current every time.
                                    if (cachedLut != null) {
                                        cachedLut.release()
                                        teeth.output = null
                                    }
                                    val lutResult = teeth.output
                                    if (lutResult == null || lutResult.textureId < 0) {
                                        current.retain()
                                        val lutTarget = teeth.pool.obtainTexture(width, height)
                                        teeth.output = lutTarget
                                        teeth.pool.attachTexture(lutTarget)
                                        // Renders `current` through the LUT into lutTarget, which
                                        // stays on teeth.output until the next frame or
                                        // releaseTeethFilter.
                                        teeth.settings.render(current.textureId, teeth.stage)
                                        teeth.pool.bindFramebuffer()
                                        current.release()
                                    }
                                    val teethFb = teeth.pool.obtainTexture(width, height)
                                    teeth.pool.attachTexture(teethFb)
                                    // Mixes `current` with its LUT-graded version under the mask
                                    // at teethIntensity, which equals the intensity unchanged.
                                    teeth.transform.renderFrame(current.textureId, teethIntensity, teeth.output.textureId, maskId, 0)
                                    teeth.pool.bindFramebuffer()
                                    // These two releases follow the single retain taken above, and
                                    // teethFb then becomes `current`.
                                    current.release()
                                    current.release()
                                    current = teethFb!!
                                }
                                // The glow only runs with a face, since its blur radius comes from
                                // the face mask scales.
                                5 -> if (hasFace(current)) {
                                    if (this.glowFilter == null) {
                                        this.glowFilter = FaceMorphRenderer()
                                    }
                                    val glow = this.glowFilter!!
                                    val scaleY = this.faceMask!!.scaleY
                                    val scaleX = this.faceMask!!.scaleX
                                    glow.heightRatio = scaleY
                                    glow.widthRatio = scaleX
                                    val renderer = this.glowFilter!!
                                    if (renderer.adjustRenderer == null) {
                                        renderer.adjustRenderer = AdjustRenderer(1)
                                    }
                                    val width = current.width
                                    val height = current.height
                                    // Example: a 1000x800 texture with scaleX 0.4 and scaleY 0.5
                                    // gives min(400, 400) / 2980 * 2.76 * 5, or about 1.85.
                                    val radius = Math.min(height * renderer.heightRatio, width * renderer.widthRatio) / 2980.0f * 2.76f * 5.0f
                                    // Three directional blur passes run in sequence, and each
                                    // intermediate result is returned to the pool once the next
                                    // pass has consumed it.
                                    val firstBlur = renderer.applyDirectionalBlur(current, width, height, radius)
                                    val secondBlur = renderer.applyDirectionalBlur(firstBlur, width, height, radius)
                                    val manager = renderer.frameBufferPool
                                    manager.releaseTexture(firstBlur)
                                    val blurred = renderer.applyDirectionalBlur(secondBlur, width, height, radius)
                                    manager.releaseTexture(secondBlur)
                                    val glowFb = manager.obtainTexture(width, height)
                                    manager.attachTexture(glowFb)
                                    val blendFilter = renderer.adjustRenderer!!
                                    GLES20.glUseProgram(blendFilter.programHandle)
                                    blendFilter.bindTexture(current.textureId, 0, "inputImageTexture")
                                    blendFilter.bindTexture(blurred.textureId, 1, "inputImageTexture2")
                                    blendFilter.bindTexture(maskId, 2, "maskTexture")
                                    // The blend shader takes the original, the blurred copy and
                                    // the mask on units 0 to 2, plus the region intensity as a
                                    // uniform.
                                    GLES20.glUniform1f(GLES20.glGetUniformLocation(blendFilter.programHandle, "intensity"), intensity)
                                    blendFilter.draw()
                                    GlUtil.checkGlError("abcccc")
                                    manager.bindFramebuffer()
                                    manager.releaseTexture(blurred)
                                    current.release()
                                    // The blurred texture and the old `current` are dropped, and
                                    // glowFb takes over as `current`.
                                    current = glowFb!!
                                }
                                6 -> {
                                    if (this.skinFilter == null) {
                                        this.skinFilter = BeautyFilter(0)
                                    }
                                    // The skin texture is loaded once, and its bitmap is recycled
                                    // after upload.
                                    if (this.skinTexture == null) {
                                        val localImageBitmap =
                                            EncryptShaderUtil.instance.getImageFromAsset("shader/texture/skin_texture1.png")
                                        if (localImageBitmap != null) {
                                            this.skinTexture = GlTexture(localImageBitmap)
                                        }
                                        localImageBitmap?.recycle()
                                    }
                                    val beautyFb = this.texturePool!!.obtainTexture(current.width, current.height)
                                    this.texturePool!!.attachTexture(beautyFb)
                                    GLES20.glViewport(0, 0, beautyFb.width, beautyFb.height)
                                    // Example: intensity 0.5 gives a skin strength of 0.2.
                                    this.skinFilter!!.skinStrength = intensity * 0.4f
                                    val skin = this.skinFilter!!
                                    val skinTextureId = this.skinTexture!!.textureId
                                    GLES20.glUseProgram(skin.programHandle)
                                    GLES20.glUniform1f(skin.skinTextureLoc, skin.skinStrength)
                                    GLES20.glUniform1f(skin.textureScaleLoc, 1.0f)
                                    // Texture units 0, 1 and 2 receive the frame, the skin texture
                                    // and the mask.
                                    skin.bindTexture(current.textureId, 0, "sTexture")
                                    skin.bindTexture(skinTextureId, 1, "u_Texture1")
                                    skin.bindTexture(maskId, 2, "u_Texture2")
                                    skin.draw()
                                    this.texturePool!!.bindFramebuffer()
                                    current.release()
                                    current = beautyFb!!
                                }
                                7 -> {
                                    if (this.smoothFilter == null) {
                                        this.smoothFilter = EffectPipeline2()
                                    }
                                    val pipeline = this.smoothFilter!!
                                    // Both the pipeline and its inner passes are pointed at the
                                    // current pool on every frame.
                                    pipeline.texturePool = this.texturePool
                                    pipeline.passes.texturePool = pipeline.texturePool
                                    // Region 7 drives the first strength argument at 0.8 times the
                                    // intensity (0.5 gives 0.4) and leaves the second at 0.
                                    val pipeFb = this.smoothFilter!!.applyEdge(
                                        current,
                                        maskId,
                                        current.width,
                                        current.height,
                                        intensity * 0.8f,
                                        0.0f
                                    )
                                    current.release()
                                    current = pipeFb!!
                                }
                                9 -> {
                                    if (this.smoothFilter == null) {
                                        this.smoothFilter = EffectPipeline2()
                                    }
                                    val pipeline = this.smoothFilter!!
                                    pipeline.texturePool = this.texturePool
                                    pipeline.passes.texturePool = pipeline.texturePool
                                    // Region 9 reuses the region-7 pipeline but drives only the
                                    // second strength argument, at the full intensity.
                                    val rePipe2Fb = this.smoothFilter!!.applyEdge(
                                        current,
                                        maskId,
                                        current.width,
                                        current.height,
                                        0.0f,
                                        intensity
                                    )
                                    current.release()
                                    current = rePipe2Fb!!
                                }
                                14 -> {
                                    if (this.whiteBalanceFilter == null) {
                                        this.whiteBalanceFilter = WhiteBalanceFilter()
                                        this.whiteBalanceFilter!!.setMode(
                                            WhiteBalanceFilter.Mode.MODE_WB,
                                            1
                                        )
                                    }
                                    // The intensity is halved and eased with 1 - (1 - |x|)^3,
                                    // keeping its sign, then mapped from -1..1 onto 0..1. For
                                    // example, 1 gives 0.875 and then 0.9375, while -1 gives
                                    // 0.0625; 0.5 would be the neutral midpoint.
                                    val half = intensity / 2.0f
                                    val sign = if (half < 0.0f) -1 else 1
                                    val curved =
                                        Math.abs((1.0 - Math.pow(1.0 - Math.abs(half.toDouble()), 3.0)).toFloat().toDouble()) * sign
                                    this.whiteBalanceFilter!!.intensity = (curved + 1).toFloat() / 2
                                    // This filter receives the mask texture object itself rather
                                    // than its id.
                                    this.whiteBalanceFilter!!.skinMask = mask
                                    current = this.whiteBalanceFilter!!.applyWithMask(
                                        current.width,
                                        current.height,
                                        current
                                    )!!
                                }
                                18 -> {
                                    if (this.warpFilter == null) {
                                        this.warpFilter = MaskBlendFilter()
                                    }
                                    val width = current.width
                                    val height = current.height
                                    val warpFb = this.texturePool!!.obtainTexture(width, height)
                                    this.texturePool!!.attachTexture(warpFb)
                                    GLES20.glViewport(0, 0, current.width, height)
                                    GLES20.glClear(0)
                                    // The mask rectangle covers the whole texture, so the mask
                                    // alone decides where the warp blend applies.
                                    this.warpBounds.set(
                                        0.0f,
                                        0.0f,
                                        current.width.toFloat(),
                                        height.toFloat()
                                    )
                                    this.warpFilter!!.maskRect = this.warpBounds
                                    this.warpFilter!!.applyBlend(
                                        current.textureId,
                                        intensity,
                                        mask.textureId,
                                        current.width,
                                        current.height
                                    )
                                    this.texturePool!!.bindFramebuffer()
                                    // The old `current` returns to the pool before warpFb replaces
                                    // it.
                                    this.texturePool!!.releaseTexture(current)
                                    current = warpFb!!
                                }
                                20 -> {
                                    if (this.sharpenFilter == null) {
                                        this.sharpenFilter = EyesWhitenFilter()
                                    }
                                    val width = current.width
                                    val height = current.height
                                    val sharpenFb = this.texturePool!!.obtainTexture(width, height)
                                    this.texturePool!!.attachTexture(sharpenFb)
                                    val viewportWidth = current.width
                                    GLES20.glViewport(0, 0, viewportWidth, height)
                                    GLES20.glClear(0)
                                    // As with region 18, the bounds cover the full frame and the
                                    // mask limits the effect.
                                    this.sharpenBounds.set(
                                        0.0f,
                                        0.0f,
                                        viewportWidth.toFloat(),
                                        height.toFloat()
                                    )
                                    val sharpen = this.sharpenFilter!!
                                    sharpen.maskRect = this.sharpenBounds
                                    sharpen.inputTexture = current.textureId
                                    sharpen.maskTexture = maskId
                                    sharpen.intensity = intensity
                                    sharpen.width = viewportWidth
                                    sharpen.height = height
                                    sharpen.draw()
                                    this.texturePool!!.bindFramebuffer()
                                    // The old `current` returns to the pool before sharpenFb
                                    // replaces it.
                                    this.texturePool!!.releaseTexture(current)
                                    current = sharpenFb!!
                                }
                                22 -> {
                                    // The pipeline is built once from named shader pairs. Its
                                    // `lutFilter` is a plain QuadRenderer that this path uses only
                                    // for a copy.
                                    if (this.blemishFilter == null) {
                                        val pipeline = BlurPipeline()
                                        pipeline.simpleFilter = SimpleQuadFilter("mdoifccf", "mdoifcce")
                                        pipeline.blurFilter = BlurFilter("mdoifccl", "mdoifcck")
                                        pipeline.filterE = EffectFilterOne("mdoifcch", "mdoifccg")
                                        pipeline.filterB = EffectFilterTwo("mdoifccj", "mdoifcci")
                                        pipeline.filterC = EffectFilterThree("mdoifccd", "mdoifccc")
                                        pipeline.filterD = EffectFilterFour("mdoifccb", "mdoifcca")
                                        pipeline.lutFilter = QuadRenderer()
                                        this.blemishFilter = pipeline
                                    }
                                    // The pool is reassigned on every frame because onRelease can
                                    // replace texturePool.
                                    this.blemishFilter!!.renderTargetPool = this.texturePool
                                    val localBlurPipeline = this.blemishFilter!!
                                    val manager = localBlurPipeline.renderTargetPool
                                    val width = current.width
                                    current.retain()
                                    // Works at reduced size. Example: 1000x750 gives a 250x187
                                    // quarter and a 125x93 eighth, and max(1, ...) keeps very
                                    // small frames at least 1 pixel wide.
                                    val quarterWidth = Math.max(1, (width / 4.0f).toInt())
                                    val height = current.height
                                    val quarterHeight = Math.max(1, (height / 4.0f).toInt())
                                    val downsampleTexture = manager.obtainTexture(quarterWidth, quarterHeight)
                                    manager.attachTexture(downsampleTexture)
                                    val downsampleFilter = localBlurPipeline.simpleFilter
                                    GLES20.glUseProgram(downsampleFilter.program)
                                    val sourceId = current.textureId
                                    downsampleFilter.bindTexture(sourceId, 0, "inputImageTexture")
                                    val quarterWidthF = quarterWidth.toFloat()
                                    val quarterHeightF = quarterHeight.toFloat()
                                    // texelStep is one texel of the quarter-size target.
                                    downsampleFilter.setUniform(
                                        "texelStep",
                                        "2f",
                                        floatArrayOf(1.0f / quarterWidthF, 1.0f / quarterHeightF)
                                    )
                                    downsampleFilter.draw()
                                    manager.bindFramebuffer()
                                    val eighthWidth = Math.max(1, (quarterWidthF / 2.0f).toInt())
                                    val eighthHeight = Math.max(1, (quarterHeightF / 2.0f).toInt())
                                    val halfTexture = manager.obtainTexture(eighthWidth, eighthHeight)
                                    manager.attachTexture(halfTexture)
                                    val downsampleId = downsampleTexture.textureId
                                    // Halves the quarter-size image again by drawing it into the
                                    // eighth-size target.
                                    localBlurPipeline.lutFilter.draw(downsampleId, null, null)
                                    manager.bindFramebuffer()
                                    val blurTexture = manager.obtainTexture(eighthWidth, eighthHeight)
                                    manager.attachTexture(blurTexture)
                                    val boxBlurFilter = localBlurPipeline.blurFilter
                                    GLES20.glUseProgram(boxBlurFilter.program)
                                    boxBlurFilter.bindTexture(halfTexture.textureId, 0, "inputImageTexture")
                                    boxBlurFilter.draw()
                                    manager.bindFramebuffer()
                                    // Both the eighth-size image and its box-blurred copy are
                                    // blurred again, and each input is released right after use.
                                    val meanTexture = localBlurPipeline.blur(eighthWidth, eighthHeight, halfTexture)
                                    halfTexture.release()
                                    val blurMeanTexture = localBlurPipeline.blur(eighthWidth, eighthHeight, blurTexture)
                                    blurTexture.release()
                                    val coefficientTexture = manager.obtainTexture(eighthWidth, eighthHeight)
                                    manager.attachTexture(coefficientTexture)
                                    val coefficientFilter = localBlurPipeline.filterE
                                    GLES20.glUseProgram(coefficientFilter.program)
                                    val meanId = meanTexture.textureId
                                    coefficientFilter.bindTexture(meanId, 0, "inputImageTexture")
                                    coefficientFilter.bindTexture(blurMeanTexture.textureId, 1, "inputImageTexture2")
                                    // Combines the two blurred images into a coefficient texture,
                                    // with epsilon fixed at 0.01.
                                    coefficientFilter.setUniform("epsilon", "1f", 0.01f)
                                    coefficientFilter.draw()
                                    manager.bindFramebuffer()
                                    val offsetTexture = manager.obtainTexture(eighthWidth, eighthHeight)
                                    manager.attachTexture(offsetTexture)
                                    val offsetFilter = localBlurPipeline.filterB
                                    GLES20.glUseProgram(offsetFilter.program)
                                    // Builds an offset texture from the first blurred image and
                                    // the coefficients, also with epsilon 0.01.
                                    offsetFilter.bindTexture(meanId, 0, "inputImageTexture")
                                    offsetFilter.bindTexture(coefficientTexture.textureId, 1, "inputImageTexture2")
                                    offsetFilter.setUniform("epsilon", "1f", 0.01f)
                                    offsetFilter.draw()
                                    manager.bindFramebuffer()
                                    meanTexture.release()
                                    blurMeanTexture.release()
                                    // Coefficients and offsets are each blurred once more before
                                    // the final blend.
                                    val smoothCoefficient = localBlurPipeline.blur(eighthWidth, eighthHeight, coefficientTexture)
                                    coefficientTexture.release()
                                    val smoothOffset = localBlurPipeline.blur(eighthWidth, eighthHeight, offsetTexture)
                                    offsetTexture.release()
                                    // The final pass renders at full size from five inputs: the
                                    // source, the quarter-size image, the two smoothed maps and
                                    // the mask. Strength is 4 times the intensity, so 0.5 gives 2.
                                    val blemishFb = manager.obtainTexture(width, height)
                                    manager.attachTexture(blemishFb)
                                    val blendFilter = localBlurPipeline.filterC
                                    GLES20.glUseProgram(blendFilter.program)
                                    blendFilter.bindTexture(sourceId, 0, "inputImageTexture")
                                    blendFilter.bindTexture(downsampleId, 1, "inputImageTexture2")
                                    blendFilter.bindTexture(smoothCoefficient.textureId, 2, "inputImageTexture3")
                                    blendFilter.bindTexture(smoothOffset.textureId, 3, "inputImageTexture4")
                                    blendFilter.bindTexture(maskId, 4, "inputImageTexture5")
                                    blendFilter.setUniform("strength", "1f", 4.0f * intensity)
                                    blendFilter.draw()
                                    manager.bindFramebuffer()
                                    // The two releases follow the single retain taken at the start
                                    // of this region; the downsample texture was kept until now
                                    // because the final blend reads it.
                                    current.release()
                                    downsampleTexture.release()
                                    smoothCoefficient.release()
                                    smoothOffset.release()
                                    current.release()
                                    current = blemishFb!!
                                }
                            }
                        }
                        // Each region's mask is released once its effect has run; the selected
                        // region's copy lives on in outputTexture.
                        mask.release()
                    }
                }
            }
            val renderState = this.getOutput() as RenderState
            // The result is copied into RenderState's target at the full input size, whatever the
            // mask resolution was.
            val target = renderState.obtainTexture2(this.inputFrame!!.width, this.inputFrame!!.height, this.nodeId)
            target.bind2()
            CollectionUtil.setViewport(target, 0, 0, target.width, 0)
            this.copyFilter!!.draw(current.textureId, null, null)
            target.unbind()
            // `current` goes back to the pool once it has been copied out.
            this.texturePool!!.releaseTexture(current)
            return PipelineResult.PipelineResultFactory.createCancelled()
        }
    }

    /**
     * Node output that, besides the target texture freed through releaseTexture, owns the copy of
     * the selected region's mask.
     */
    inner class RenderState : CachedTargetNode {
        var outputTexture: GlTexture? = null

        constructor(supplier: Supplier2<gl.pool.TexPool>) : super(supplier)

        /**
         * Frees the target texture first, then the mask copy, and nulls the mask copy so it is not
         * released twice.
         */
        override fun release() {
            this.releaseTexture()
            this.outputTexture?.release()
            this.outputTexture = null
        }
    }

    companion object {
        /**
         * Moves `out` from `start` toward `end` by `step`. The fraction can exceed 1, so `out` may
         * land beyond `end`. Example: start (0,0), end (10,0), step 4 gives (4,0); step 15 gives
         * (15,0).
         */
        @JvmStatic
        fun stepTowards(
            out: PointF,
            start: PointF,
            end: PointF,
            step: Float,
        ) {
            val distanceValue = GeometryUtils.distance(start, end)
            // When the points coincide or nearly do, `out` snaps to `end`, which avoids dividing
            // by a zero distance.
            if (GeometryUtils.FloatCompare.lessOrNearlyEqual(distanceValue, 0.0f)) {
                out.set(end)
            } else {
                // This is the share of the start-to-end distance that one step covers.
                val fraction = step / distanceValue
                out.x = GeometryUtils.lerp(start.x, end.x, fraction)
                out.y = GeometryUtils.lerp(start.y, end.y, fraction)
            }
        }
    }
}
