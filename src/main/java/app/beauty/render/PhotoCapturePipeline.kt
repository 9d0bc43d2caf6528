/*
 * Turns a camera texture into finished bitmaps for a capture, and draws each preview frame, using
 * a separate framebuffer manager, passthrough drawer and effect renderer for each of the two jobs.
 * Capture resources are made in resume and freed in pause, and preview resources are made in clear
 * and freed in release, so renderPhoto needs resume and renderPreview needs clear first. A capture
 * is rotated, optionally mirrored, cropped to the requested aspect and flipped, then run through
 * the renderer's chain of passes and flipped again before being read back for the consumer.
 * Preview frames go through the same chain without the skin and flash passes, turned upright
 * before it and back after. Every intermediate texture comes from the framebuffer manager and is
 * released once the next pass has drawn from it.
 */
package app.beauty.render

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLES20
import app.dslr.render.AbstractRenderModel
import app.dslr.render.CameraRenderModel2
import app.dslr.render.requiresFullRender
import app.func.BitmapPairConsumer
import app.gl.filter5.GlProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import util.MathUtil
import gl.util.GlUtil
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import pool.Consumer
import kotlin.math.abs

class PhotoCapturePipeline : EditRenderer {

    /**
     * Built by clear and nulled by release; when null, renderPreview draws the input frame
     * unchanged.
     */
    var previewRenderer: PreviewRenderer2? = null
    /**
     * Built by resume and nulled by pause; when null, renderPhoto only deletes the input texture
     * and reports null bitmaps.
     */
    var captureRenderer: MainRenderer? = null

    /**
     * Must be assigned before setModel, getCurrentParams or renderPhoto run, or they throw
     * UninitializedPropertyAccessException; renderPhoto reads requiresFullRender from it to decide
     * whether the mask bitmap is produced.
     */
    lateinit var model: CameraRenderModel2

    // previewRenderer 的 fbo
    var previewFbo: FramebufferManager? = null

    // captureRenderer 的 fbo
    var captureFbo: FramebufferManager? = null

    var previewDrawer: PassthroughProgram? = null  // 预览渲染器
    var captureDrawer: PassthroughProgram? = null  // 成像渲染器

    /**
     * Throws if clear has not run yet or release has since nulled the preview manager.
     */
    override fun getFboAdapter(): FramebufferManager {
        return previewFbo!!
    }

    /**
     * Creates the capture-side manager, drawer and renderer; the renderer is given the same
     * manager that renderPhoto draws with.
     */
    override fun resume() {
        captureFbo = FramebufferManager()  // 创建fboAdapter
        captureDrawer = PassthroughProgram()  // 创建绘制器
        captureRenderer = MainRenderer(captureFbo!!)  // 一样也就一个渲染管线
    }

    /**
     * Frees the capture renderer, then the drawer, then the framebuffer, nulling each one, so
     * later renderPhoto calls take the null-renderer branch.
     */
    override fun pause() {
        captureRenderer?.release()
        captureRenderer = null
        captureDrawer?.release()
        captureDrawer = null
        captureFbo?.releaseFramebuffer()
        captureFbo = null
    }

    /**
     * Builds the preview-side manager, drawer and renderer that renderPreview and getFboAdapter
     * depend on.
     */
    override fun clear() {
        previewFbo = FramebufferManager()
        previewDrawer = PassthroughProgram()
        previewRenderer = PreviewRenderer2(previewFbo!!)
    }

    /**
     * Frees the preview resources that clear created and nulls them, so getFboAdapter and
     * renderPreview throw until clear runs again.
     */
    override fun release() {
        previewDrawer?.release()
        previewDrawer = null
        previewRenderer?.release()
        previewRenderer = null
        previewFbo?.releaseFramebuffer()
        previewFbo = null
    }

