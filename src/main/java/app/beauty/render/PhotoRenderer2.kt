/*
 * Turns camera frames into either a live on-screen preview or a captured Bitmap, using OpenGL ES
 * passes. Preview objects (mainFbo, previewQuad, filters) are built by clear() and freed by
 * release(). Capture objects (captureFbo, captureQuad and both PhotoEffectRenderer pipelines) are
 * built by resume() and freed by pause(), so capture requests made after pause() delete the source
 * texture and deliver null. Every stage follows the same pattern: obtain a target texture from a
 * FramebufferManager, attach it, draw the current texture through a passthrough quad, call
 * bindFramebuffer, then release the texture it read from. Models reach the pipelines through
 * updateCaptureModel, updatePreviewModel and setModel.
 */
package app.beauty.render

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLES20
import android.util.Log
import app.dslr.render.AbstractRenderModel
import app.dslr.render.CameraRenderModel
import app.dslr.render.isSimpleRender
import app.filter2.LocalToneFilter
import app.filter2.OutlineFilter
import app.func.BitmapPairConsumer
import app.gl.filter5.GlProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import app.shader2.BlendShaderFilter
import app.util.CropRectUtils
import gl.util.GlUtil
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import kotlin.math.abs
import pool.Consumer

// ==================== app/beauty/render/PhotoRenderer2.kt ====================

class PhotoRenderer2 : EditRenderer {

    /**
     * Returned by getCurrentParams and filled in place by setModel, which needs it to be non-null.
     * In renderPhoto, its isSimpleRender result decides whether the unfiltered image is also read
     * back.
     */
    var editModel: CameraRenderModel? = null
    /**
     * Quad for the preview path: the front-camera flip, rotateTexture and the final screen draw;
     * created in clear().
     */
    private var previewQuad: PassthroughProgram? = null
    /**
     * Quad for both capture paths and rotateCapture. Most draws go through ?.let, so while it is
     * null those stages produce an undrawn target texture.
     */
    private var captureQuad: PassthroughProgram? = null
    private var mainFbo: FramebufferManager? = null
    /**
     * Shared by photoPipeline and previewPipeline, since resume() hands both the same instance.
     */
    private var captureFbo: FramebufferManager? = null
    /**
     * Receives the full capture model and serves renderPhoto.
     */
    private var photoPipeline: PhotoEffectRenderer? = null
    /**
     * Receives the stripped-down copy built in updateCaptureModel and serves renderPhotoResult.
     */
    private var previewPipeline: PhotoEffectRenderer? = null
    /**
     * Preview filter chain; it is given the same FramebufferManager as mainFbo.
     */
    private var filters: PreviewOverlay? = null

    /**
     * Throws NullPointerException before clear() or after release().
     */
    override fun getFboAdapter(): FramebufferManager = mainFbo!!

    /**
     * Frees only the preview-side objects; capture-side objects are freed by pause().
     */
    override fun release() {
        previewQuad?.let {
            it.release()
            previewQuad = null
        }
        filters?.let {
            it.release()
            filters = null
        }
        mainFbo?.let {
            it.releaseFramebuffer()
            mainFbo = null
        }
    }

