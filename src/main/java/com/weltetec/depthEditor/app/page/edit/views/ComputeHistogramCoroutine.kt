/*
 * Counts the red, green and blue values of a bitmap, scaled to fit 200 by 200, into one 768-bin
 * array and gives the result to an EditHistogramView. The counting runs in the caller's coroutine
 * context, and only the view update switches to Dispatchers.Main. Counts equal to the view's
 * previousData end the run with true to finishConsumer. New counts replace previousData and go on
 * through PostHistogramCoroutine.
 */
package com.weltetec.depthEditor.app.page.edit.views

import android.graphics.Bitmap
import app.view.layout.BitmapUtils
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pool.Consumer
import app.bitmap.BitmapUtil

class ComputeHistogramCoroutine(
    private val bitmap: Bitmap?,
    private val finishConsumer: Consumer<Boolean>?,
    private val view: EditHistogramView
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!BitmapUtils.isValid(bitmap)) {
            if (null != finishConsumer) {
                finishConsumer.accept(true)
                return
            }
            return
        }
        val tmpBitmap: Bitmap
        try {
            // A null result from scaleToFit fails the !! check, and that or any other exception
            // ends the run with true, as an invalid bitmap does.
            tmpBitmap = BitmapUtil.scaleToFit(bitmap, 200.0, 200.0, true)!!
        } catch (e: Exception) {
            if (null != finishConsumer) {
                finishConsumer.accept(true)
                return
            }
            return
        }
        // Red, green and blue channel counts, 256 bins each.
        val data = if (!BitmapUtils.isValid(tmpBitmap)) {
            null
        } else {
            val width = tmpBitmap.width
            val height = tmpBitmap.height
            val pixels = IntArray(width * height)
            val counts = IntArray(768)
            tmpBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val color = pixels[y * width + x]
                    // Alpha is ignored. For 0xFF336699, red 51 goes to bin 51, green 102 to bin
                    // 358 and blue 153 to bin 665.
                    counts[color shr 16 and 0xff]++
                    counts[(color shr 8 and 0xff) + 256]++
                    counts[(color and 0xff) + 512]++
                }
            }
            counts
        }
        withContext(Dispatchers.Main) {
            view.histogramData = data
            // A null result also equals a null previousData, so that case stops here too.
            if (Arrays.equals(
                    view.histogramData,
                    view.previousData
                )
            )  /* 上一次计算的数据与这次参数相同, 不计算了 */ {
                BitmapUtils.recycle(
                    tmpBitmap
                )
                if (null != finishConsumer) {
                    finishConsumer.accept(true)
                    return@withContext
                }
                return@withContext
            }
            view.previousData = view.histogramData
            BitmapUtils.recycle(tmpBitmap)
            PostHistogramCoroutine(
                view,
                finishConsumer
            ).invoke(this)
        }
    }
}
