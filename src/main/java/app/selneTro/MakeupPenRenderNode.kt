/*
 * Paints makeup pen strokes on the CPU, uploads them as GPU textures and composites them onto the
 * input surface. process creates its filters on first use. For each of the skin, makeup and
 * contour stroke groups that has records, it asks renderRegionMask for a full-size mask and blends
 * that mask into a running result texture. renderRegionMask draws each record with
 * drawRegionStroke and stacks the layers with the mix or overlay filter. Per-record textures are
 * cached by id, except the record being edited, which is redrawn on every call.
 */
package app.selneTro

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLES20
import android.os.Build
import androidx.activity.TaggedRunnable
import blur.BlurProcessor
import app.config2.BlendModeResMap
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.filter.shader.WhiteBalanceFilter
import app.filter2.BaseFilter
import app.filter2.OpacityVignetteFilter
import filter.EffectFilter
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import app.media3.GeometryUtils
import app.render.check.ValueChangedSupplier
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.support.NamedTextItem
import app.shader.asset.EncryptedAssetLoader
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitMakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.prilaren.utils.EncryptShaderUtil
import gl2.BindableSurface
import gl2.Texture
import gl.util.GlUtil
import pool.Supplier2
import util.ValvoVelHelper
import lanrolor.LanroLor

/**
 * renderSurface must be set before process runs, because it is dereferenced with !!. sizeImage is
 * optional; when it is null the stroke canvas falls back to 300×300.
 */
class MakeupPenRenderNode(context: ReLensAppProcessContext) : ImportNodeBase<NodeOutput<*>>(context, "MakeupPenRenderNode") {

    val renderContext = context
    val nodeName = "MakeupPenRenderNode"

    var textureCache: EffectFilter? = null
    var fbo: PassthroughProgram? = null
    var sizeImage: GlTexture? = null
    var renderSurface: Texture? = null
    /**
     * Keyed by record id and filled lazily in renderRegionMask. An entry is never rebuilt once
     * stored; entries are freed only in onRelease.
     */
    val penBitmapCache = HashMap<Long, GlTexture>()
    var bufferPool: FramebufferManager? = null
    /**
     * Reused scratch bitmap and canvas for the record currently being edited. They are reallocated
     * only when the canvas size changes.
     */
    var cachedBitmap: Bitmap? = null
    var cachedCanvas: Canvas? = null
    var resourceHelper: BlurProcessor? = null
    var shaderProgram: BaseFilter? = null
    var blendRenderer: WhiteBalanceFilter? = null
    var vertexProgram: NamedTextItem? = null
    var blendFilter: LanroLor? = null
    var mixFilter: OpacityVignetteFilter? = null
    var overlayFilter: OpacityVignetteFilter? = null
    var colorBurnFilter: OpacityVignetteFilter? = null

    /**
     * Full-surface texture that is created and cleared once, on the first process call. It is
     * passed as the last input of every blendRenderer.applyBlend call.
     */
    var penMaskTexture: CachedTexture? = null

    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stroke raster size. process recomputes it from sizeImage on each non-default pass and caps
     * the longer side at 500.
     */
    var canvasWidth = 300
    var canvasHeight = 300
    val makeupModel = PortraitMakeupModel()
    /**
     * process compares this against YELLOW_MASK_SKIN, YELLOW_MASK_MAKEUP and YELLOW_MASK_CONTOUR.
     * The matching group is routed through blendFilter.applyWithMask; any other value leaves every
     * group on its normal blend.
     */
    var yellowMaskType = "YELLOW_MASK_NONE"

    companion object {
        // Moves `out` from `from` towards `to` by `step`; snaps to `to` when the two points coincide.
        @JvmStatic
        fun stepTowards(out: PointF, from: PointF, to: PointF, step: Float) {
            val distance = GeometryUtils.distance(from, to)
            if (GeometryUtils.FloatCompare.lessOrNearlyEqual(
                    distance,
                    0f
                )
            ) {
                out.set(to)
            } else {
                // The point moves a fraction step/distance of the way. Example: from (0,0) to
                // (10,0) with step 5 gives fraction 0.5, so out becomes (5,0).
                val fraction = step / distance
                out.x = GeometryUtils.lerp(from.x, to.x, fraction)
                out.y = GeometryUtils.lerp(from.y, to.y, fraction)
            }
        }
    }

