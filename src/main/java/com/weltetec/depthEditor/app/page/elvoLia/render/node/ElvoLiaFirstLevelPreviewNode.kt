/*
 * Draws a preview: the current frame and a stored image are combined by a beauty program into an
 * offscreen texture the size of the image, and that texture is placed into the target framebuffer
 * using the position model, margins and background colour. The image file is decoded and copied
 * into a GL texture on the first render. It stays in bitmapBuffer until onRelease destroys it. The
 * programs and the framebuffer manager are created lazily inside render.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import beauty.BeautyProgram
import app.camera.callback.TaskRunnable
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import app.gl.filter5.PassthroughProgram
import gl2.Framebuffer
import gl2.Texture
import gl2.Texture2D
import preview.BaseRenderNode
import render.gl.PositionTransformRenderer
import app.dorvatix.TrueSupplier
import app.gl6.FramebufferManager
import app.gl6.GlTexture

class ElvoLiaFirstLevelPreviewNode(processContext: ElvoLiaProcessContext) : BaseRenderNode(processContext, "ElvoLiaFirstLevelPreviewNode") {

    /**
     * Render returns at once while this is null; otherwise its id is the beauty program's first
     * texture.
     */
    var frameInput: Texture? = null

    var viewWidth = 0
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0


    var beautyProgram: BeautyProgram? = null
    var passthroughProgram: PassthroughProgram? = null

    var framebufferManager: FramebufferManager? = null
    var imagePath: String? = null
    var bitmapBuffer: Texture2D? = null

    val positionModel = PositionTransformModel()

    /**
     * Copied into the beauty program before every draw, so a change shows on the next render.
     */
    var strength = 0.5f
    /**
     * Texture coordinates spanning the whole source from (0,0) to (1,1); loadImageFile sets them
     * for its copy and resets them afterwards.
     */
    val uvCoords = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)


    val backgroundColor = Color.parseColor("#19191B")


    override fun render(writeFb: Framebuffer) {
        if (frameInput == null) return
        ensureProcessors()


        // The image is loaded only once, and imagePath must be non-null then or the !! throws.
        // Later changes to imagePath are ignored while bitmapBuffer is set.
        bitmapBuffer = bitmapBuffer ?: loadImageFile(imagePath!!)

        bitmapBuffer!!.let { buffer ->
            val resultTexture = framebufferManager!!.obtainTexture(buffer.size().width, buffer.size().height)
            framebufferManager!!.attachTexture(resultTexture)
            beautyProgram!!.strength = strength
            beautyProgram!!.drawWith(frameInput!!.id(), buffer.textureId[0])

            framebufferManager!!.bindFramebuffer()

            // Wraps the result's id so that PositionTransformRenderer can read it as a Texture2D.
            val origin = Texture2D.wrap(resultTexture.textureId, resultTexture.width, resultTexture.height)


            // 将结果绘制到目标帧缓冲区
            PositionTransformRenderer.drawPositionTransform(writeFb, origin, viewWidth,
                marginLeft, writeFb.width - marginRight, writeFb.height - marginTop,
                positionModel, backgroundColor)

            framebufferManager!!.releaseTexture(resultTexture)
        }
    }

    fun loadImageFile(imagePath: String): Texture2D? {
        val bitmap = BitmapFactory.decodeFile(imagePath)

        bitmap?.let {
            // The decoded bitmap is recycled right after upload, since only the GL texture is used
            // from here on.
            val originTexture = Texture2D.fromBitmap(bitmap)
            bitmap.recycle()

            val size = originTexture.textureSize
            val emptyBitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            val emptyTexture = Texture2D.fromBitmap(emptyBitmap)
            emptyBitmap.recycle()

            // A blank texture of the same size receives the source through the passthrough
            // program. That copy is what gets returned, and the first upload is destroyed.
            val targetTexture = GlTexture.createPersistent(emptyTexture.textureId[0], emptyTexture.textureSize.width, emptyTexture.textureSize.height)
            framebufferManager!!.attachTexture(targetTexture)
            passthroughProgram!!.setTextureCoords(uvCoords)
            passthroughProgram!!.drawTexture(originTexture.textureId[0])
            passthroughProgram!!.resetTextureCoords()

            framebufferManager!!.bindFramebuffer()

            originTexture.destroy()

            return emptyTexture
        }

        // Reached when BitmapFactory cannot decode the file.
        return null
    }

    fun ensureProcessors() {
        if (beautyProgram == null) {
            beautyProgram = BeautyProgram()
        }

        if (passthroughProgram == null) {
            passthroughProgram = PassthroughProgram()
        }

        if (framebufferManager == null) {
            framebufferManager = FramebufferManager()
        }
    }

    fun scheduleSubmit(content: String) {
        requestAsync("submitData",
                TrueSupplier(),
            TaskRunnable(21, this, content))
    }

    /**
     * Every object is nulled, so the next render rebuilds them through ensureProcessors and
     * reloads the image.
     */
    override fun onRelease() {
        super.onRelease()
        beautyProgram?.release()
        beautyProgram = null
        framebufferManager?.releaseFramebuffer()
        framebufferManager = null
        passthroughProgram?.release()
        passthroughProgram = null
        bitmapBuffer?.destroy()
        bitmapBuffer = null
    }
}
