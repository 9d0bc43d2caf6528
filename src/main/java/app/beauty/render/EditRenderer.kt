package app.beauty.render

import android.graphics.Bitmap
import app.dslr.render.AbstractRenderModel
import app.func.BitmapPairConsumer
import app.gl6.FramebufferManager
import app.gl6.TextureCache.CachedTexture
import com.weltetec.ccd.model.camera.PhotoResult
import pool.Consumer

/**
 * Render contract for the camera preview renderers. renderPhoto renders the shot in the input
 * texture and delivers a pair of bitmaps to its callback, renderPhotoResult a single bitmap.
 * updatePreviewModel feeds the preview, updateCaptureModel the photo pass, setModel the kept
 * model. resume, pause and release manage the renderer's lifecycle.
 */
interface EditRenderer {
    fun getFboAdapter(): FramebufferManager
    fun getCurrentParams(): AbstractRenderModel?
    fun updatePreviewModel(model: AbstractRenderModel)
    fun updateCaptureModel(model: AbstractRenderModel)
    fun setModel(model: AbstractRenderModel)
    fun clear()
    fun renderPhoto(textureId: Int, width: Int, height: Int
                    , photoResult: PhotoResult, cb: BitmapPairConsumer<Bitmap, Bitmap>)
    fun renderPhotoResult(textureId: Int, width: Int, height: Int
                    , photoResult: PhotoResult, cb: Consumer<Bitmap>)

    fun renderPreview(
        inputTexture: CachedTexture,
        width: Int,
        height: Int,
        rotation: Int
    )

    fun resume()
    fun pause()
    fun release()
}