    /**
     * Consumes src: it is deleted on every path. The callback receives the processed bitmap plus,
     * in simple render mode, the unfiltered bitmap. It receives (null, null) when the pipeline is
     * gone or readback runs out of memory.
     */
    @SuppressLint("WrongConstant")
    override fun renderPhoto(
        src: Int, w: Int, h: Int,
        result: PhotoResult,
        callback: BitmapPairConsumer<Bitmap, Bitmap>
    ) {
        val pipeline = photoPipeline
        if (pipeline == null) {
            // src is deleted even when nothing is drawn, so the caller never has to free it.
            GlUtil.deleteTexture(src)
            callback.accept(null, null)
            return
        }

        // Non-null whenever photoPipeline is, because resume() and pause() set and clear them
        // together.
        val fbo = captureFbo!!
        val rotation = result.imageRotation

        var texW: Int
        var texH: Int
        // A quarter turn swaps the dimensions. For example, a 4000x3000 source with rotation 90
        // becomes 3000x4000, while 0 or 180 keeps 4000x3000.
        if (rotation == 0 || rotation % 180 == 0) {
            texW = w
            texH = h
        } else {
            texW = h
            texH = w
        }

        // Rotate
        var result2 = fbo.obtainTexture(texW, texH)
        fbo.attachTexture(result2)
        captureQuad?.let {
            it.setTextureMatrix(GlUtil.rotationMatrix(rotation))
            it.drawTexture(src)
        }
        fbo.bindFramebuffer()
        // The quad keeps its texture matrix between draws, so it is reset here; otherwise the
        // rotation would be applied again in the next pass.
        captureQuad?.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
        GlUtil.deleteTexture(src)

        // Mirror (front camera)
        if (result.isFront && CameraSettingManager.instance.settingModel.useMirrorFront) {
            val mirrored = fbo.obtainTexture(texW, texH)
            fbo.attachTexture(mirrored)
            captureQuad?.let {
                val matrix = if (result.isFront) GlUtil.FLIPPED_MATRIX else GlUtil.IDENTITY_MATRIX
                it.setTextureMatrix(matrix)
                it.drawTexture(result2.textureId)
            }
            fbo.bindFramebuffer()
            fbo.releaseTexture(result2)
            captureQuad?.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
            result2 = mirrored
        }

        // Crop to aspect
        if (abs(texW.toFloat() / texH.toFloat() - result.aspect) > 0.001) {
            val cropRect = Rect()
            CropRectUtils.calcCropRect(cropRect, texW, texH, result.aspect)
            val cropW = cropRect.width()
            val cropH = cropRect.height()
            // Only the crop size is used, and the sampled window is centred. If the crop is
            // 3000x3000 out of 4000x3000, offsetX = (1 - 0.75) / 2 = 0.125 and offsetY = 0.
            // Sampling then covers u from 0.125 to 0.875 and the full v range.
            val offsetX = (1.0f - cropW / texW.toFloat()) / 2.0f
            val offsetY = (1.0f - cropH / texH.toFloat()) / 2.0f
            val r3 = 1.0f - offsetY
            val r2 = 1.0f - offsetX
            val textureCoords = floatArrayOf(
                offsetX, r3,
                r2, r3,
                offsetX, offsetY,
                r2, offsetY
            )
            val cropped = fbo.obtainTexture(cropW, cropH)
            fbo.attachTexture(cropped)
            captureQuad?.let {
                it.setTextureCoords(textureCoords)
                it.drawTexture(result2.textureId)
            }
            fbo.bindFramebuffer()
            // Restores the full-texture coordinates so that later draws with this quad are not
            // cropped again.
            captureQuad?.setTextureCoords(GlProgram.TEXTURE_COORDS)
            fbo.releaseTexture(result2)
            result2 = cropped
            texW = cropW
            texH = cropH
        }

        // Read original for simple render mode
        var originalBitmap: Bitmap? = null
        // Read before the flip and the effects, so the callback can receive the unfiltered crop
        // alongside the result.
        if (editModel?.isSimpleRender() == true) {
            originalBitmap = GlUtil.readBitmap(result2.textureId, texW, texH)
        }

        // Flip vertical + apply photo pipeline
        val flipped = fbo.obtainTexture(texW, texH)
        fbo.attachTexture(flipped)
        captureQuad?.let {
            // Clears the vertex and texture matrices so that the vertical flip is the only
            // transform in this pass.
            it.resetVertexMatrix()
            it.resetTextureMatrix()
            it.setTextureMatrix(GlUtil.FLIP_VERTICAL_MATRIX)
            it.drawTexture(result2.textureId)
        }
        fbo.bindFramebuffer()
        fbo.releaseTexture(result2)
        val effectTex = pipeline.renderEffects(flipped)

        // Output final
        val finalTex = fbo.obtainTexture(texW, texH)
        fbo.attachTexture(finalTex)
        captureQuad?.let {
            it.resetVertexMatrix()
            it.resetTextureMatrix()
            it.setTextureMatrix(GlUtil.FLIP_VERTICAL_MATRIX)
            it.drawTexture(effectTex.textureId)
        }
        fbo.bindFramebuffer()
        fbo.releaseTexture(effectTex)
        // readBitmap can throw OutOfMemoryError. Both the success and failure branches release
        // finalTex before invoking the callback.
        try {
            val isSimple = editModel?.isSimpleRender() == true
            val resultBitmap = GlUtil.readBitmap(finalTex.textureId, texW, texH)
            if (isSimple) {
                fbo.releaseTexture(finalTex)
                callback.accept(resultBitmap, originalBitmap)
                return
            }
            fbo.releaseTexture(finalTex)
            callback.accept(resultBitmap, null)
        } catch (_: OutOfMemoryError) {
            fbo.releaseTexture(finalTex)
            callback.accept(null, null)
        }
    }

