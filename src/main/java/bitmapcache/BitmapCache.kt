package bitmapcache

import android.graphics.Bitmap

/**
 * The one bitmap handed between pages: a new one recycles and replaces the last.
 */
object BitmapCache {
    @JvmStatic
    var currentBitmap: Bitmap? = null
}