    @SuppressLint("WrongConstant")
    override fun renderPhoto(
        textureId: Int,
        width: Int,
        height: Int,
        photoResult: PhotoResult,
        consumer: BitmapPairConsumer<Bitmap, Bitmap>
    ) {
        // Without capture resources, the camera texture is still deleted and the consumer receives
        // two nulls, so the caller always gets an answer.
        if (captureRenderer != null) {
            val fboManager = captureFbo!!
            var inputTexture: GlTexture
            var outputTexture: GlTexture

            var imageRotation = photoResult.imageRotation
            var imageWidth: Int
            var imageHeight: Int
            // Only 90 and 270 degrees swap the dimensions: a 4000x3000 texture at 90 becomes
            // 3000x4000, while 0 and 180 keep 4000x3000.
            if (imageRotation != 0 && imageRotation % 180 != 0) {
                imageWidth = height
                imageHeight = width
            } else {
                imageWidth = width
                imageHeight = height
            }

            // 拍摄方向矫正
            inputTexture = fboManager.obtainTexture(imageWidth, imageHeight)
            // Every pass in this file follows the same pattern: obtain a target, attach it, draw
            // the source with the drawer, call bindFramebuffer, then release the source.
            fboManager.attachTexture(inputTexture)
            captureDrawer?.setTextureMatrix(GlUtil.getRotationMatrix(imageRotation))
            captureDrawer?.drawTexture(textureId)
            fboManager.bindFramebuffer()
            // The drawer is shared by every pass, so its matrix goes back to identity after each
            // transformed draw; otherwise the next pass would be rotated too.
            captureDrawer?.textureMatrixBuffer = GlUtil.createFloatBuffer(GlUtil.IDENTITY_MATRIX)
            // From here on, the caller's camera texture is deleted and only the rotated copy is
            // used.
            GlUtil.deleteTexture(textureId)

            // 镜像
            if (photoResult.isFront && CameraSettingManager.instance.settingModel.useMirrorFront) {
                outputTexture = fboManager.obtainTexture(imageWidth, imageHeight)
                fboManager.attachTexture(outputTexture)
                captureDrawer?.setTextureMatrix(if (photoResult.isFront) GlUtil.MIRROR_MATRIX else GlUtil.IDENTITY_MATRIX)
                captureDrawer?.drawTexture(inputTexture.textureId)
                fboManager.bindFramebuffer()
                fboManager.releaseTexture(inputTexture)
                captureDrawer?.textureMatrixBuffer = GlUtil.createFloatBuffer(GlUtil.IDENTITY_MATRIX)
                inputTexture = outputTexture
            }

            // 保持拍摄比例 aspect 裁剪 crop
            val sourceWidth = imageWidth.toFloat()
            val sourceHeight = imageHeight.toFloat()
            // The crop runs only when the ratio is off by more than 0.001; for example, 3000x4000
            // is 0.75, so a requested aspect of 0.75 skips it.
            if (abs(
                    (sourceWidth / sourceHeight
                            - photoResult.aspect).toDouble()
                ) > 0.001
            ) {
                val cropRect = Rect()
                // Only the width and height of cropRect are used; the crop is centred by the
                // offsets computed below, not by the rect's position.
                MathUtil.CropRectUtils.computeCropRect(cropRect, imageWidth, imageHeight, photoResult.aspect)

                imageWidth = cropRect.width()
                imageHeight = cropRect.height()

                // Trims equal margins in normalised coordinates: cropping 3000 wide to 2250 gives
                // xOffset = (1 - 0.75) / 2 = 0.125, so x is sampled from 0.125 to 0.875.
                val xOffset = (1.0f - imageWidth.toFloat() / sourceWidth) / 2.0f
                val yOffset = (1.0f - imageHeight.toFloat() / sourceHeight) / 2.0f
                val textureCoords = floatArrayOf(
                    xOffset, 1.0f - yOffset,  // 左上
                    1.0f - xOffset, 1.0f - yOffset,   // 右上
                    xOffset, yOffset,   // 左下
                    1.0f - xOffset, yOffset // 右下
                )

                outputTexture = fboManager.obtainTexture(imageWidth, imageHeight)
                fboManager.attachTexture(outputTexture)
                captureDrawer?.setTextureCoords(textureCoords)
                captureDrawer?.drawTexture(inputTexture.textureId)
                fboManager.bindFramebuffer()
                // Restores the full-texture coordinates so that later draws with this drawer are
                // not cropped again.
                captureDrawer?.setTextureCoords(GlProgram.TEXTURE_COORDS)
                fboManager.releaseTexture(inputTexture)
                inputTexture = outputTexture
            }

            // When the model needs a full render, this holds a copy of the upright, mirrored and
            // cropped shot taken before any effect, and it is passed as the consumer's second
            // bitmap.
            var maskBitmap: Bitmap? = null
            if (model.requiresFullRender()) {
                maskBitmap = GlUtil.readBitmap(inputTexture.textureId, imageWidth, imageHeight)
            }

            // Resets coordinates and draws through FLIP_MATRIX before the effect chain; the same
            // flip is applied again after the chain, before readback.
            outputTexture = fboManager.obtainTexture(imageWidth, imageHeight)
            fboManager.attachTexture(outputTexture)
            captureDrawer?.resetVertexCoords()
            captureDrawer?.resetTextureCoords()
            captureDrawer?.setTextureMatrix(GlUtil.FLIP_MATRIX)
            captureDrawer?.drawTexture(inputTexture.textureId)
            fboManager.bindFramebuffer()
            fboManager.releaseTexture(inputTexture)

            // 成像渲染管线
            val renderer = captureRenderer!!
            renderer.releaseCache()
            // The innermost call runs first: filter pass, then tone, grain, contrast and sharpen.
            val stagedTexture = renderer.applySharpen(
                renderer.applyContrast(
                    renderer.applyGrain(
                        renderer.applyTone(renderer.applyFilterPass(outputTexture))
                    )
                )
            )
            // Taken from the flipped texture, so these equal the cropped imageWidth and
            // imageHeight.
            val pipelineWidth = outputTexture.width
            val pipelineHeight = outputTexture.height
            val resizedTexture = renderer.applyTextureLut(pipelineWidth, pipelineHeight, stagedTexture)
            val renderModel = renderer.renderModel
            // A missing entry 900 counts as 0, so readImageData is skipped unless that entry is
            // positive.
            if ((renderModel.beautyCustomArgs[900] ?: 0f) > 0f) {
                renderer.readImageData(resizedTexture)
            }
            // The faces found here are read later, through faceDetector.uid, by the flash overlay.
            renderer.detectFace(resizedTexture, 0)
            val flashModel: FlashModel = renderModel.flashModel
            val flashFboAdapter = renderer.fboPool
            // flashSource is created on the first flash shot and reused after that; it is filled
            // from the LUT output, before makeup or beauty passes change the image.
            if (flashModel.type != FLASH_TYPE.NONE) {
                if (renderer.flashSource == null) {
                    renderer.flashSource = TextureCache(flashFboAdapter)
                }
                renderer.flashSource!!.prepareTextures(resizedTexture)
            }
            // The capture passes false where the preview passes true; params and strength feed the
            // lipstick/blush, beauty and shape passes.
            val (params, strength) = renderer.prepareBeautyArgs(renderModel.beautyCustomArgs, false)
            val overlaidTexture = if (renderModel.makeupOpen) {
                renderer.applyMakeup(resizedTexture, renderModel.makeupArgs)
            } else {
                resizedTexture
            }
            // The innermost call runs first: lipstick and blush, beauty, shape, adjust, soften
            // LUT, master adjust, and last skin, which only the capture applies.
            inputTexture = renderer.applySkin(
                renderer.applyMasterAdjust(
                    pipelineWidth, pipelineHeight,
                    renderer.applySoftenLut(
                        pipelineWidth, pipelineHeight,
                        renderer.applyAdjust(
                            renderer.applyShape(
                                renderer.applyBeauty(
                                    renderer.applyLipstickBlush(overlaidTexture, params),
                                    params, strength
                                ),
                                params, strength
                            ),
                            renderModel.adjustArgs
                        )
                    )
                )
            )
            // The flash overlay goes on after the final pass, with settings copied fresh each
            // shot. It reads the faces that detectFace found above.
            if (flashModel.type != FLASH_TYPE.NONE) {
                // The overlay is created once and then reused, but its flash settings are copied
                // from the model on every shot.
                if (renderer.overlay == null) {
                    renderer.overlay = FlashRenderer(flashFboAdapter)
                }
                renderer.overlay!!.flashModel.copyValueFrom(flashModel)
                val flashSource = renderer.flashSource
                // faceDetector must be non-null here or this throws; a missing flashSource passes
                // null for both its textures.
                inputTexture = renderer.overlay!!.applyFlash(
                    inputTexture,
                    renderer.faceDetector!!.uid,
                    flashSource?.tallaTo,
                    flashSource?.blurredTexture
                )
            }
            // Runs after every shot, with or without flash; only the textures are freed, and the
            // flashSource object is kept for reuse.
            renderer.flashSource?.releaseTextures()

            // The second flip draws into a target of the cropped image size.
            outputTexture = fboManager.obtainTexture(imageWidth, imageHeight)
            fboManager.attachTexture(outputTexture)
            captureDrawer?.resetVertexCoords()
            captureDrawer?.resetTextureCoords()
            captureDrawer?.setTextureMatrix(GlUtil.FLIP_MATRIX)
            captureDrawer?.drawTexture(inputTexture.textureId)
            fboManager.bindFramebuffer()
            fboManager.releaseTexture(inputTexture)
            // Records whether the output texture has already gone back to the manager, so the
            // catch block does not release it twice.
            var outputReleased = false
            try {
                // The two branches differ only in whether the mask bitmap is passed on.
                if (model.requiresFullRender()) {
                    val imageBitmap =
                        GlUtil.readBitmap(outputTexture.textureId, imageWidth, imageHeight)
                    fboManager.releaseTexture(outputTexture)
                    outputReleased = true
                    consumer.accept(imageBitmap, maskBitmap)
                } else {
                    val imageBitmap =
                        GlUtil.readBitmap(outputTexture.textureId, imageWidth, imageHeight)
                    fboManager.releaseTexture(outputTexture)
                    outputReleased = true
                    consumer.accept(imageBitmap, null)
                }
            } catch (e: OutOfMemoryError) {
                // When readback fails before the release, the output texture and the mask are
                // freed; in every OutOfMemoryError case the consumer then receives two nulls.
                if (!outputReleased) {
                    fboManager.releaseTexture(outputTexture)
                    maskBitmap?.recycle()
                }
                consumer.accept(null, null)
            }
        } else {
            GlUtil.deleteTexture(textureId)
            consumer.accept(null, null)
        }
    }