    /**
     * previewPipeline gets a CameraRenderModel built from model. Its preset, recipe and extra
     * filter ids are set to -1, asterism, radius blur and useSolvoVex are turned off, and a fresh
     * AdjustRenderArgs is installed. photoPipeline gets model as it is. Both casts throw if model
     * is not a CameraRenderModel.
     */
    override fun updateCaptureModel(model: AbstractRenderModel) {
        val previewP = previewPipeline
        if (previewP != null) {
            val adapted = CameraRenderModel(model as CameraRenderModel)
            val presetParams = adapted.presetRenderModel
            presetParams.presetId = -1
            presetParams.recipeId = -1
            presetParams.extraFilterId = -1
            presetParams.useAsterism = false
            presetParams.adjustRenderArgs = AdjustRenderArgs()
            presetParams.useRadiusBlur = false
            adapted.useSolvoVex = false
            previewP.updateParams(adapted)
        }
        val photoP = photoPipeline
        photoP?.updateParams(model as CameraRenderModel)
    }

    /**
     * Builds the preview-side state. PreviewOverlay is given the same FramebufferManager that
     * getFboAdapter returns.
     */
    override fun clear() {
        val fbo = FramebufferManager()
        mainFbo = fbo
        previewQuad = PassthroughProgram()
        filters = PreviewOverlay(fbo)
    }

