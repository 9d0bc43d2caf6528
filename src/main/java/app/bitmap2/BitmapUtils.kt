package app.bitmap2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object BitmapUtils {
    /**
     * Returns a bitmap of the given size. A [BitmapDrawable] is scaled (or reused when it already
     * has that size); any other drawable is drawn into a new ARGB_8888 bitmap and its bounds are restored.
     */
    @JvmStatic
    fun toScaledBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        // A BitmapDrawable is resized with filtering; any other drawable is rendered into a fresh
        // ARGB_8888 bitmap.
        return if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            requireNotNull(bitmapDrawable.bitmap) { "bitmap is null" }
            if (width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height) {
                // The drawable's own bitmap is returned, not a copy, so recycling or changing the
                // result also affects the drawable.
                return bitmapDrawable.bitmap
            }
            Bitmap.createScaledBitmap(
                bitmapDrawable.bitmap,
                width,
                height,
                true
            )
        } else {
            // The edges are copied into locals because setBounds below may change the Rect that
            // bounds returned.
            val savedRect: Rect = drawable.bounds
            val left = savedRect.left
            val top = savedRect.top
            val right = savedRect.right
            val bottom = savedRect.bottom
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The drawable is drawn at the exact target size so it fills the bitmap. The original
            // bounds are put back afterwards so it still draws correctly where it is shown.
            drawable.setBounds(0, 0, width, height)
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            drawable.setBounds(left, top, right, bottom)
            bitmap
        }
    }
}
