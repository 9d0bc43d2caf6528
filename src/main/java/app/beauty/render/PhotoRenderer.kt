/*
 * Turns camera frames into a beautified preview, and captured photos into bitmaps, using two
 * separate texture pools and stage chains. renderPreview mirrors and rotates the frame upright,
 * runs the PreviewRenderer stages in a fixed order, rotates back and draws at view size.
 * renderPhoto rotates, mirrors and center-crops the capture, then runs the FlashPhotoRenderer
 * stages with flash and zoom and hands back bitmaps. clear and release create and free the preview
 * side; resume and pause do the same for the capture side. Each pass draws into a pooled texture
 * and releases its input once drawn.
 */
package app.beauty.render

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLES20
import android.text.TextUtils
import app.dslr.render.AbstractRenderModel
import app.dslr.render.DslrCameraRenderModel
import app.dslr.render.hasSpecialCameraEffect
import app.func.BitmapPairConsumer
import app.gl.filter5.GlProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import util.MathUtil
import gl.util.GlUtil
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import kotlin.math.abs
import pool.Consumer

class PhotoRenderer : EditRenderer {
    /**
     * renderPhoto dereferences this with !!, so it must be set before any capture. setModel copies
     * into it rather than replacing it.
     */
    var photoModel: DslrCameraRenderModel? = null
    /**
     * Texture pool for the capture path. resume creates it and pause releases it.
     */
    var photoFboAdapter: FramebufferManager? = null
    /**
     * Texture pool for the preview path. clear creates it and release frees it.
     */
    var previewFboAdapter: FramebufferManager? = null
    var previewRenderer: PreviewRenderer? = null
    /**
     * Stage chain for captures. It is null before resume and after pause, and renderPhoto then
     * returns no bitmaps.
     */
    var flashRenderer: FlashPhotoRenderer? = null
    var previewFilter: PassthroughProgram? = null
    var photoFilter: PassthroughProgram? = null