    /**
     * Follows the same rotate, mirror and crop steps as renderPhoto. It does not read back an
     * original, and it wraps the effect stage in a rotation by result.displayRotation that is
     * undone afterwards.
     */
    @SuppressLint("WrongConstant")
    override fun renderPhotoResult(
        src: Int, w: Int, h: Int,
        result: PhotoResult,
        callback: Consumer<Bitmap>
    ) {
        // renderPhotoResult uses previewPipeline, which updateCaptureModel feeds with presets,
        // recipe, extra filter, asterism, adjustments, radius blur and smart retouch reset.
        // renderPhoto uses photoPipeline with the full model. After pause() both are null and the callback gets
        // null.
        val pipeline = previewPipeline
        if (pipeline == null) {
            GlUtil.deleteTexture(src)
            callback.accept(null)
            return
        }

        val fbo = captureFbo!!
        val rotation = result.imageRotation

        var texW: Int
        var texH: Int
        if (rotation == 0 || rotation % 180 == 0) {
            texW = w
            texH = h
        } else {
            texW = h
            texH = w
        }

        // Rotate by image rotation
        var result2 = fbo.obtainTexture(texW, texH)
        fbo.attachTexture(result2)
        captureQuad?.let {
            it.setTextureMatrix(GlUtil.rotationMatrix(rotation))
            it.drawTexture(src)
        }
        fbo.bindFramebuffer()
        captureQuad?.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
        GlUtil.deleteTexture(src)

        // Mirror for front camera
        if (result.isFront && CameraSettingManager.instance.settingModel.useMirrorFront) {
            val mirrored = fbo.obtainTexture(texW, texH)
            fbo.attachTexture(mirrored)
            captureQuad?.let {
                val matrix = if (result.isFront) GlUtil.FLIPPED_MATRIX else GlUtil.IDENTITY_MATRIX
                it.setTextureMatrix(matrix)
                it.drawTexture(result2.textureId)
            }
            fbo.bindFramebuffer()
            fbo.releaseTexture(result2)
            captureQuad?.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
            result2 = mirrored
        }

        // Crop
        if (abs(texW.toFloat() / texH.toFloat() - result.aspect) > 0.001) {
            val cropRect = Rect()
            CropRectUtils.calcCropRect(cropRect, texW, texH, result.aspect)
            val cropW = cropRect.width()
            val cropH = cropRect.height()
            val offsetX = (1.0f - cropW / texW.toFloat()) / 2.0f
            val offsetY = (1.0f - cropH / texH.toFloat()) / 2.0f
            val r3 = 1.0f - offsetY
            val r2 = 1.0f - offsetX
            val textureCoords = floatArrayOf(
                offsetX, r3,
                r2, r3,
                offsetX, offsetY,
                r2, offsetY
            )
            val cropped = fbo.obtainTexture(cropW, cropH)
            fbo.attachTexture(cropped)
            captureQuad?.let {
                it.setTextureCoords(textureCoords)
                it.drawTexture(result2.textureId)
            }
            fbo.bindFramebuffer()
            captureQuad?.setTextureCoords(GlProgram.TEXTURE_COORDS)
            fbo.releaseTexture(result2)
            result2 = cropped
            texW = cropW
            texH = cropH
        }

        // Rotate again if a display rotation is set
        val displayRotation = result.displayRotation
        // Effects run in display orientation. For example, 3000x4000 with displayRotation 90
        // becomes 4000x3000 here and is turned back to 3000x4000 after the effects.
        if (displayRotation != 0) {
            var rotW: Int
            var rotH: Int
            if (displayRotation % 180 != 0) {
                rotW = texH
                rotH = texW
            } else {
                rotW = texW
                rotH = texH
            }
            // rotateCapture retains and releases src internally, leaving its count as before. The
            // caller's release then drops the stage input.
            val rotated = rotateCapture(displayRotation, result2, rotW, rotH, fbo)
            fbo.releaseTexture(result2)
            result2 = rotated
            texW = rotW
            texH = rotH
        }

        // Apply effects
        val current2 = fbo.obtainTexture(texW, texH)
        fbo.attachTexture(current2)
        captureQuad?.let {
            it.resetVertexMatrix()
            it.resetTextureMatrix()
            it.setTextureMatrix(GlUtil.FLIP_VERTICAL_MATRIX)
            it.drawTexture(result2.textureId)
        }
        fbo.bindFramebuffer()
        fbo.releaseTexture(result2)
        val effectTex = pipeline.renderEffects(current2)

        // Output final
        var finalTex = fbo.obtainTexture(texW, texH)
        fbo.attachTexture(finalTex)
        captureQuad?.let {
            it.resetVertexMatrix()
            it.resetTextureMatrix()
            it.setTextureMatrix(GlUtil.FLIP_VERTICAL_MATRIX)
            it.drawTexture(effectTex.textureId)
        }
        fbo.bindFramebuffer()
        fbo.releaseTexture(effectTex)

        // Reverse rotation
        if (displayRotation != 0) {
            var revW: Int
            var revH: Int
            if (displayRotation % 180 != 0) {
                revW = texH
                revH = texW
            } else {
                revW = texW
                revH = texH
            }
            // The angle that undoes the first rotation: 90 becomes 270, 180 stays 180, and 270
            // becomes 90.
            val reverseAngle = 360 - displayRotation
            val reversed = rotateCapture(reverseAngle, finalTex, revW, revH, captureFbo!!)
            fbo.releaseTexture(finalTex)
            finalTex = reversed
            texW = revW
            texH = revH
        }

        try {
            val resultBitmap = GlUtil.readBitmap(finalTex.textureId, texW, texH)
            fbo.releaseTexture(finalTex)
            callback.accept(resultBitmap)
        } catch (_: OutOfMemoryError) {
            fbo.releaseTexture(finalTex)
            callback.accept(null)
        }
    }

    /**
     * Does nothing while filters is null, that is, before clear() or after release().
     */
    override fun updatePreviewModel(model: AbstractRenderModel) {
        filters?.updateParams(model as CameraRenderModel)
    }

    /**
     * Afterwards both capture methods take their null-pipeline branch, so they return before
     * captureFbo!! is evaluated.
     */
    override fun pause() {
        photoPipeline?.let {
            it.release()
            photoPipeline = null
        }
        previewPipeline?.let {
            it.release()
            previewPipeline = null
        }
        captureQuad?.let {
            it.release()
            captureQuad = null
        }
        captureFbo?.let {
            it.releaseFramebuffer()
            captureFbo = null
        }
    }

