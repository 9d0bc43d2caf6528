/*
 * Estimates the gray-level range of a depth map inside a mask from a masked histogram that keeps
 * only its dominant parts. The mask is binarized and eroded, and the red channel of the depth
 * image is histogrammed under it. The bins that cover 99% of pixels are grouped into runs of
 * adjacent levels, and the heaviest runs that together cover over 90% are kept. Their weighted
 * mean and span give a range, reported as midpoint, half-width and bounds.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfFloat
import org.opencv.core.MatOfInt
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

object DepthStatsCalculator {

    fun computeDepthStats(depthBitmap: Bitmap, maskBitmap: Bitmap?): DepthStats? {
        maskBitmap ?: return null
        val rgbMat = Mat()
        Utils.bitmapToMat(depthBitmap, rgbMat)
        val maskMat = Mat()
        Utils.bitmapToMat(maskBitmap, maskMat)
        // Only mask pixels above 200 pass. The 3x3 erosion then removes a one-pixel rim so that
        // edge pixels stay out of the histogram.
        Imgproc.threshold(maskMat, maskMat, 200.0, 255.0, Imgproc.THRESH_BINARY) // 二值化
        val kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(3.0, 3.0))
        Imgproc.erode(
            maskMat,
            maskMat,
            kernel
        )
        kernel.release()
        val rgbChannels = mutableListOf<Mat>()
        Core.split(rgbMat, rgbChannels)
        val maskChannels = mutableListOf<Mat>()
        Core.split(maskMat, maskChannels)

        // 只需要灰度图，所以计算计算r通道
        val histMat = Mat()
        val channels = MatOfInt(0)
        val maxPixel = 255
        val histSize = MatOfInt(maxPixel + 1)
        // 256 bins of width 1 over [0, 256), so each bin index equals its gray level.
        val ranges = MatOfFloat(0f, (maxPixel + 1).toFloat())
        Imgproc.calcHist(
            mutableListOf(rgbChannels[0]),
            channels,
            maskChannels[0],
            histMat,
            histSize,
            ranges
        )
        val pixelCounts = mutableListOf<Double>()
        var total = 0.0
        for (i in 0 until maxPixel + 1) {
            val count = histMat.get(i, 0)[0]
            pixelCounts += count
            total += count
        }
        rgbMat.release()
        maskMat.release()
        rgbChannels.forEach { it.release() }
        maskChannels.forEach { it.release() }
        histMat.release()
        channels.release()
        histSize.release()
        ranges.release()
        // Turns counts into shares of the masked pixels, so the later thresholds of 0.99 and 0.9
        // are fractions.
        for (i in 0 until maxPixel + 1) {
            pixelCounts[i] = pixelCounts[i] / total
        }
        // 提取直方图主要部分元素
        val hme = mutableListOf<HistMainElement>()
        pixelCounts.forEachIndexed { index, count ->
            HistMainElement().apply {
                color = index
                this.count = count
            }.also {
                hme += it
            }
        }
        if (hme.size > 1) {
            hme.sortWith(HistElementByCountDescComparator()) // 按占比降序
        }
        val hmeSelected = mutableListOf<HistMainElement>()
        var sum = 0.0
        // Levels are taken in order of descending share until 99% of the masked pixels are
        // covered, which drops rare levels.
        for (element in hme) {
            sum += element.count
            hmeSelected += element
            if (sum >= 0.99) {
                // break后,sum总和为[0.99,1)
                break
            }
        }
        if (hmeSelected.size > 1) {
            hmeSelected.sortWith(HistElementByColorComparator()) // 按颜色升序

        }
        // 分组
        val groups = mutableListOf<HistMainElementGroup>()
        var hgs = mutableListOf<HistMainElement>()
        // Splits the color-sorted bins into runs, where a gap of more than one level starts a new
        // group. For example, levels 10, 11, 12, 20, 21 give two groups.
        hmeSelected.forEachIndexed { index, element ->
            hgs += element
            if (index == hmeSelected.size - 1) {
                hgs.toList().also {
                    val c = hgs.sumOf { it.count }
                    HistMainElementGroup().apply {
                        this.elements = it
                        this.count = c
                    }.also {
                        groups += it
                    }
                }
                hgs.clear()
            } else if (hmeSelected[index + 1].color - element.color > 1) {
                // 颜色差距大于1, 视为分至另一组
                hgs.toList().also {
                    val c = hgs.sumOf { it.count }
                    HistMainElementGroup().apply {
                        this.elements = it
                        this.count = c
                    }.also {
                        groups += it
                    }
                }
                hgs.clear()
            }
        }
        // 按权重降序
        if (groups.size > 1) {
            groups.sortWith(HistGroupByCountDescComparator())
        }
        val groupSelected = mutableListOf<HistMainElementGroup>()
        sum = 0.0
        for (group in groups) {
            sum += group.count
            groupSelected += group
            // Groups are taken heaviest first until their share exceeds 0.9, which drops small
            // separate clusters.
            if (sum > 0.9) {
                // break后,sum总和为(0.9,1]
                break
            }
        }
        // 统计颜色范围，均值
        var min = 256
        var max = -1
        var mean = 0.0
        var weightSum = 0.0
        groupSelected.forEach {
            it.elements.forEach {
                val color = it.color
                if (min > color) {
                    min = color
                }
                if (max < color) {
                    max = color
                }
                weightSum += color * it.count
            }
        }
        // sum is the share of the selected groups, so this is the weighted mean over the selected
        // levels only.
        mean = weightSum / sum
        val radius = (max - min) * 0.5
        // Recenters the span on the mean and truncates. For example, span 100..110 with mean 103.4
        // gives radius 5, bounds 98 and 108, mean 103 and stddev 5.
        min = (mean - radius).toInt()
        max = (mean + radius).toInt()
        val finalMean = (min + max) / 2.0
        // The reported stddev is the half-width of the range, not a statistical deviation.
        val finalStdDev = (max - min) * 0.5
        return DepthStats(finalMean, finalStdDev, min.toDouble(), max.toDouble())
    }
}
