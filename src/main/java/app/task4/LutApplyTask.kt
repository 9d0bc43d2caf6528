/*
 * Mode 0 destroys the exporter's video exporter and passes the output path, or null on failure, to
 * an optional consumer. Mode 1 renders a sample asset through an imported LUT in two GL passes
 * onto a 180×180 texture, saves it as PNG to outputPath and reports the outcome to a Boolean
 * callback. The constructor used fixes mode, and with it how owner, payload and handler are cast
 * in run, so those casts hold only for objects built by these constructors.
 */
package app.task4

import gl.util.GlUtil
import android.graphics.Bitmap
import android.opengl.GLES20
import app.bitmap.BitmapUtil
import app.blur.QuadRenderer
import app.filter4.IntensityProgram
import app.ixvatec.ImportedLutThumbnailContext
import app.gl6.GlContext
import app.media4.ExportResult
import image.BitmapUtils
import pool.Consumer

/**
 * Runs one of two deferred jobs, chosen by [mode]: handing an export result to its
 * callback, or rendering the thumbnail of an imported LUT.
 */
class LutApplyTask : Runnable {

    /**
     * Set to 1 by the LUT constructor and 0 by the export constructor; run treats any non-zero
     * value as the LUT job.
     */
    @JvmField
    val mode: Int

    @JvmField
    val owner: Any

    @JvmField
    val payload: Any

    /**
     * Holds either a nullable Consumer<String> or a (Boolean) -> Unit, depending on mode.
     */
    @JvmField
    val handler: Any?

    @JvmField
    val outputPath: String

    constructor(lut: ImportedLutThumbnailContext, lutBitmap: Bitmap,
                outputPath: String, callback: (Boolean) -> Unit) {
        mode = 1
        owner = lut
        payload = lutBitmap
        this.outputPath = outputPath
        handler = callback
    }

    constructor(adapter: MediaExporter, result: ExportResult,
                callback: Consumer<String>?, outputPath: String) {
        mode = 0
        owner = adapter
        payload = result
        handler = callback
        this.outputPath = outputPath
    }

    override fun run() {
        when (mode) {
            0 -> {
                val (adapter, result, callback) = Triple(
                    (owner as MediaExporter),
                    payload as ExportResult,
                    handler as Consumer<String?>?
                )
                // The exporter is destroyed and cleared before the callback runs, so the consumer
                // never sees the adapter still holding it.
                val exporter = adapter.videoExporter
                if (exporter != null) {
                    exporter.destroy()
                    adapter.videoExporter = null
                }
                // Only result code 1000 yields the path; every other code yields null.
                if (result.code == 1000) {
                    callback?.accept(outputPath)
                } else {
                    callback?.accept(null)
                }
            }
            else -> {
                val (lut, lutBitmap, callback) = Triple(
                    (owner as ImportedLutThumbnailContext),
                    payload as Bitmap,
                    handler as (Boolean) -> Unit
                )
                val texPool = lut.environment.getContext()
                // Applies the LUT to the bundled sample image and writes the
                // result to outputPath.
                val lutTex = texPool.obtainTex(
                    lutBitmap.width, lutBitmap.height, "LogoOrigImageTexDecodeNode_lut_temp")
                lutTex.load(lutBitmap)
                val imgBitmap = BitmapUtil.decodeAssetFileLimit(
                    Integer.MAX_VALUE, "tune/lut/lut.webp")!!
                val imgTex = texPool.obtainTex(
                    imgBitmap.width, imgBitmap.height, "LogoOrigImageTexDecodeNode_img_temp")
                imgTex.load(imgBitmap)
                // The bitmap can be recycled here because its pixels were already uploaded to
                // imgTex.
                imgBitmap.recycle()
                try {
                    // Program and renderer are created on first use and kept on the LUT context
                    // for later thumbnails.
                    if (lut.lutModel == null) {
                        lut.lutModel = IntensityProgram()
                    }
                    lut.lutModel?.intensity = 1.0f
                    if (lut.thumbnailController == null) {
                        lut.thumbnailController = QuadRenderer()
                    }
                    // This texture is attached as the target of the first pass, which draws the
                    // sample through the LUT.
                    val filteredTex = GlContext.currentManager().obtainTexture(180, 180)
                        .also { GlContext.currentManager().attachTexture(it) }
                    lut.lutModel?.drawFrame(imgTex.id(), lutTex.id())
                    GlContext.currentManager().bindFramebuffer()

                    // The second pass copies the filtered texture into bigTex with the identity
                    // matrix.
                    val bigTex = GlContext.currentManager().obtainTexture(180, 180)
                    GlContext.currentManager().attachTexture(bigTex)
                    lut.thumbnailController?.draw(filteredTex.textureId, null,
                        GlUtil.IDENTITY_MATRIX)
                    GlContext.currentManager().bindFramebuffer()
                    // glFinish makes sure both passes have completed before the pixels are read
                    // back.
                    GLES20.glFinish()
                    BitmapUtils.saveAsPng(bigTex.readBitmap(), outputPath)
                    BitmapUtils.saveAsPng(bigTex.readBitmap(), outputPath)
                    val ok = BitmapUtils.saveAsPng(bigTex.readBitmap(), outputPath)
                    texPool.recycleTex(imgTex)
                    texPool.recycleTex(lutTex)
                    callback(ok)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(false)
                }
            }
        }
    }
}