    /**
     * Only the supplier constructor is used, when renderState is created below.
     */
    inner class PenRenderState : CachedTargetNode {
        constructor() : super(null) {
            throw NullPointerException()
        }

        constructor(supplier: Supplier2<gl.pool.TexPool>) : super(supplier)
    }

    /**
     * The single output object, which createOutput hands back on every call.
     */
    val renderState = PenRenderState(Supplier2 { context.environment.context })

    override fun createOutput(): NodeOutput<*> {
        return renderState
    }

    /**
     * Each resource is released and then nulled, so the next process call recreates it through its
     * null checks.
     */
    override fun onRelease() {
        penMaskTexture?.release()
        penMaskTexture = null
        mixFilter?.release()
        mixFilter = null
        blendFilter?.release()
        blendFilter = null
        overlayFilter?.release()
        overlayFilter = null
        textureCache?.release()
        textureCache = null
        fbo?.release()
        fbo = null
        // Each cached per-record texture is released before the map is cleared, so no GL texture
        // stays behind without an owner.
        for (pair in penBitmapCache) {
            pair.component2().release()
        }
        penBitmapCache.clear()
        bufferPool?.releaseFramebuffer()
        bufferPool = null
        cachedBitmap?.recycle()
        cachedBitmap = null
        cachedCanvas = null
        resourceHelper?.release()
        resourceHelper = null
        shaderProgram?.release()
        shaderProgram = null
        blendRenderer?.release()
        blendRenderer = null
        vertexProgram?.release()
        vertexProgram = null
        colorBurnFilter?.release()
        colorBurnFilter = null
    }

    /**
     * Returns a texture the size of renderSurface, and the caller owns it. process frees it with
     * bufferPool.releaseTexture after blending.
     */
    fun renderRegionMask(colorMap: HashMap<Long, String>, regionModel: LanvaVoModel): CachedTexture {
        val defaultColor = "#FFFFFF"

        // The result starts as a cleared canvas-sized texture. Each layer filter returns a new
        // texture, which replaces result.
        var result: GlTexture = bufferPool!!.obtainTexture(canvasWidth, canvasHeight)

        bufferPool!!.attachTexture(result)
        GLES20.glViewport(0, 0, canvasWidth, canvasHeight)
        GLES20.glClear(0)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        bufferPool!!.bindFramebuffer()

        val iterator = regionModel.lanvaVoRecordModelList.iterator()
        while (iterator.hasNext()) {
            val record = iterator.next()
            // The current record is skipped here so that it is composited last, on top of all the
            // others.
            if (record.id == regionModel.curLanvaVoMaskId)
                continue

            var color = colorMap[record.id]
            // A record with no entry in colorMap is drawn in white.
            color = colorMap[record.id] ?: defaultColor
            val recordTexture = if (penBitmapCache.containsKey(record.id))
                penBitmapCache[record.id]!!
            else {
                // On API 26 and above the bitmap is drawn in RGBA_F16. It is then copied to
                // ARGB_8888 before upload, so GlTexture always receives an 8-bit bitmap.
                var bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGBA_F16)
                } else {
                    Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
                }

                drawRegionStroke(color, record, Canvas(bitmap), bitmap)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    bitmap.recycle()
                    bitmap = copy
                }

