package app.beauty.render

import android.graphics.Bitmap
import app.dslr.render.AbstractRenderModel
import app.func.BitmapPairConsumer
import app.gl6.FramebufferManager
import app.gl6.TextureCache.CachedTexture
import com.weltetec.ccd.model.camera.PhotoResult
import pool.Consumer

/**
 * Render contract for the edit screen. renderPhoto delivers a pair of bitmaps to its callback,
 * renderPhotoResult a single bitmap. resume, pause and release manage the renderer's lifecycle.
 */
interface EditRenderer {
    fun getFboAdapter(): FramebufferManager
    fun getCurrentParams(): AbstractRenderModel
    fun updateParams(model: AbstractRenderModel)
    fun setParams(model: AbstractRenderModel)
    fun restoreParams(model: AbstractRenderModel)
    fun clear()
    fun renderPhoto(width: Int, height: Int, oRientation: Int
                    , photoResult: PhotoResult, cb: BitmapPairConsumer<Bitmap, Bitmap>)
    fun renderPhotoResult(width: Int, height: Int, oRientation: Int
                    , photoResult: PhotoResult, cb: Consumer<Bitmap>)

    fun renderTexture(
        inputTexture: CachedTexture,
        width: Int,
        height: Int,
        screenOrientation: Int
    )

    fun resume()
    fun pause()
    fun release()
}
