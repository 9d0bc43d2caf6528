package app.view.layout

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Bitmap helpers: validity and recycling, scaled decoding from files, scaling, rotating and saving.
 */
object BitmapUtils {

    /** How a bitmap is fitted into a target width and height. */
    enum class ScaleType {
        /** Keeps the aspect ratio and fits inside the target. */
        FIT_CENTER,

        /** Stretches to the target exactly. */
        FIT_XY,
    }

    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean = bitmap != null && !bitmap.isRecycled

    @JvmStatic
    fun isValidBitmap(bitmap: Bitmap?): Boolean = isValid(bitmap)

    /** Recycles the bitmap unless it is null or already recycled. */
    @JvmStatic
    fun recycle(bitmap: Bitmap?) {
        if (isValid(bitmap)) {
            bitmap!!.recycle()
        }
    }

    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) = recycle(bitmap)

    @JvmStatic
    fun recycleQuietly(bitmap: Bitmap?) = recycle(bitmap)

    /**
     * The largest power of two that, used as inSampleSize, keeps both decoded sides at least the
     * requested ones. options must hold the bounds (outWidth, outHeight).
     */
    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        val halfWidth = options.outWidth / 2
        val halfHeight = options.outHeight / 2
        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Decodes the file so that its longer side is at most maxSide, keeping the aspect ratio.
     * Returns null when the file can't be decoded.
     */
    @JvmStatic
    fun decodeScaled(path: String?, maxSide: Float): Bitmap? {
        if (path == null) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val longer = max(bounds.outWidth, bounds.outHeight)
        var sample = 1
        while (longer / (sample * 2) >= maxSide) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val side = max(bitmap.width, bitmap.height)
        if (side <= maxSide) return bitmap
        val scale = maxSide / side
        return scaleBitmap(
            bitmap,
            max(1, (bitmap.width * scale).roundToInt()),
            max(1, (bitmap.height * scale).roundToInt()),
            ScaleType.FIT_XY
        )
    }

    @JvmStatic
    fun decodeFile(path: String?, maxSide: Float): Bitmap? = decodeScaled(path, maxSide)

    @JvmStatic
    fun decodeBitmap(path: String?, maxSide: Float): Bitmap? = decodeScaled(path, maxSide)

    @JvmStatic
    fun loadScaledBitmap(path: String?, maxSide: Float): Bitmap? = decodeScaled(path, maxSide)

    /**
     * Decodes the file and fits it into width x height as scaleType says. Returns null when the
     * file can't be decoded.
     */
    @JvmStatic
    fun decodeScaled(path: String?, width: Int, height: Int, scaleType: ScaleType): Bitmap? {
        if (path == null) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        options.inSampleSize = calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        return scaleBitmap(bitmap, width, height, scaleType)
    }

    @JvmStatic
    fun loadScaledBitmap(path: String?, width: Int, height: Int, scaleType: ScaleType): Bitmap? =
        decodeScaled(path, width, height, scaleType)

    @JvmStatic
    fun loadBitmapFit(path: String?, width: Int, height: Int, scaleType: ScaleType): Bitmap? =
        decodeScaled(path, width, height, scaleType)

    @JvmStatic
    fun decodeFileToSize(path: String?, width: Int, height: Int, scaleType: ScaleType): Bitmap? =
        decodeScaled(path, width, height, scaleType)

    /**
     * FIT_XY gives exactly width x height; FIT_CENTER the largest size inside it with the
     * bitmap's aspect ratio. A bitmap that already has that size is returned as it is; otherwise
     * the source is recycled.
     */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int, scaleType: ScaleType): Bitmap {
        var targetWidth = width
        var targetHeight = height
        if (scaleType == ScaleType.FIT_CENTER) {
            val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            targetWidth = max(1, (bitmap.width * scale).roundToInt())
            targetHeight = max(1, (bitmap.height * scale).roundToInt())
        }
        if (targetWidth == bitmap.width && targetHeight == bitmap.height) return bitmap
        val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }

    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int, scaleType: ScaleType): Bitmap =
        scaleBitmap(bitmap, width, height, scaleType)

    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int, scaleType: ScaleType): Bitmap =
        scaleBitmap(bitmap, width, height, scaleType)

    /**
     * The corner mark a video export blends in, side x side. Nothing in the program shows its
     * picture, so it is a transparent square and the blend leaves the frame as it is.
     */
    @JvmStatic
    fun loadBitmap(side: Int): Bitmap = Bitmap.createBitmap(max(1, side), max(1, side), Bitmap.Config.ARGB_8888)

    /** Rotates clockwise by degree; the source stays as it is. */
    @JvmStatic
    fun rotate(degree: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes the bitmap to path, as PNG when the name ends in .png and as JPEG otherwise,
     * creating the parent folder. Returns whether it was written.
     */
    @JvmStatic
    fun saveBitmap(path: String?, bitmap: Bitmap?): Boolean {
        if (path == null || !isValid(bitmap)) return false
        val format = if (path.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return writeBitmap(path, bitmap!!, format)
    }

    @JvmStatic
    fun saveBitmapPng(path: String?, bitmap: Bitmap?): Boolean {
        if (path == null || !isValid(bitmap)) return false
        return writeBitmap(path, bitmap!!, Bitmap.CompressFormat.PNG)
    }

    @JvmStatic
    fun save(path: String?, bitmap: Bitmap?): Boolean = saveBitmap(path, bitmap)

    private fun writeBitmap(path: String, bitmap: Bitmap, format: Bitmap.CompressFormat): Boolean {
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            false
        }
    }
}