                val texture = GlTexture(bitmap)
                // Once the texture is built the bitmap is recycled; the texture then belongs to
                // penBitmapCache.
                bitmap.recycle()
                penBitmapCache[record.id] = texture
                texture
            }

            // Type 5 records are stacked with the color-alpha mix shader. All other types use the
            // overlay shader.
            result = if (record.type == 5)
                mixFilter!!.applyWithVignette(result, recordTexture)
            else
                overlayFilter!!.applyWithVignette(result, recordTexture)
        }

        val current = regionModel.lanvaVoRecordModelList.firstOrNull {
            it.id == regionModel.curLanvaVoMaskId
        }

        var currentTexture: GlTexture? = null
        if (current != null) {
            // Reallocates only when there is no bitmap or the canvas size has changed, so repeated
            // edits reuse one bitmap.
            if (this.cachedBitmap == null || cachedBitmap!!.width != canvasWidth || cachedBitmap!!.height != canvasHeight) {
                cachedBitmap?.recycle()
                val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGBA_F16)
                } else {
                    Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
                }
                cachedBitmap = bitmap
                cachedCanvas = Canvas(bitmap)
            }
            // Makes sure a canvas exists for cachedBitmap before drawing.
            if (cachedCanvas == null) {
                cachedCanvas = Canvas(cachedBitmap!!)
            }

            val color = colorMap[current.id] ?: defaultColor

            drawRegionStroke(color, current, cachedCanvas!!, cachedBitmap!!)

            // On the F16 path a temporary 8-bit copy is uploaded and recycled. On older APIs
            // cachedBitmap itself is uploaded and kept for the next call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val copy = cachedBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                currentTexture = GlTexture(copy)
                copy.recycle()
            } else {
                currentTexture = GlTexture(cachedBitmap)
            }
        }

        val currentRecord = regionModel.lanvaVoRecordModelList.firstOrNull {
            it.id == regionModel.curLanvaVoMaskId
        }

        if (currentTexture != null) {
            // currentRecord is non-null here, because currentTexture is only set when the same id
            // lookup found a record.
            if (currentRecord!!.type == 5) {
                result = mixFilter!!.applyWithVignette(result, currentTexture)
            } else {
                result = overlayFilter!!.applyWithVignette(result, currentTexture)
            }

            // Unlike cached textures, the current record's texture is built anew on each call and
            // freed right after use.
            currentTexture.release()
        }

        // Draws the canvas-sized result through the passthrough program into a surface-sized
        // texture, which scales it up. The intermediate result is then returned to the pool.
        val mask = ValvoVelHelper.resolveEntry(renderSurface!!, bufferPool!!, renderSurface!!.getWidth())

        bufferPool!!.attachTexture(mask)
        GLES20.glViewport(0, 0, renderSurface!!.getWidth(), renderSurface!!.getHeight())
        fbo!!.drawTexture(result.textureId)
        bufferPool!!.bindFramebuffer()
        bufferPool!!.releaseTexture(result)
        return mask
    }

    /**
     * Clears the bitmap, then draws the record's normalized points as a polyline split into short,
     * round-capped segments.
     */
    fun drawRegionStroke(color: String, record: LanvaVoRecordModel, canvas: Canvas, bitmap: Bitmap) {
        strokePaint.setStrokeCap(Paint.Cap.ROUND)
        strokePaint.setStrokeJoin(Paint.Join.ROUND)
        strokePaint.setStyle(Paint.Style.STROKE)

        // Type 4 records always draw opaque red, since -0x10000 is 0xFFFF0000 as an ARGB int; the
        // color map is ignored for them.
        val paintColor = if (record.type == 4) -0x10000 else Color.parseColor(color)
        strokePaint.setColor(paintColor)
        // Size is a fraction of the canvas width and opacity a fraction of 255. Example: size 0.02
        // at width 500 gives a 10 px stroke, and opacity 0.5 gives alpha 127.
        strokePaint.setStrokeWidth(record.size * canvasWidth)
        strokePaint.setAlpha((record.opacity * 255).toInt())

        // The blur radius is (1 - hardness) × stroke width, so hardness 0.8 on a 10 px stroke
        // blurs by 2 px. At hardness 1 the radius would be 0, which BlurMaskFilter rejects, so no
        // filter is set.
        val maskFilter: BlurMaskFilter? = if (record.hardness == 1.0f) null else
            BlurMaskFilter(
                (1 - record.hardness) * strokePaint.getStrokeWidth(),
                BlurMaskFilter.Blur.NORMAL
            )

        strokePaint.setMaskFilter(maskFilter)
        // Clears to transparent, because cachedBitmap is reused across calls and still holds the
        // previous drawing.
        bitmap.eraseColor(0)

        var previous: PointF? = null
        val iterator = record.pointList.iterator()

        while (iterator.hasNext()) {
            val point = iterator.next()
            // Points are stored normalized, from 0 to 1, and are scaled here to canvas pixels.
            val currentPoint = PointF(point.x * canvasWidth, point.y * canvasHeight)
            if (previous == null) {
                previous = currentPoint
            } else {
                // Draw the segment in steps of half the stroke width.
                val step = strokePaint.getStrokeWidth() / 2.0f
                val start = PointF(previous.x, previous.y)
                val next = PointF()
                stepTowards(next, start, currentPoint, step)
                var first = true

                // Always draws at least one piece, then keeps stepping while next is nearer to
                // previous than currentPoint is. Example: from (0,0) to (10,0) with step 4 it
                // draws 0→4 and 4→8 first.
                while (GeometryUtils.distance(previous, next) < GeometryUtils.distance(
                        previous,
                        currentPoint
                    ) || first
                ) {
                    canvas.drawLine(start.x, start.y, next.x, next.y, strokePaint)
                    start.set(next)
                    stepTowards(next, start, currentPoint, step)
                    first = false
                }

                // previous becomes the last drawn endpoint rather than currentPoint, so the
                // undrawn remainder is carried into the next segment.
                previous.set(start)
            }
        }
    }

    /**
     * Does not assign yellowMaskType itself. The change is posted through requestAsync under the
     * "submitData" key.
     */
    fun submitYellowMaskType(yellowMaskType: String) {
        requestAsync(
            "submitData",
            ValueChangedSupplier(this, yellowMaskType, 2),
            TaggedRunnable(17, this, yellowMaskType)
        )
    }

    /**
     * Filters and programs are created on the first call and kept until onRelease.
     */
    override fun process(params: RenderParams): PipelineResult {
        if (mixFilter == null) {
            mixFilter = OpacityVignetteFilter(R.raw.fragment_makeup_color_alpha_mix)
            mixFilter!!.opacity = 1.0f
            mixFilter!!.prepare()
        }

        if (blendFilter == null) {
            blendFilter = LanroLor()
            mixFilter!!.opacity = 1.0f
        }

        if (overlayFilter == null) {
            overlayFilter = OpacityVignetteFilter(R.raw.fragment_makeup_color_alpha_overlay)
            overlayFilter!!.opacity = 1.0f
        }

        if (textureCache == null) {
            textureCache = EffectFilter(0)
        }
        if (fbo == null) {
            fbo = PassthroughProgram()
        }
        if (bufferPool == null) {
            bufferPool = FramebufferManager()
        }
        if (resourceHelper == null) {
            resourceHelper = BlurProcessor()
        }
        if (shaderProgram == null) {
            GlUtil.defaultMatrix
            val shaderSource: String? =
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.it_pic_as_alpha_frag)
            shaderProgram = BaseFilter(shaderSource)
        }
        if (blendRenderer == null) {
            blendRenderer = WhiteBalanceFilter(1)
        }

        // Pairs an inline vertex shader with a fragment shader fetched by EncryptedAssetLoader.
        // The vertex shader applies vertexMatrix to the position and textureMatrix to the texture
        // coordinates.
        if (vertexProgram == null) {
            val fragmentSource: String? =
                "299a07800f0694414a5d2b7f6249a03c".run { EncryptedAssetLoader.loadShaderAsset(this) }
            vertexProgram = NamedTextItem(
                "precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;}",
                fragmentSource
            )
            RectF(0.0f, 0.0f, 1.0f, 1.0f)
        }

        if (colorBurnFilter == null) {
            val shaderRes = BlendModeResMap.getBlendModeRes("color_burn").toInt()
            colorBurnFilter = OpacityVignetteFilter(shaderRes)
            // The makeup group's mask is laid over the image with color burn at 40% opacity.
            colorBurnFilter!!.opacity = 0.4f
        }

        if (this.penMaskTexture == null) {
            val maskTexture = ValvoVelHelper.resolveEntry(
                this.renderSurface!!,
                this.bufferPool!!,
                this.renderSurface!!.getWidth()
            )

            this.penMaskTexture = maskTexture
            this.bufferPool!!.attachTexture(maskTexture)
            GLES20.glViewport(0, 0, this.renderSurface!!.getWidth(), this.renderSurface!!.getHeight())
            GLES20.glClear(0)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            this.bufferPool!!.bindFramebuffer()
        }

        val output = getOutput() as PenRenderState
        val outputWidth = this.renderSurface!!.getWidth()
        val outputHeight = this.renderSurface!!.getHeight()
        val target = output.obtainTexture2(outputWidth, outputHeight, nodeName)

        // With a default model the input is copied straight to the target and the stroke passes
        // are skipped.
        if (this.makeupModel.isDef()) {
            target.bind2()
            GLES20.glViewport(0, 0, this.renderSurface!!.getWidth(), this.renderSurface!!.getHeight())
            fbo!!.drawTexture(this.renderSurface!!.id())
            target.unbind()
            return PipelineResult.createResultOk()
        }

        // The longer side is clamped to 500 and the aspect ratio kept. Example: 1000×750 has
        // aspect 1.333 and becomes 500×375; 600×1200 has aspect 0.5 and becomes 250×500.
        this.canvasWidth = this.sizeImage?.width ?: 300
        this.canvasHeight = this.sizeImage?.height ?: 300

        if (Math.max(this.canvasWidth, this.canvasHeight) > 500) {
            val aspect = this.canvasWidth * 1.0f / this.canvasHeight
            if (this.canvasWidth > this.canvasHeight) {
                this.canvasWidth = 500
                this.canvasHeight = (500.0f / aspect).toInt()
            } else {
                this.canvasHeight = 500
                this.canvasWidth = (this.canvasHeight * aspect).toInt()
            }
        }

        // The running result starts as a surface-sized copy of the input.
        var blended = ValvoVelHelper.resolveEntry(this.renderSurface!!, this.bufferPool!!, this.renderSurface!!.getWidth())
        var result: GlTexture = blended
        this.bufferPool!!.attachTexture(blended)
        this.fbo!!.drawTexture(this.renderSurface!!.id())
        this.bufferPool!!.bindFramebuffer()

        if (!this.makeupModel.skinLanvaVoModel.getLanvaVoRecordModelList().isEmpty()) {
            val skinMask = renderRegionMask(this.makeupModel.skinColorMap, this.makeupModel.skinLanvaVoModel)
            // When the skin group is not highlighted, blendRenderer draws into a fresh texture
            // from the pool and the old result is released.
            if (this.yellowMaskType == "YELLOW_MASK_SKIN") {
                result = blendFilter!!.applyWithMask(result, skinMask)
            } else {
                blended = ValvoVelHelper.resolveEntry(
                    this.renderSurface!!,
                    this.bufferPool!!,
                    this.renderSurface!!.getWidth()
                )
                this.bufferPool!!.attachTexture(blended)
                this.blendRenderer!!.applyBlend(result.textureId, 1.0f, skinMask.textureId, this.penMaskTexture!!.textureId)
                this.bufferPool!!.bindFramebuffer()
                this.bufferPool!!.releaseTexture(result)
                result = blended
            }

            // Each group's mask is returned to the pool once it has been blended, because
            // renderRegionMask gives the caller ownership.
            this.bufferPool!!.releaseTexture(skinMask)
        }

        if (!this.makeupModel.makeupLanvaVoModel.getLanvaVoRecordModelList().isEmpty()) {
            val makeupMask = renderRegionMask(this.makeupModel.makeupColorMap, this.makeupModel.makeupLanvaVoModel)
            if (this.yellowMaskType == "YELLOW_MASK_MAKEUP") {
                result = blendFilter!!.applyWithMask(result, makeupMask)
            } else {
                result = colorBurnFilter!!.applyWithVignette(result, makeupMask)
            }

            this.bufferPool!!.releaseTexture(makeupMask)
        }

        if (!this.makeupModel.contourLanvaVoModel.getLanvaVoRecordModelList().isEmpty()) {
            val contourMask = renderRegionMask(this.makeupModel.contourColorMap, this.makeupModel.contourLanvaVoModel)
            if (this.yellowMaskType == "YELLOW_MASK_CONTOUR") {
                result = blendFilter!!.applyWithMask(result, contourMask)
            } else {
                blended = ValvoVelHelper.resolveEntry(
                    this.renderSurface!!,
                    this.bufferPool!!,
                    this.renderSurface!!.getWidth()
                )

                this.bufferPool!!.attachTexture(blended)
                this.blendRenderer!!.applyBlend(result.textureId, 1.0f, contourMask.textureId, this.penMaskTexture!!.textureId)
                this.bufferPool!!.bindFramebuffer()
                this.bufferPool!!.releaseTexture(result)
                result = blended
            }

            bufferPool!!.releaseTexture(contourMask)
        }

        // The final result is drawn into the node's output target and then handed back to the
        // pool.
        target.bind2()
        fbo!!.drawTexture(result.textureId)
        target.unbind()
        bufferPool!!.releaseTexture(result)

        return PipelineResult.createResultOk()
    }
}
