package app.dorvatix

import android.graphics.Bitmap
import app.render.graph.Completable
import process.OutputHolder

/**
 * The generation step a LaMa server task hands its three image paths to (source, result and mask,
 * in that order); its finished output is read as a [BitmapProvider.BitmapReleaser] carrying the
 * bitmap.
 */
class GenerateDorvaTix {
    var firstImagePath: String? = null
    var secondImagePath: String? = null
    var thirdImagePath: String? = null

    /** Holds the generated bitmap until the output is released. */
    class BitmapProvider : OutputHolder<BitmapProvider.BitmapReleaser>() {
        var bitmap: Bitmap? = null

        // The releaser captures the current bitmap, so a later release() leaves it intact.
        override fun getCompletable() = BitmapReleaser(bitmap)

        override fun release() {
            bitmap = null
        }

        class BitmapReleaser(@JvmField val bitmap: Bitmap?) : Completable {
            override fun complete() {}
        }
    }
}
