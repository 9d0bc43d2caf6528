/*
 * Runs one of three unrelated jobs chosen by mode, casting target and payload to the types that
 * mode expects, so a mismatched pair throws ClassCastException. Mode 0 applies the panel's span
 * size to its filter list for the given position. Mode 1 turns a bitmap into histogram or waveform
 * data for an ImageToneAssistView, stores the data on the view and then posts a follow-up task to
 * it. Any other mode copies a preview gesture binding's root size into the gesture's state.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import analytics2.HslPreviewGesture
import android.graphics.Bitmap
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.PageEditCanvaseAreaHslPreviewGestureBinding
import app.dispatch2.DispatchTask
import app.bitmap.BitmapUtil
import util.MathUtil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class PresetPanelRunnable(
    val target: Any,
    val payload: Any?,
    val index: Int,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                target as BraviNorPanel
                val binding = payload as PageBraviNorPanelViewBinding
                BraviNorPanel.applySpanSize(binding.rvFilter, index)
            }

            1 -> {
                target as ImageToneAssistView
                val originBitmap = payload as Bitmap
                // The caller's bitmap is recycled right after scaling, so the caller must not use
                // it after handing it in.
                val bitmap = BitmapUtil.scaleToAspect(originBitmap, 40000f)
                BitmapUtils.recycle(originBitmap)
                val start = System.currentTimeMillis()

                var rgbHistogramData: Array<IntArray>? = null
                var histogramData: IntArray? = null
                // Index 6 builds a waveform with width*3 columns of 256 bins each: red counts for
                // pixel column k go to column k, green to k+width and blue to k+2*width. For width
                // 200, a pixel in column 10 with r=128, g=64, b=32 adds one to [10][128],
                // [210][64] and [410][32].
                if (index == 6) {
                    if (bitmap != null && !bitmap.isRecycled) {
                        val width = bitmap.width
                        val height = bitmap.height
                        val histogramSize = width * 3
                        rgbHistogramData = Array(histogramSize) { IntArray(256) }
                        val pixels = IntArray(width * height)
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                        val temp = System.currentTimeMillis()
                        for (j in 0 until height) {
                            for (k in 0 until width) {
                                val color = pixels[k + j * width]
                                val r = (color shr 16) and 0xff
                                val g = (color shr 8) and 0xff
                                val b = color and 0xff
                                rgbHistogramData[k][r] += 1
                                rgbHistogramData[k + width][g] += 1
                                rgbHistogramData[k + width * 2][b] += 1
                            }
                        }
                    }
                    // Like histogramData below, this stays null when the scaled bitmap is null or
                    // already recycled.
                    target.waveformData = rgbHistogramData
                } else {
                    if (bitmap != null && !bitmap.isRecycled) {
                        val width = bitmap.width
                        val height = bitmap.height
                        val pixels = IntArray(width * height)
                        // Index 1 packs three 256-bin channel histograms end to end: red 0-255,
                        // green 256-511 and blue 512-767. Every other index uses one 256-bin
                        // array, which stays all zero for indexes that match no branch below.
                        val size = if (index == 1) {
                            256 * 3
                        } else {
                            256
                        }
                        histogramData = IntArray(size)
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                        for (j in 0 until height) {
                            for (k in 0 until width) {
                                val color = pixels[k + j * width]
                                val red = (color shr 16) and 0xff
                                val green = (color shr 8) and 0xff
                                val blue = color and 0xff
                                val max = max(max(red, green), blue)
                                if (index == 1) {
                                    // rgb直方图
                                    histogramData[red] += 1
                                    histogramData[green + 256] += 1
                                    histogramData[blue + 256 * 2] += 1
                                } else if (index == 2) {
                                    // 明度
                                    val luma = MathUtil.clamp((red * 0.299f + green * 0.587f + blue * 0.114f).roundToInt(), 0, 255)
                                    // The BT.601 luma is rounded and clamped: r=255, g=0, b=0
                                    // gives 76.245, which lands in bin 76.
                                    histogramData[luma] += 1
                                } else if (index == 3) {
                                    // Index 3 bins the brightest channel.
                                    histogramData[max] += 1
                                } else if (index == 4) {
                                    // 平均值
                                    val luminance = min(((red + green + blue) / 3f + 0.5).toInt(), 255)
                                    // Adding 0.5 before truncation rounds half up: 10, 10, 11
                                    // average 10.33, which becomes 10.83 and lands in bin 10.
                                    histogramData[luminance] += 1
                                } else if (index == 5) {
                                    val minValue = min(min(red, green), blue)
                                    // Midpoint of the darkest and brightest channels, rounded half
                                    // up: min 0 and max 255 give 127.5 + 0.5, so bin 128.
                                    val luminance = min(((minValue + max) / 2f + 0.5).toInt(), 255)
                                    histogramData[luminance] += 1
                                }
                            }
                        }
                    }
                    target.histogramData = histogramData
                }
                BitmapUtils.recycle(bitmap)
                // The task is posted only after the data fields are set, so it finds the new
                // histogram or waveform.
                target.post(
                    DispatchTask(
                        target,
                        21
                    )
                )
            }

            else -> {
                val thisRef = target as HslPreviewGesture
                val binding = payload as PageEditCanvaseAreaHslPreviewGestureBinding
                // state is forced non-null. The root's size is read as laid out, so running this
                // before layout records zeros.
                thisRef.state!!.areaWidth = binding.root.width
                // index is added as extra visible height: a 1000 px root with index 200 gives
                // visibleHeight 1200 and imageHeight 1000.
                thisRef.state!!.visibleHeight = binding.root.height + index
                thisRef.state!!.imageHeight = binding.root.height
            }
        }
    }
}