    /**
     * Both pipelines draw their intermediates from the single FramebufferManager created here.
     */
    override fun resume() {
        val fbo = FramebufferManager()
        captureFbo = fbo
        captureQuad = PassthroughProgram()
        photoPipeline = PhotoEffectRenderer(fbo)
        previewPipeline = PhotoEffectRenderer(fbo)
    }

    /**
     * Takes ownership of src. It is released after the flip, by the rotation step, or as
     * currentTex after the final screen draw. When filters is null, src is drawn straight to the
     * screen. Only odd multiples of 90 are rotated; a rotation of 180 skips the rotation step.
     */
    override fun renderPreview(src: CachedTexture, w: Int, h: Int, rotation: Int) {
        var currentTex: GlTexture = src
        val fbo = mainFbo!!
        val renderProgram = filters

        if (renderProgram != null) {
            // Flip for front camera
            val settingManager = CameraSettingManager.instance
            // The preview is flipped when the front camera is in use and the mirror setting is
            // off.
            if (settingManager.useFrontCamera && !settingManager.settingModel.useMirrorFront) {
                Log.d("PhotoRenderer", "renderPreview: normal flip")
                currentTex = fbo.obtainTexture(w, h)
                fbo.attachTexture(currentTex)
                previewQuad?.let {
                    it.setTextureMatrix(GlUtil.FLIPPED_MATRIX)
                    it.drawTexture(src.textureId)
                }
                fbo.bindFramebuffer()
                fbo.releaseTexture(src)
                previewQuad?.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
            }

            // Rotate
            if (rotation % 180 != 0) {
                // Height and width are passed swapped so that the target fits the turned image.
                // For example, 1280x720 with rotation 90 yields 720x1280.
                val rotated = rotateTexture(rotation, currentTex, currentTex.height, currentTex.width, fbo)
                fbo.releaseTexture(currentTex)
                currentTex = rotated
            }

            System.currentTimeMillis()

            // Apply filter chain
            val filtered = renderProgram.applyGrain(
                renderProgram.applyTint(
                    renderProgram.applyHue(
                        renderProgram.applySharpen(
                            renderProgram.applyColorGrade(currentTex)
                        )
                    )
                )
            )
            val filterW = currentTex.width
            val filterH = currentTex.height
            val afterFilter = renderProgram.applyCameraFilter(filterW, filterH, filtered)
            renderProgram.processFace(afterFilter, 1)
            val model = renderProgram.renderModel
            var currentTex2: GlTexture = renderProgram.applyBeauty(afterFilter, model.previewBeautyInfo)
            currentTex2 = renderProgram.applyShape(currentTex2, model.previewShapeInfo)

            System.currentTimeMillis()

            // Apply LUTs
            if (model.cameraShootMode == 0) {
                currentTex2 = renderProgram.applyPresetLut(filterW, filterH, currentTex2)
                System.currentTimeMillis()
            }
            var final: GlTexture = renderProgram.applyLut(filterW, filterH, currentTex2)
            System.currentTimeMillis()

            // Focus peaking / zebra
            if (model.cameraShootMode != 2 && (model.useFocusPeaking || model.zebraRenderModel.useZebra)) {
                val zebraEnabled = model.zebraRenderModel.useZebra
                val adapter = renderProgram.fboAdapter
                val tempTex1: GlTexture
                if (!zebraEnabled) {
                    tempTex1 = adapter.acquireTextureFor(final)
                    adapter.attachTexture(tempTex1)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    adapter.bindFramebuffer()
                } else {
                    if (renderProgram.blurChain == null) {
                        val lt = LocalToneFilter()
                        lt.prepare()
                        renderProgram.blurChain = lt
                    }
                    val lt2 = renderProgram.blurChain!!
                    // zebraType 1 maps to mode 1 and 2 maps to mode 0; any other value leaves the
                    // previous mode in place. Thresholds are percentages, so a zebraOver of 95
                    // becomes 0.95.
                    when (model.zebraRenderModel.zebraType) {
                        1 -> lt2.mode = 1
                        2 -> lt2.mode = 0
                    }
                    lt2.over = model.zebraRenderModel.zebraOver / 100.0f
                    lt2.correct = model.zebraRenderModel.zebraCorrect / 100.0f
                    lt2.under = model.zebraRenderModel.zebraUnder / 100.0f
                    // final is retained because it is still needed as the base of the first blend
                    // and is released only after that blend.
                    tempTex1 = renderProgram.blurChain!!.process(final.also { it.retain() })
                }
                val tempTex2: GlTexture
                if (!model.useFocusPeaking) {
                    tempTex2 = adapter.acquireTextureFor(final)
                    adapter.attachTexture(tempTex2)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    adapter.bindFramebuffer()
                } else {
                    if (renderProgram.vignetteChain == null) {
                        val outline = OutlineFilter()
                        outline.prepare()
                        renderProgram.vignetteChain = outline
                    }
                    tempTex2 = renderProgram.vignetteChain!!.process(final.also { it.retain() })
                }
                // Two full-strength blends run in turn: final with the zebra overlay, then that
                // result with the peaking overlay. Afterwards every intermediate except the second
                // result is released.
                if (renderProgram.stickerRender == null) {
                    renderProgram.stickerRender = BlendShaderFilter(1)
                }
                val sharpenTex1 = adapter.acquireTextureFor(final)
                adapter.attachTexture(sharpenTex1)
                renderProgram.stickerRender!!.drawBlend(1.0f, final.textureId, tempTex1.textureId)
                adapter.bindFramebuffer()
                adapter.releaseTexture(final)
                val sharpenTex2 = adapter.acquireTextureFor(sharpenTex1)
                adapter.attachTexture(sharpenTex2)
                renderProgram.stickerRender!!.drawBlend(1.0f, sharpenTex1.textureId, tempTex2.textureId)
                adapter.bindFramebuffer()
                adapter.releaseTexture(sharpenTex1)
                adapter.releaseTexture(tempTex1)
                adapter.releaseTexture(tempTex2)
                final = sharpenTex2
            }

            System.currentTimeMillis()

            // Reverse rotation
            if (rotation % 180 != 0) {
                currentTex = rotateTexture(360 - rotation, final, final.height, final.width, fbo)
                fbo.releaseTexture(final)
            } else {
                currentTex = final
            }
        }

        // Draw final to screen
        GLES20.glViewport(0, 0, w, h)
        previewQuad?.let {
            it.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
            it.drawTexture(currentTex.textureId)
        }
        // Runs whether or not the filter chain ran, releasing whatever texture was drawn to the
        // screen.
        fbo.releaseTexture(currentTex)
    }

