/*
 * Creates the native segmentation model from an asset read through EncryptShaderUtil. It runs the
 * model once, from the source bitmap into a new ARGB_8888 bitmap whose size MathUtil.calcSize
 * derives from the source's width-to-height ratio. It then destroys the model and returns the new
 * bitmap, so no native model outlives a call.
 */
package ai.segment

import android.graphics.Bitmap
import com.prilaren.jni.segment.PixelType
import com.prilaren.jni.segment.SegmentHelper
import com.prilaren.utils.EncryptShaderUtil
import app.geometry2.Size2
import util.MathUtil

/**
 * Runs the native segmentation model on a bitmap and returns the resulting bitmap.
 */
object BitmapSegmenter {

    @JvmStatic
    fun segment(sourceBitmap: Bitmap): Bitmap {
        val context = SegmentHelper.nativeCreateSegModel(
            202,
            EncryptShaderUtil.instance.getBinFromAsset("dat/c06f6eb209e1599d.dat")
        )

        var targetSize = MathUtil.calcSize(sourceBitmap.width * 1f / sourceBitmap.height, 102400)
        // A non-positive dimension falls back to 1x1, because Bitmap.createBitmap throws for zero
        // or negative sizes.
        if (targetSize.width <= 0 || targetSize.height <= 0) {
            targetSize = Size2(1, 1)
        }
        val targetBitmap = Bitmap.createBitmap(targetSize.width, targetSize.height, Bitmap.Config.ARGB_8888)

        SegmentHelper.nativeApplySegModel2(
            context,
            sourceBitmap,
            sourceBitmap.width,
            sourceBitmap.height,
            PixelType.PIXEL_RGBA.id,
            targetBitmap,
            targetBitmap.width,
            targetBitmap.height,
            IntArray(0),
            true
        )

        SegmentHelper.nativeDestroySegModel(context)
        return targetBitmap
    }
}