    override fun renderPreview(
        inputTexture: CachedTexture,
        width: Int, height: Int,
        rotationDegree: Int
    ) {
        var textureToRender: GlTexture = inputTexture
        // This throws if clear has not run, since only clear creates the preview pool.
        val fboAdapter = previewFboAdapter!!
        val renderer = previewRenderer
        // Without a preview renderer, the input texture is drawn to the view unchanged.
        if (renderer != null) {
            // 处理前置摄像头的镜像翻转（如果需要）
            if (CameraSettingManager.instance.useFrontCamera &&
                !CameraSettingManager.instance.settingModel.useMirrorFront
            ) {
                // The front preview is flipped only when the mirror setting is off, which is the
                // opposite of the condition used for captures.
                val textureToDraw = textureToRender
                val flippedTexture = fboAdapter.obtainTexture(width, height)

                fboAdapter.attachTexture(flippedTexture)

                val filter = previewFilter
                filter?.setTextureMatrix(GlUtil.MIRROR_MATRIX)
                filter?.drawTexture(textureToDraw.textureId)

                fboAdapter.bindFramebuffer()
                // The unflipped input has been copied, so it goes back to the pool here.
                fboAdapter.releaseTexture(textureToDraw)

                textureToRender = flippedTexture
                // The identity matrix is restored so that later draws through the same filter are
                // not mirrored.
                filter?.setTextureMatrix(GlUtil.copyMatrix(GlUtil.IDENTITY_MATRIX))
            }

            // 处理预览旋转
            val normalizedRotation = rotationDegree % 180
            // For 90 or 270 degrees the width and height swap; for example, a 1080x1920 frame
            // becomes 1920x1080. A rotation of 0 or 180 skips this pass.
            if (normalizedRotation != 0) {
                val rotatedTexture = rotateTexture(
                    rotationDegree,
                    textureToRender,
                    textureToRender.height,
                    textureToRender.width,
                    fboAdapter
                )
                // rotateTexture leaves the caller's hold on its input untouched, so the caller
                // releases the input here.
                fboAdapter.releaseTexture(textureToRender)
                textureToRender = rotatedTexture
            }

            val childRenderer = renderer

            // These are set on the class rather than on the renderer, so every BeautyRenderer sees
            // the upright size of the current frame.
            BeautyRenderer.screenWidth = textureToRender.width
            BeautyRenderer.screenHeight = textureToRender.height

            var texture: GlTexture = textureToRender
            // Each stage takes the current texture and returns the next one, so this order is the
            // order the effects are applied.
            texture = childRenderer.applyColorGrade(texture)
            texture = childRenderer.applySharpen(texture)
            texture = childRenderer.applyGrain(texture)
            texture = childRenderer.applyTint(texture)
            texture = childRenderer.applyHue(texture)

            val dslrModel = childRenderer.dslrModel

            // 人脸识别和美颜处理
            val args = dslrModel.beautyCustomArgs
            // Face data is needed when any beauty value is non-zero or a star image path is set.
            // Makeup, beauty and shape below run only for the non-zero case.
            if (BeautyRenderer.hasNonZeroValue(args) ||
                !TextUtils.isEmpty(dslrModel.starModel.starImgPath)
            ) {
                // The preview passes 1 here, while the capture path passes 0.
                childRenderer.processFace(texture, 1)

                if (BeautyRenderer.hasNonZeroValue(dslrModel.beautyCustomArgs)) {
                    // The pair's first and second parts feed the makeup, beauty and shape stages
                    // unchanged.
                    val beautyArgs = childRenderer.adjustBeautyArgs(
                        dslrModel.beautyCustomArgs,
                        true,
                        false
                    )

                    texture = childRenderer.applyMakeup(texture, beautyArgs.first)
                    texture = childRenderer.applyBeauty(
                        texture,
                        beautyArgs.first,
                        beautyArgs.second
                    )
                    texture = childRenderer.applyShape(
                        texture,
                        beautyArgs.first,
                        beautyArgs.second
                    )
                }
            }

            // 应用效果和滤镜
            texture = childRenderer.applyTertiaryLut(texture)
            texture = childRenderer.applyChainFilter(texture)
            // The preview calls this with true as the first flag, while the capture path passes
            // false.
            texture = childRenderer.applyEffects(texture, true, false)

            // 恢复旋转
            if (normalizedRotation != 0) {
                // This undoes the earlier turn: 90 becomes 270, and width and height swap back to
                // the original layout.
                val rotatedTexture = rotateTexture(
                    360 - rotationDegree,
                    texture,
                    texture.height,
                    texture.width,
                    fboAdapter
                )
                fboAdapter.releaseTexture(texture)
                texture = rotatedTexture
            }
            textureToRender = texture
        }

        // The final draw covers the caller's width and height, so the frame is scaled to the view.
        GLES20.glViewport(0, 0, width, height)
        val filter = previewFilter
        if (filter != null) {
            filter.setTextureMatrix(GlUtil.copyMatrix(GlUtil.IDENTITY_MATRIX))
            filter.drawTexture(textureToRender.textureId)
        }

        // The last intermediate texture is returned to the pool once it has been drawn.
        fboAdapter.releaseTexture(textureToRender)
    }

