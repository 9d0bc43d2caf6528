package app.selneTro

import android.graphics.Bitmap
import com.prilaren.jni.segment.SegmentHelper

/**
 * The sky segmenter a project import runs once: initModel, segment, release. No sky model data
 * ships in this tree, so initModel loads nothing and segment answers null (no sky mask); the
 * callers then write no sky mask file.
 */
class SkySegmentModel {
    @JvmField
    var segModelHandle = 0L

    @JvmField
    var segModelLoaded = false

    fun initModel() {
    }

    fun release() {
        if (segModelLoaded) {
            SegmentHelper.nativeDestroySegModel(segModelHandle)
            segModelLoaded = false
        }
    }

    companion object {
        @JvmStatic
        fun segment(model: SkySegmentModel, bitmap: Bitmap): Bitmap? {
            if (!model.segModelLoaded) return null
            val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            SegmentHelper.nativeApplySegModel2(
                model.segModelHandle, bitmap, bitmap.width, bitmap.height, 0,
                out, out.width, out.height, IntArray(0), false
            )
            return out
        }
    }
}