    @SuppressLint("WrongConstant")
    override fun renderPhotoResult(
        textureId: Int, width: Int, height: Int,
        photoResult: PhotoResult, consumer: Consumer<Bitmap>
    ) {
        // Never produces a bitmap: it deletes the texture and reports null.
        GlUtil.deleteTexture(textureId)
        consumer.accept(null)
    }

    override fun renderPreview(
        inputTexture: CachedTexture,
        width: Int,
        height: Int,
        imageRotation: Int
    ) {
        // Tracks the texture that is currently live; each step releases the previous one and moves
        // this on, and the final draw releases whatever remains.
        var currentTexture: GlTexture = inputTexture
        val fboManager = previewFbo!!
        if (previewRenderer != null) {
            // The preview mirrors only front-camera frames when the mirror setting is off, which
            // is the opposite of the condition for captures.
            if (CameraSettingManager.instance.useFrontCamera && !CameraSettingManager.instance.settingModel
                    .useMirrorFront
            ) {
                val mirrorTexture = fboManager.obtainTexture(width, height)
                fboManager.attachTexture(mirrorTexture)
                previewDrawer?.setTextureMatrix(GlUtil.MIRROR_MATRIX)
                previewDrawer?.drawTexture(currentTexture.textureId)
                fboManager.bindFramebuffer()
                fboManager.releaseTexture(currentTexture)
                previewDrawer?.textureMatrixBuffer = GlUtil.createFloatBuffer(GlUtil.IDENTITY_MATRIX)
                currentTexture = mirrorTexture
            }

            // For 90 or 270, the frame is turned upright before the effects, with the dimensions
            // swapped; 0 and 180 skip this.
            if (imageRotation % 180 != 0) {
                val rotatedTexture = rotateTexture(
                    imageRotation, currentTexture,
                    currentTexture.height, currentTexture.width, fboManager
                )
                fboManager.releaseTexture(currentTexture)
                currentTexture = rotatedTexture
            }

            val renderer = previewRenderer!!
            renderer.releaseCache()
            System.currentTimeMillis()
            val stagedTexture = renderer.applySharpen(
                renderer.applyContrast(
                    renderer.applyGrain(
                        renderer.applyTone(renderer.applyFilterPass(currentTexture))
                    )
                )
            )
            // Taken after rotation, so the passes see upright dimensions.
            val pipelineWidth = currentTexture.width
            val pipelineHeight = currentTexture.height
            val resizedTexture = renderer.applyTextureLut(pipelineWidth, pipelineHeight, stagedTexture)
            renderer.detectFace(resizedTexture, 1)
            val renderModel = renderer.renderModel
            val (params, strength) = renderer.prepareBeautyArgs(renderModel.beautyCustomArgs, true)
            val overlaidTexture = if (renderModel.makeupOpen) {
                renderer.applyMakeup(resizedTexture, renderModel.makeupArgs)
            } else {
                resizedTexture
            }
            // Unlike the capture, the preview stops at master adjust, with no skin or flash pass.
            currentTexture = renderer.applyMasterAdjust(
                pipelineWidth, pipelineHeight,
                renderer.applySoftenLut(
                    pipelineWidth, pipelineHeight,
                    renderer.applyAdjust(
                        renderer.applyShape(
                            renderer.applyBeauty(
                                renderer.applyLipstickBlush(overlaidTexture, params),
                                params, strength
                            ),
                            params, strength
                        ),
                        renderModel.adjustArgs
                    )
                )
            )
            System.currentTimeMillis()
            System.currentTimeMillis()
            // Turns the frame back by 360 minus the rotation (90 becomes 270), so it returns to
            // the orientation it arrived in.
            if (imageRotation % 180 != 0) {
                val rotatedTexture = rotateTexture(
                    360 - imageRotation,
                    currentTexture,
                    currentTexture.height,
                    currentTexture.width,
                    fboManager
                )
                fboManager.releaseTexture(currentTexture)
                currentTexture = rotatedTexture
            }
        }
        // Draws the result at the given width and height with an identity matrix, then releases
        // it.
        GLES20.glViewport(0, 0, width, height)
        previewDrawer?.textureMatrixBuffer = GlUtil.createFloatBuffer(GlUtil.IDENTITY_MATRIX)
        previewDrawer?.drawTexture(currentTexture.textureId)
        fboManager.releaseTexture(currentTexture)
    }

