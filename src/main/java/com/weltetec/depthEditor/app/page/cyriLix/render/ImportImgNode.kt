/*
 * Import node that loads an image file into a GPU texture for the pipeline. process looks up media
 * info, decodes the bitmap under a pixel limit derived from the maximum dimension, and redraws it
 * through an offscreen framebuffer when flipped is set. It then uploads the bitmap and stores a
 * scaled copy in ImportImgState. submitFile queues the location and flag through a condition and
 * setter pair. If the state holds no texture afterwards, the pipeline is terminated with a
 * failure.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles.ProcessContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.dispatch6.RenderParams
import gl2.FrameBuffer
import gl2.Texture
import gl2.Texture2D
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.util.image.ImageSizes
import app.geometry.GeometryUtils
import app.media5.MediaInfo
import app.media5.MediaType2
import app.media.ImageCache
import pool.DetectResult2
import process.BaseProcessNode
import process.RenderNodeState
import java.io.IOException
import kotlin.math.max

internal class ImportImgNode(context: ProcessContext) :
    BaseProcessNode<RenderNodeState>(context, "CyriLixImportImgNode") {
    var fileLocation: FileLocation? = null
    private val outputFactory = ImportImgState()
    var flipped: Boolean = false

    override fun createOutput(): RenderNodeState {
        return outputFactory
    }

    override fun onRelease() {
    }

    fun submitFile(fileLocation: FileLocation, flip: Boolean) {
        requestAsync("CyriLixImportImgNode", ImportCondition(
            this, fileLocation, flip),
            ImportSetter(this, fileLocation, flip)
        )
    }

    override fun process(params: RenderParams): PipelineResult {
        val outputSize = IntArray(2)
        // Media info for fileLocation comes from the shared cache and is stored on the output
        // state before decoding; a null result throws at info!! below.
        val info = ImageCache.Holder.INSTANCE.getMediaInfo(
            MediaType2.STATIC_IMAGE,
            fileLocation,
            Long.MAX_VALUE
        )

        (getOutput() as ImportImgState).mediaInfo = info

        val fitSize = GeometryUtils.fitSize(
            info!!.width.toFloat(), info.height.toFloat(),
            ImageSizes.getMaxDimension()
        )
        // Each side is at least 1, so a fitted 3000 x 2000 gives a decode limit of 3000 * 2000 =
        // 6,000,000 pixels.
        outputSize[0] = max(1.0, fitSize.width.toDouble()).toInt()
        outputSize[1] = max(1.0, fitSize.height.toDouble()).toInt()
        val imagePixelCount: Int = outputSize[0] * outputSize[1]
        var rawBmp: Bitmap?
        val kind: Int = info.fileFrom
        val imgPath: String? = info.filePath
        // fileFrom 0 uses decodeFileLimit; any other value uses decodeAssetFileLimit, where an
        // IOException is logged and leaves rawBmp null.
        rawBmp = if (kind == 0) {
            BitmapUtil.decodeFileLimit(imagePixelCount, imgPath, true)
        } else {
            try {
                BitmapUtil.decodeAssetFileLimit(imagePixelCount, imgPath)
            } catch (e: IOException) {
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e)
                null
            }
        }
        // A null bitmap skips the upload, so the final check depends on whether the state already
        // holds a texture.
        if (rawBmp != null) {
            var outputBmp: Bitmap? = rawBmp
            if (this.flipped) {
                // Draw the bitmap through an offscreen framebuffer and read it back
                val detectResult = DetectResult2()
                // The offscreen framebuffer matches the bitmap's size.
                val colorTex =
                    FrameBuffer.createWithColorTexture(outputBmp.width, outputBmp.height)!!
                colorTex.bind2()
                detectResult.draw(outputBmp, false)
                colorTex.unbind()
                detectResult.release()
                // The original bitmap is recycled once drawn, and outputBmp becomes the read-back
                // copy.
                outputBmp.recycle()
                outputBmp = colorTex.readBitmap()
                val sharedColorTex = colorTex.attachedTexture
                // The attached texture is destroyed separately, before the framebuffer itself.
                sharedColorTex?.destroy()
                colorTex.destroy()
            }

            val fileTex = Texture2D()
            // Empty RGBA byte storage is allocated at the bitmap size; if allocation fails, the
            // bitmap is recycled and nothing is stored.
            val allocated = fileTex.allocate(
                outputBmp!!.width, outputBmp.height,
                null, GLES20.GL_RGBA, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE
            )
            if (!allocated) {
                outputBmp.recycle()
            } else {
                try {
                    fileTex.uploadBitmap(outputBmp)
                    val texSize = fileTex.textureSize
                    // The scaled copy is requested with the uploaded texture's full pixel count,
                    // and only that copy is kept; fileTex and the bitmap are freed in finally even
                    // if upload or scaling throws.
                    val scaledTex = fileTex.createScaled(
                        texSize.width * texSize.height,
                        true
                    )
                    outputFactory.texture = scaledTex
                } finally {
                    outputBmp.recycle()
                    fileTex.destroy()
                }
            }
        }
        if ((getOutput() as ImportImgState).texture == null) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(
                RuntimeException("Output Tex==null!!!")
            )
        }

        return PipelineResult.PipelineResultFactory.createResultOk()

    }

    /**
     * Output state holding the imported texture and its media info; release destroys the texture
     * and clears both fields.
     */
    class ImportImgState : RenderNodeState() {
        var texture: Texture? = null
        var mediaInfo: MediaInfo? = null
        override fun release() {
            texture?.destroy()
            texture = null
            mediaInfo = null
        }
    }
}
