/*
 * Builds two textures from a frame for the flash pass. The frame is read to a bitmap, and a single
 * worker thread turns it into another bitmap while the calling thread waits. That bitmap is then
 * rendered twice through an AdjustRenderer, once without blur and once with it. prepareTextures
 * fills tallaTo and blurredTexture, and releaseTextures frees them.
 */
package app.beauty.render

import android.graphics.Bitmap
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import dispatch.DispatchRunnable
import app.threads.NamedThreadFactory
import app.view.layout.BitmapUtils
import filter.AdjustRenderer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

internal class TextureCache(val fboAdapter: FramebufferManager) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(1))
    var blurProcessor: AdjustRenderer? = null
    var tallaTo: CachedTexture? = null
    var blurredTexture: CachedTexture? = null

    fun prepareTextures(textureIn: GlTexture) {
        val imagePixel = textureIn.readBitmap() ?: return

        val holder = Ref.ObjectRef<Bitmap?>()
        val countDownLatch = CountDownLatch(1)
        // The caller blocks on the latch until the worker counts it down. An interrupt is rethrown
        // as a RuntimeException.
        executor.execute(DispatchRunnable(holder, 3, imagePixel, countDownLatch))
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
        // If the worker left no bitmap, no textures are made.
        val bitmap = holder.element ?: return

        val tempTexture = GlTexture(bitmap)
        // The bitmap is recycled once it has been uploaded to a texture.
        BitmapUtils.recycle(bitmap)
        this.tallaTo = this.createTexture(tempTexture, false)
        this.blurredTexture = this.createTexture(tempTexture, true)
        tempTexture.release()
    }

    fun releaseTextures() {
        this.tallaTo?.release()
        this.blurredTexture?.release()
        this.tallaTo = null
        this.blurredTexture = null
    }

    fun createTexture(textureIn: GlTexture, blur: Boolean): CachedTexture {
        val cache = this.fboAdapter.obtainTexture(textureIn.width, textureIn.height)
        this.fboAdapter.attachTexture(cache)
        if (this.blurProcessor == null) {
            this.blurProcessor = AdjustRenderer(0)
        }
        // The shared processor is created on first use. The blur flag chooses between the plain
        // and blurred output.
        this.blurProcessor!!.render(textureIn, blur)
        this.fboAdapter.bindFramebuffer()
        return cache
    }
}
