/*
 * Renders the chosen watermark onto a bitmap on the GPU and offers two collection helpers.
 * applyWatermark uploads the bitmap as a texture, runs the renderer picked by
 * WatermarkPrefs.watermarkId into a frame buffer, and reads the result back. On the Lifecycle
 * side, each added listener is started at once and never stopped.
 */
package app.prefs

import android.graphics.Bitmap
import app.watermark5.BaseWatermarkRenderer
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.common.base.Predicate
import com.weltetec.frame.params.watermark.WatermarkParams
import gl2.BaseTexture
import gl2.FrameBuffer
import gl2.Texture2D
import util.DrmHelper
import watermark.render.WatermarkEffect
import watermark2.WatermarkBarRenderer
import watermark3.WatermarkRenderer
import java.util.NoSuchElementException

class WatermarkBitmapProcessor : Lifecycle {
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    companion object {
        @JvmStatic
        fun applyWatermark(withoutWatermarkBm: Bitmap, watermarkParams: WatermarkParams): Bitmap? {
            // The uploaded texture is copied and destroyed right away, so only sourceTexture needs
            // cleanup below.
            val texture = Texture2D.fromBitmap(withoutWatermarkBm)!!
            val sourceTexture = texture.copyTexture(true)!!
            texture.destroy()
            try {
                // Ids w1, w2, w3 and w14 each pick a renderer class. Any other id yields null, and
                // the method then returns null.
                val frameBuffer = when (WatermarkPrefs.watermarkId) {
                    "w1" -> BaseWatermarkRenderer.renderWith(sourceTexture, watermarkParams, WatermarkBarRenderer::class.java)
                    "w2" -> BaseWatermarkRenderer.renderWith(sourceTexture, watermarkParams, WatermarkEffect::class.java)
                    "w3" -> BaseWatermarkRenderer.renderWith(sourceTexture, watermarkParams, app.watermark9.WatermarkRenderer::class.java)
                    "w14" -> BaseWatermarkRenderer.renderWith(sourceTexture, watermarkParams, WatermarkRenderer::class.java)
                    else -> null
                }
                // Nested finally blocks free the color copy, the frame buffer and the source
                // texture, in that order, on return, on a null result or on an exception.
                try {
                    val colorCopy = frameBuffer?.colorAttachment?.copyTexture(true) ?: return null
                    try {
                        return colorCopy.toBitmap()
                    } finally {
                        (colorCopy as BaseTexture).destroy()
                    }
                } finally {
                    frameBuffer?.let { FrameBuffer.destroyFrameBuffer(it) }
                }
            } finally {
                (sourceTexture as BaseTexture).destroy()
            }
        }

        @JvmStatic
        fun lastElement(iterable: Iterable<Any?>): Any? {
            // Lists take the element from the end through DrmHelper and throw
            // NoSuchElementException when empty. Other iterables are walked to the end, and an
            // empty one makes the first next() throw.
            when (iterable) {
                is List<Any?> -> if (iterable.isNotEmpty()) return DrmHelper.elementFromEnd(iterable, 1) else throw NoSuchElementException()
                else ->  {
                    val iterator = iterable.iterator()
                    var result: Any?
                    do {
                        result = iterator.next()
                    } while (iterator.hasNext())
                    return result
                }
            }
        }

        @JvmStatic
        fun <T> removeMatchingInRange(list: MutableList<T>, predicate: Predicate<in T>, start: Int, end: Int) {
            // Both loops run from high index to low, so each removal leaves the indices still to
            // visit in place. Entries after end are removed only if they match; then every index
            // from end-1 down to start is removed. With 6 items, start 1 and end 3, indices 5 and
            // 4 are tested and 2 and 1 are removed.
            for (i in (list.size - 1) downTo end + 1) {
                if (predicate.apply(list[i])) list.removeAt(i)
            }
            for (i in (end - 1) downTo start) list.removeAt(i)
        }
    }
}
