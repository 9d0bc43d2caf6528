/*
 * Builds a contrast-remapped grayscale copy of the chosen image off the main thread. It decodes
 * the page context's imageUri and normalizes one channel to 0..1. It then fits a two-cluster
 * Gaussian mixture to a 256x256 downscale to find a threshold, and compresses every value above
 * that threshold with a sigmoid whose steepness comes from progress. The result, or null on a
 * missing URI or any failure, is handed to the consumer on the main thread.
 */
package com.weltetec.depthEditor.app.page.depthoptimizationtest

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.context.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.core.TermCriteria
import org.opencv.imgproc.Imgproc
import org.opencv.ml.EM
import pool.Consumer
import scope.PrjFileHelper
import app.beauty.preset.MiscUtils
import kotlin.math.exp
import kotlin.math.max

fun DepthOptimizationTestPageContext.getOptimizationBitmap(consumer: Consumer<Bitmap>) {
    if (imageUri == null) {
        // With no image chosen, the consumer is called at once on the caller's thread.
        consumer.accept(null)
    } else {
        PrjFileHelper.newMainScope().launch(Dispatchers.IO) {
            MiscUtils.logError(
                "getOptimizationBitmap: thread1 ", Thread.currentThread().name,
                "TAG"
            )
            val activity = activity!!
            val contentResolver = activity.contentResolver
            val bitmap = try {
                val imageUri = imageUri!!
                val inputStream = contentResolver.openInputStream(imageUri)
                val decoded = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()
                decoded ?: throw IllegalStateException("Bitmap could not be decoded")
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    MiscUtils.logError(
                        "getOptimizationBitmap: thread2 ", Thread.currentThread().name,
                        "TAG"
                    )
                    consumer.accept(null)
                }
                // Ends the coroutine so no later step runs without a bitmap.
                return@launch
            }
            val width = bitmap.width
            val height = bitmap.height
            //算brightness
            val bitmapAbc = IntArray(width * height)
            bitmap.getPixels(bitmapAbc, 0, width, 0, 0, width, height)
            var min = Int.MAX_VALUE.toFloat()
            var max = 0f
            bitmapAbc.forEach {
                // Takes bits 16 to 23 of each ARGB pixel, the red byte.
                val bright = 0xff and (it shr 16)
                bright.toFloat().let {
                    if (it < min) min = it
                    if (it > max) max = it
                }
            }
            // Min-max scaling: with min 10 and max 210, a byte of 110 maps to about 0.5; the 1e-6
            // keeps a single-color image from dividing by zero.
            val brightnessArr = DoubleArray(bitmapAbc.size) {
                (((bitmapAbc[it] shr 16 and 0xff) - min) / (max - min + 1e-6)).toFloat().toDouble()
            }
            //算阈值
            val context: Context = AppInfo.appContext
            val threshold: Double = try {
                val mat = Mat(height, width, CvType.CV_32FC1)
                mat.put(0, 0, *brightnessArr.copyOf(bitmapAbc.size))
                val result = Mat()
                Imgproc.resize(mat, result, Size(256.0, 256.0))
                // EM wants one sample per row, so the 256x256 floats are copied into a 65536x1
                // column.
                val s = Mat(256 * 256, 1, CvType.CV_32FC1)
                val f = FloatArray(256 * 256)
                result.get(0, 0, f)
                s.put(0, 0, f)
                val em = EM.create()
                em.setClustersNumber(2)
                em.setCovarianceMatrixType(EM.COV_MAT_DIAGONAL)
                em.setTermCriteria(TermCriteria(TermCriteria.EPS or TermCriteria.COUNT, 128, 0.1))
                em.trainEM(s)
                // With two clusters and one feature, the means hold two values, and the threshold
                // is their midpoint.
                val mean = em.getMeans()
                val doubleArray = DoubleArray(mean.width() * mean.height())
                mean.get(0, 0, doubleArray)
                (doubleArray[0] + doubleArray[1]) * 0.5
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    MiscUtils.logError(
                        "getOptimizationBitmap: thread2 ", Thread.currentThread().name,
                        "TAG"
                    )
                    consumer.accept(null)
                }
                return@launch
            }
            for (i in bitmapAbc.indices) {
                val b = brightnessArr[i]
                if (b > threshold) {
                    // Progress 25 gives k 5; any progress below 5 keeps k at 1.
                    val k = max(1f, progress / 5f)
                    val hSlope = 1.0 - threshold
                    // Maps (threshold, 1] onto a sigmoid curve that starts at threshold, while
                    // values at or below it stay unchanged. Example: threshold 0.5, k 5 and b 1.0
                    // give 0.5 + 0.5 x 0.987, about 0.993, so outputs stay under 1.
                    brightnessArr[i] = threshold + hSlope * (1.0 / (1.0 + exp(-k * ((b - threshold) / hSlope + 0.0))) - 0.5) / (0.5)
                }
            }
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val colors = IntArray(width * height)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val b = (brightnessArr[x * height + y] * 255).toInt()
                    // Writes an opaque gray pixel whose red, green and blue all equal the scaled
                    // value.
                    colors[x * height + y] = -0x1000000 or (b shl 16) or (b shl 8) or b
                }
            }
            bmp.setPixels(colors, 0, width, 0, 0, width, height)
            withContext(Dispatchers.Main) {
                MiscUtils.logError(
                    "getOptimizationBitmap: thread3 ", Thread.currentThread().name,
                    "TAG"
                )
                consumer.accept(bmp)
            }
        }
    }
}
