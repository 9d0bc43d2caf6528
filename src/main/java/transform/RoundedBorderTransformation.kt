/*
 * A Glide bitmap transformation that draws the source image with rounded corners into a larger
 * pooled bitmap and strokes a thin black rounded border around it. The output grows by the stroke
 * width on each side; the requested size is not used. Stroke and corner sizes are fixed in dp and
 * converted with the system display density when the object is built.
 */
package transform

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class RoundedBorderTransformation : BitmapTransformation() {


    /**
     * 1dp and 2dp in pixels from the system density; at density 3 they are 3px and 6px.
     */
    private val strokeWidth = Resources.getSystem().displayMetrics.density * 1
    private val cornerRadius = Resources.getSystem().displayMetrics.density * 2

    private val paint: Paint

    companion object {

        private val ID_BYTES = RoundedBorderTransformation::class.java.name.toByteArray(Key.CHARSET)

    }

    init {

        this.paint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            // Qualified because inside apply a bare strokeWidth would name the Paint's own
            // property.
            strokeWidth = this@RoundedBorderTransformation.strokeWidth
        }

    }

    /**
     * The key is the class name alone, so every instance shares one cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {

        return toTransform?.run {

            // Each side grows by the stroke truncated to whole pixels: at density 2.625 the stroke
            // is 2.625 but only 2 pixels are added per side, while drawing still uses 2.625. A
            // 100x100 source at density 3 gives 106x106.
            val width = this.width + strokeWidth.toInt() * 2
            val height = this.height + strokeWidth.toInt() * 2

            val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)

            Canvas(bitmap).apply {

                val shader = BitmapShader(this@run, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

                val paint2 = Paint().apply {
                    this.shader = shader
                    isAntiAlias = true
                }

                // Shifts the image in by one stroke so the border fits around it.
                translate(strokeWidth, strokeWidth)
                drawRoundRect(0f, 0f, this@run.width.toFloat(), this@run.height.toFloat(), cornerRadius, cornerRadius, paint2)

                //draw border
                translate(-strokeWidth, -strokeWidth)
                // A stroke is centred on its path, so the border is inset by half a stroke and its
                // radius grows by half a stroke to stay concentric with the image corner: 6 + 1.5
                // = 7.5 at density 3.
                val offset: Float = if (cornerRadius == 0f) {
                    0f
                } else {
                    cornerRadius + strokeWidth / 2
                }

                drawRoundRect(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2, offset, offset, paint)

            }

            bitmap
        }
    }

}
