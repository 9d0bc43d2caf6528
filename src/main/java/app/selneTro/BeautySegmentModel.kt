package app.selneTro

import android.graphics.Bitmap
import graph.DeviceType
import segmentation.SegmentationModel

/**
 * The skin segmenter the beauty nodes run once per source image: load before segment, release
 * after. It wraps the segmentation model, whose first matte is the skin. When the model gives no
 * skin matte for every pixel, segment answers null and the callers write no mask file.
 */
class BeautySegmentModel {
    private var model: SegmentationModel? = null

    fun load() {
        if (model == null) model = SegmentationModel(DeviceType.CPU)
    }

    /**
     * pixelCount is the bitmap's width times its height. The mask is grey: 0 is no skin, 255 is
     * skin.
     */
    fun segment(pixelCount: Int, bitmap: Bitmap): Bitmap? {
        val skin = model?.detectClearData(bitmap)?.first ?: return null
        if (skin.size != pixelCount) return null
        val pixels = IntArray(pixelCount) { i ->
            val v = (skin[i].coerceIn(0f, 1f) * 255).toInt()
            (0xFF shl 24) or (v shl 16) or (v shl 8) or v
        }
        return Bitmap.createBitmap(pixels, bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    }

    fun release() {
        model = null
    }
}