    /**
     * Copies into the existing editModel, so getCurrentParams keeps returning the same instance.
     * Throws if editModel is null or model is not a CameraRenderModel.
     */
    override fun setModel(model: AbstractRenderModel) {
        editModel!!.copyFrom(model as CameraRenderModel)
    }

    override fun getCurrentParams(): AbstractRenderModel? = editModel

    /**
     * Retains src and releases it after drawing, so the caller's reference count is unchanged and
     * the caller must still release its own reference. Uses previewQuad; if that is null, an
     * undrawn texture is returned.
     */
    private fun rotateTexture(
        rotation: Int, src: GlTexture, w: Int, h: Int, fbo: FramebufferManager
    ): CachedTexture {
        src.retain()
        val output = fbo.obtainTexture(w, h)
        fbo.attachTexture(output)
        previewQuad?.let {
            it.setTextureMatrix(GlUtil.rotationMatrix(rotation))
            it.drawTexture(src.textureId)
        }
        fbo.bindFramebuffer()
        previewQuad?.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
        fbo.releaseTexture(src)
        return output
    }

    /**
     * Same retain and release handling as rotateTexture, but it draws with captureQuad and throws
     * NullPointerException after pause().
     */
    private fun rotateCapture(
        rotation: Int, src: CachedTexture, w: Int, h: Int, fbo: FramebufferManager
    ): CachedTexture {
        src.retain()
        val output = fbo.obtainTexture(w, h)
        fbo.attachTexture(output)
        val quad = captureQuad!!
        quad.setTextureMatrix(GlUtil.rotationMatrix(rotation))
        quad.drawTexture(src.textureId)
        fbo.bindFramebuffer()
        quad.textureMatrixBuffer = GlUtil.toFloatBuffer(GlUtil.IDENTITY_MATRIX)
        fbo.releaseTexture(src)
        return output
    }
}