    /**
     * Draws inputTexture through a rotation matrix into a new texture of the given size; callers
     * pass the source height and width, swapped, for quarter turns.
     */
    fun rotateTexture(
        imageRotation: Int, inputTexture: GlTexture, width: Int, height: Int,
        fboAdapter: FramebufferManager
    ): CachedTexture {
        // The retain is balanced by the releaseTexture at the end, so the caller keeps its own
        // reference and must release it itself, as renderPreview does.
        inputTexture.retain()
        val outputTexture = fboAdapter.obtainTexture(width, height)
        fboAdapter.attachTexture(outputTexture)
        previewDrawer?.setTextureMatrix(GlUtil.getRotationMatrix(imageRotation))
        previewDrawer?.drawTexture(inputTexture.textureId)
        fboAdapter.bindFramebuffer()
        previewDrawer?.textureMatrixBuffer = GlUtil.createFloatBuffer(GlUtil.IDENTITY_MATRIX)
        fboAdapter.releaseTexture(inputTexture)
        return outputTexture
    }

    /**
     * Throws ClassCastException if the model is not a CameraRenderModel2; does nothing before
     * clear.
     */
    override fun updatePreviewModel(model: AbstractRenderModel) {
        previewRenderer?.applyRenderModel(model as CameraRenderModel2)
    }

    override fun updateCaptureModel(model: AbstractRenderModel) {
        captureRenderer?.applyRenderModel(model as CameraRenderModel2)
    }

    /**
     * Copies the values into the existing model instead of replacing it, so the model must already
     * be assigned.
     */
    override fun setModel(model: AbstractRenderModel) {
        this.model.copyFrom(model as CameraRenderModel2)
    }

    /**
     * Returns the live instance, which later setModel calls change.
     */
    override fun getCurrentParams(): AbstractRenderModel {
        return model
    }
}
