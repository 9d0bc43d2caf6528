/*
 * Computes the output size of an image once a watermark band is added below it, using design
 * dimensions from app resources to set the band's aspect ratio. The companion holds shared mutable
 * counters and config slots.
 */
package app.renvovo

import app.watermark12.DesignSizeProvider
import app.imageutils.CommonUtils
import com.weltetec.depthEditor.R
import design.DesignCacheProvider
import design.DesignConfig
import kotlin.math.min

class WatermarkSizer : DesignSizeProvider {

    companion object {
        @JvmField
        var mode = 1
        @JvmField
        var refCount = 0
        @JvmField
        @Volatile
        var designConfig: DesignConfig? = null
        @JvmField
        @Volatile
        var designCache: DesignCacheProvider? = null
        @JvmField
        var counter = 0
        @JvmField
        var lastIndex = -1

        /**
         * 引用一次计数器减 1。
         */
        @JvmStatic
        fun decrementRefCount(){
            // The count never drops below zero.
            if(refCount > 0){
                refCount--
            }
        }
    }

    /**
     * The mode parameter, not the companion's mode, chooses the branch.
     */
    override fun calcWithWatermarkImgSize(mode: Int, imgW: Int, imgH: Int): IntArray {
        return when (mode) {
            0 -> {
                intArrayOf(imgW, imgH)
            }
            1 -> {
                // Example: a 600x100 design gives ratio 6, so a 1200x800 image wants a 200 px
                // band; the cap of one eighth of 800 is 100, so the result is 1200x900.
                val ratio = getDesignWidth() * 1f / getDesignHeight()
                val wmWidth = imgW.toFloat()
                val wmHeight = wmWidth / ratio
                val wmHeightEx = imgH * 0.125f
                val wmLImgSize = intArrayOf(Math.round(wmWidth), Math.round(min(wmHeight, wmHeightEx)))
                intArrayOf(imgW, imgH + wmLImgSize[1])
            }
            else -> { // 기본
                // 원본 크기 모드
                intArrayOf(imgW, imgH)
            }
        }
    }

    /**
     * 设计图宽度
     */
    override fun getDesignWidth() = CommonUtils.application.resources.getDimensionPixelSize(R.dimen.watermark_design_size_width)

    /**
     * 设计图高度
     */
    override fun getDesignHeight() = CommonUtils.application.resources.getDimensionPixelSize(R.dimen.watermark_design_size_height)
}