    @SuppressLint("WrongConstant")
    override fun renderPhoto(
        inputTexture: Int, width: Int, height: Int,
        photoResult: PhotoResult, resultPair: BitmapPairConsumer<Bitmap, Bitmap>
    ) {
        val renderer = flashRenderer
        // With no capture chain (outside resume and pause), the raw input is deleted so that it
        // does not leak.
        if (renderer == null) {
            GlUtil.deleteTexture(inputTexture)
            resultPair.accept(null, null)
        } else {
            val fboAdapter = photoFboAdapter!!
            val filter = photoFilter
            val rotationDegree = photoResult.imageRotation

            // This value holds the output width after rotation. For example, a 4000x3000 input at
            // 90 degrees gives a width of 3000 and a height of 4000.
            var normalizedRotation =
                if (rotationDegree != 0 && rotationDegree % 180 != 0) height else width
            var rotatedHeight =
                if (rotationDegree != 0 && rotationDegree % 180 != 0) width else height

            // 旋转图片（如果需要）
            var sourceTexture: GlTexture = fboAdapter.obtainTexture(normalizedRotation, rotatedHeight)
            // The first pass copies the raw GL texture into a pooled texture, rotated upright.
            fboAdapter.attachTexture(sourceTexture)

            filter?.setTextureMatrix(GlUtil.rotationMatrix(rotationDegree))
            filter?.drawTexture(inputTexture)

            fboAdapter.bindFramebuffer()
            filter?.setTextureMatrix(GlUtil.copyMatrix(GlUtil.IDENTITY_MATRIX))
            // The raw input is owned here and freed once it has been copied.
            GlUtil.deleteTexture(inputTexture)

            // 处理镜像翻转
            if (photoResult.isFront &&
                CameraSettingManager.instance.settingModel.useMirrorFront
            ) {
                // Front captures are flipped only when the mirror setting is on.
                val textureToFlip = sourceTexture

                val flippedTexture =
                    fboAdapter.obtainTexture(normalizedRotation, rotatedHeight)

                fboAdapter.attachTexture(flippedTexture)

                filter?.setTextureMatrix(
                    if (photoResult.isFront) GlUtil.MIRROR_MATRIX else GlUtil.IDENTITY_MATRIX
                )
                filter?.drawTexture(textureToFlip.textureId)

                fboAdapter.bindFramebuffer()
                fboAdapter.releaseTexture(textureToFlip)

                sourceTexture = flippedTexture

                filter?.setTextureMatrix(GlUtil.copyMatrix(GlUtil.IDENTITY_MATRIX))
            }

            // 裁剪到目标宽高比
            val currentAspect =
                normalizedRotation.toFloat() / rotatedHeight.toFloat()
            val targetAspect = photoResult.aspect

            // A difference of more than 0.001 between the aspect ratios triggers a crop. For
            // example, a 3000x4000 frame (0.75) with a target of 1.0 gets cropped.
            if (abs((currentAspect - targetAspect).toDouble()) > 0.001) {
                val cropRect: Rect = Rect()
                MathUtil.CropRectUtils.centerCrop(
                    cropRect,
                    normalizedRotation,
                    rotatedHeight,
                    targetAspect
                )

                // The margins are taken from the crop size. A 3000x3000 crop of a 3000x4000 frame
                // gives u from 0 to 1 and v from 0.125 to 0.875. The corners are listed top-left,
                // top-right, bottom-left, bottom-right.
                val croppedWidth = cropRect.width()
                val croppedHeight = cropRect.height()

                // 计算裁剪坐标
                val textureCoords = floatArrayOf(
                    (1.0f - croppedWidth.toFloat() / normalizedRotation) / 2.0f,
                    (1.0f - (1.0f - croppedHeight.toFloat() / rotatedHeight) / 2.0f),
                    (1.0f - (1.0f - croppedWidth.toFloat() / normalizedRotation) / 2.0f),
                    (1.0f - (1.0f - croppedHeight.toFloat() / rotatedHeight) / 2.0f),
                    (1.0f - croppedWidth.toFloat() / normalizedRotation) / 2.0f,
                    (1.0f - croppedHeight.toFloat() / rotatedHeight) / 2.0f,
                    (1.0f - (1.0f - croppedWidth.toFloat() / normalizedRotation) / 2.0f),
                    (1.0f - croppedHeight.toFloat() / rotatedHeight) / 2.0f
                )

                // From here on, every texture uses the cropped size.
                normalizedRotation = croppedWidth
                rotatedHeight = croppedHeight

                val textureToCrop = sourceTexture
                val croppedTexture = fboAdapter.obtainTexture(croppedWidth, croppedHeight)

                fboAdapter.attachTexture(croppedTexture)
                filter?.setTextureCoords(textureCoords)
                filter?.drawTexture(textureToCrop.textureId)

                fboAdapter.bindFramebuffer()
                // The default coordinates are restored so that later draws with this filter sample
                // the whole texture.
                filter?.setTextureCoords(GlProgram.TEXTURE_COORDS)
                fboAdapter.releaseTexture(textureToCrop)

                sourceTexture = croppedTexture
            }

            val dslrModel = photoModel
            val hasSpecialEffects = dslrModel!!.hasSpecialCameraEffect()

            // 保存原始图片（如果有特殊效果）
            val rawImage: Bitmap? = if (hasSpecialEffects) {
                // The cropped frame is read to a bitmap before any beauty stage. It is returned as
                // the second result only for special camera effects.
                val texture = sourceTexture
                GlUtil.readTextureBitmap(
                    texture.textureId,
                    normalizedRotation,
                    rotatedHeight
                )
            } else {
                null
            }

            val textureForBeauty = sourceTexture
            val beautyTexture = fboAdapter.obtainTexture(
                normalizedRotation, rotatedHeight
            )

            fboAdapter.attachTexture(beautyTexture)

            // The matrices are reset and OUTPUT_MATRIX is applied. The same copy is repeated just
            // before readback.
            filter?.resetVertexMatrix()


            filter?.resetTextureMatrix()
            filter?.setTextureMatrix(GlUtil.OUTPUT_MATRIX)

            filter?.drawTexture(textureForBeauty.textureId)

            fboAdapter.bindFramebuffer()
            fboAdapter.releaseTexture(textureForBeauty)

            // 应用渲染器
            sourceTexture = beautyTexture
            // The raw image and previous texture left by an earlier capture are cleared, so they
            // are not reused for this photo.
            renderer.setRawImage(null)

            val previousTexture = renderer.getPreviousTexture()
            if (previousTexture != null) {
                GlContext.currentManager().releaseTexture(previousTexture)
                renderer.setPreviousTexture(null)
            }

            // 处理LUT和亮度
            sourceTexture = renderer.applyColorGrade(sourceTexture)

            // 锐化
            sourceTexture = renderer.applySharpen(sourceTexture)

            // 对比度
            sourceTexture = renderer.applyGrain(sourceTexture)

            // 色调
            sourceTexture = renderer.applyTint(sourceTexture)

            // 饱和度
            sourceTexture = renderer.applyHue(sourceTexture)

            renderer.readImageData(sourceTexture)
            // Image data and face data are taken from the color-graded frame, before makeup and
            // shape change it.
            renderer.processFace(sourceTexture, 0)

            val childModel = renderer.dslrModel
            if (childModel.cameraFlashModel.type !== FLASH_TYPE.NONE) {
                // The cache is created lazily and kept. Its textures are made here and freed after
                // the effects stage.
                if (renderer.detectionHolder == null) {
                    renderer.detectionHolder = TextureCache(renderer.fboAdapter)
                }
                renderer.detectionHolder!!.prepareTextures(sourceTexture)
            }

            // 美颜参数处理
            val adjustedBeautyArgs = renderer.adjustBeautyArgs(
                childModel.beautyCustomArgs, false, false
            )

            // The capture path uses the same makeup, beauty and shape order as the preview, but
            // runs it whatever the beauty values are.
            sourceTexture = renderer.applyMakeup(sourceTexture, adjustedBeautyArgs.first)
            sourceTexture = renderer.applyBeauty(
                sourceTexture, adjustedBeautyArgs.first, adjustedBeautyArgs.second
            )
            sourceTexture = renderer.applyShape(
                sourceTexture, adjustedBeautyArgs.first, adjustedBeautyArgs.second
            )

            sourceTexture = renderer.applyTertiaryLut(sourceTexture)
            sourceTexture = renderer.applyChainFilter(sourceTexture)
            sourceTexture = renderer.applyStyle(sourceTexture)

            // 闪烁效果
            val flashModel = childModel.cameraFlashModel
            // Flash is applied only when a flash type is set and a face processor exists.
            if (flashModel.type !== FLASH_TYPE.NONE &&
                renderer.faceProcessor != null
            ) {
                if (renderer.flashRenderer == null) {
                    renderer.flashRenderer = FlashRenderer(renderer.fboAdapter)
                }
                // The model is copied into the flash renderer on every capture, so settings
                // changed between captures take effect.
                renderer.flashRenderer!!.flashModel.copyValueFrom(flashModel)
                // The cache textures may be null if the readback or the worker produced no bitmap.
                sourceTexture = renderer.flashRenderer!!.applyFlash(
                    sourceTexture,
                    renderer.faceProcessor!!.uid,
                    renderer.detectionHolder?.tallaTo,
                    renderer.detectionHolder?.blurredTexture
                )
            }

            // 缩放
            if (renderer.coordFilter == null) {
                renderer.coordFilter = PassthroughProgram()
            }

            // scale is clamped to at least 1. For example, with scale 2 this gives 0.5, so bounds
            // run from 0.25 to 0.75 and the middle half is enlarged to full size. Any scale of 1
            // or less samples the full frame.
            val scale =
                1.0f / childModel.scale.coerceAtLeast(1.0f)
            val upperBound = (1.0f + scale) / 2.0f
            val lowerBound = (1.0f - scale) / 2.0f

            // The renderer's own array is overwritten in place on every capture.
            val coords = renderer.texCoords
            coords[0] = lowerBound
            coords[1] = upperBound
            coords[2] = upperBound
            coords[3] = upperBound
            coords[4] = lowerBound
            coords[5] = lowerBound
            coords[6] = upperBound
            coords[7] = lowerBound

            renderer.coordFilter!!.resetTextureCoords()
            renderer.coordFilter!!.setTextureCoords(coords)

            val fboManager = renderer.fboAdapter
            val textureForCoordFilter = sourceTexture

            val coordsTexture = fboManager.obtainTexture(
                textureForCoordFilter.width,
                textureForCoordFilter.height
            )

            fboManager.attachTexture(coordsTexture)
            renderer.coordFilter!!.drawTexture(textureForCoordFilter.textureId)

            fboManager.bindFramebuffer()
            // The input is released through the texture itself rather than through the pool.
            textureForCoordFilter.release()

            sourceTexture = coordsTexture

            sourceTexture = renderer.applyEffects(sourceTexture, false, false)

            // The face textures are needed only by the flash pass, so they are freed after the
            // effects stage.
            renderer.detectionHolder?.releaseTextures()

            // 绘制到最终输出纹理
            val originalTexture = sourceTexture

            // The final copy goes back into the capture pool at the cropped size, ready for
            // readback.
            val outputTexture = fboAdapter.obtainTexture(
                normalizedRotation, rotatedHeight
            )

            fboAdapter.attachTexture(outputTexture)

            filter?.resetVertexMatrix()

            filter?.resetTextureMatrix()
            filter?.setTextureMatrix(GlUtil.OUTPUT_MATRIX)

            filter?.drawTexture(originalTexture.textureId)

            fboAdapter.bindFramebuffer()
            fboAdapter.releaseTexture(originalTexture)

            try {
                // The readback allocates a full-size bitmap and may run out of memory.
                val keepRawImage = dslrModel!!.hasSpecialCameraEffect()
                val processedBitmap =
                    GlUtil.readTextureBitmap(
                        outputTexture.textureId,
                        normalizedRotation,
                        rotatedHeight
                    )
                fboAdapter.releaseTexture(outputTexture)

                if (keepRawImage) {
                    // The raw bitmap is passed only when a special camera effect is active.
                    resultPair.accept(processedBitmap, rawImage)
                } else {
                    resultPair.accept(processedBitmap, null)
                }
            } catch (_: OutOfMemoryError) {
                // On out-of-memory, the texture is freed and (null, null) is reported instead of
                // throwing.
                fboAdapter.releaseTexture(outputTexture)
                resultPair.accept(null, null)
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun renderPhotoResult(
        inputTexture: Int, width: Int, height: Int,
        photoResult: PhotoResult, callback: Consumer<Bitmap>
    ) {
        // This path makes no bitmap: the input is deleted and the callback receives null.
        GlUtil.deleteTexture(inputTexture)
        callback.accept(null)
    }

    /**
     * Creates the preview pool, filter and renderer that renderPreview and getFboAdapter
     * dereference.
     */
    override fun clear() {
        previewFboAdapter = FramebufferManager()
        previewFilter = PassthroughProgram()
        previewRenderer = PreviewRenderer(previewFboAdapter!!)
    }

    /**
     * Creates the capture pool, filter and chain. The chain shares the capture pool.
     */
    override fun resume() {
        photoFboAdapter = FramebufferManager()
        photoFilter = PassthroughProgram()
        flashRenderer = FlashPhotoRenderer(photoFboAdapter!!)
    }

    /**
     * After this, renderPhoto reports (null, null) until resume runs again.
     */
    override fun pause() {
        flashRenderer?.release()
        flashRenderer = null

        photoFilter?.release()
        photoFilter = null

        photoFboAdapter?.releaseFramebuffer()
        photoFboAdapter = null
    }

    /**
     * Frees only the preview side; the capture side is freed by pause.
     */
    override fun release() {
        previewFilter?.release()
        previewFilter = null

        previewRenderer?.release()
        previewRenderer = null

        previewFboAdapter?.releaseFramebuffer()
        previewFboAdapter = null
    }


    override fun updatePreviewModel(model: AbstractRenderModel) {
        // The cast throws if the model is not a DslrCameraRenderModel.
        previewRenderer?.updateLuts(model as DslrCameraRenderModel)
    }

    override fun setModel(model: AbstractRenderModel) {
        // This throws if photoModel has not been set beforehand.
        photoModel!!.copyFrom(model as DslrCameraRenderModel)
    }

    override fun updateCaptureModel(model: AbstractRenderModel) {
        // Luts are updated only while the capture chain exists.
        flashRenderer?.updateLuts(model as DslrCameraRenderModel)
    }

    override fun getCurrentParams(): AbstractRenderModel? {
        return photoModel
    }

    override fun getFboAdapter(): FramebufferManager {
        // Returns the preview pool, not the capture pool.
        return previewFboAdapter!!
    }

    /**
     * rotatedWidth and rotatedHeight are the output size. For a 90-degree turn, callers pass the
     * input's height and width.
     */
    fun rotateTexture(
        rotationDegree: Int,
        currentTexture: GlTexture,
        rotatedWidth: Int,
        rotatedHeight: Int,
        fboAdapter: FramebufferManager
    ): CachedTexture {
        // The retain here is matched by the release below, so the caller still holds the input and
        // releases it itself.
        currentTexture.retain()
        val filter = previewFilter
        val rotatedTexture = fboAdapter.obtainTexture(rotatedWidth, rotatedHeight)

        fboAdapter.attachTexture(rotatedTexture)

        filter?.setTextureMatrix(GlUtil.rotationMatrix(rotationDegree))
        filter?.drawTexture(currentTexture.textureId)

        fboAdapter.bindFramebuffer()

        filter?.setTextureMatrix(GlUtil.copyMatrix(GlUtil.IDENTITY_MATRIX))

        fboAdapter.releaseTexture(currentTexture)

        return rotatedTexture
    }
}
