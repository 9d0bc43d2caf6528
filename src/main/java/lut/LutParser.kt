package lut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import kotlin.math.cbrt
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * A 3D colour table of size³ RGB entries in 0..1, red varying fastest, then green, then blue.
 */
class LutTable(val size: Int, val data: FloatArray) {

    /**
     * Draws the table as a lookup image of levels³ pixels: one levels x levels tile (red across,
     * green down) per blue step, tiles laid out in rows of sqrt(levels). 64 gives 512 x 512.
     */
    fun toBitmap(levels: Int): Bitmap {
        val cols = sqrt(levels.toDouble()).roundToInt()
        val rows = (levels + cols - 1) / cols
        val w = cols * levels
        val pixels = IntArray(w * rows * levels)
        val rgb = FloatArray(3)
        for (b in 0 until levels) {
            val x0 = (b % cols) * levels
            val y0 = (b / cols) * levels
            for (g in 0 until levels) {
                for (r in 0 until levels) {
                    sample(r / (levels - 1f), g / (levels - 1f), b / (levels - 1f), rgb)
                    pixels[(y0 + g) * w + x0 + r] = (0xFF shl 24) or (channel(rgb[0]) shl 16) or
                        (channel(rgb[1]) shl 8) or channel(rgb[2])
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, rows * levels, Bitmap.Config.ARGB_8888)
    }

    private fun channel(v: Float) = (v.coerceIn(0f, 1f) * 255f).roundToInt()

    /** Trilinear lookup of (r, g, b) in 0..1 into out. */
    private fun sample(r: Float, g: Float, b: Float, out: FloatArray) {
        val n = size - 1
        val fr = r * n; val fg = g * n; val fb = b * n
        val r0 = fr.toInt().coerceAtMost(n - 1); val g0 = fg.toInt().coerceAtMost(n - 1); val b0 = fb.toInt().coerceAtMost(n - 1)
        val dr = fr - r0; val dg = fg - g0; val db = fb - b0
        for (c in 0 until 3) {
            fun at(ri: Int, gi: Int, bi: Int) = data[((bi * size + gi) * size + ri) * 3 + c]
            fun lerp(a: Float, z: Float, t: Float) = a + (z - a) * t
            val c00 = lerp(at(r0, g0, b0), at(r0 + 1, g0, b0), dr)
            val c10 = lerp(at(r0, g0 + 1, b0), at(r0 + 1, g0 + 1, b0), dr)
            val c01 = lerp(at(r0, g0, b0 + 1), at(r0 + 1, g0, b0 + 1), dr)
            val c11 = lerp(at(r0, g0 + 1, b0 + 1), at(r0 + 1, g0 + 1, b0 + 1), dr)
            out[c] = lerp(lerp(c00, c10, dg), lerp(c01, c11, dg), db)
        }
    }
}

/** Reads imported LUT files (png/jpg lookup images, .cube and .3dl text tables); null when unreadable. */
object LutParser {

    /** A lookup image of N³ pixels, N x N tiles (red across, green down), one per blue step. */
    @JvmStatic
    fun parseImageLut(file: File): LutTable? {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        val w = bitmap.width
        val h = bitmap.height
        val n = cbrt(w.toDouble() * h).roundToInt()
        if (n < 2 || n * n * n != w * h || w % n != 0) return null
        val cols = w / n
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val data = FloatArray(n * n * n * 3)
        for (b in 0 until n) {
            for (g in 0 until n) {
                for (r in 0 until n) {
                    val p = pixels[((b / cols) * n + g) * w + (b % cols) * n + r]
                    val i = ((b * n + g) * n + r) * 3
                    data[i] = ((p shr 16) and 0xFF) / 255f
                    data[i + 1] = ((p shr 8) and 0xFF) / 255f
                    data[i + 2] = (p and 0xFF) / 255f
                }
            }
        }
        return LutTable(n, data)
    }

    /**
     * .cube: LUT_3D_SIZE N then N³ float triples, red fastest. .3dl: a mesh line of N input
     * levels then N³ integer triples, blue fastest, scaled by the largest output value's bit depth.
     */
    @JvmStatic
    fun parseTextLut(file: File): LutTable? = try {
        val lines = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        val sizeLine = lines.firstOrNull { it.startsWith("LUT_3D_SIZE") }
        val rows = lines.map { line -> line.split(Regex("\\s+")).mapNotNull { it.toFloatOrNull() } }
        if (sizeLine != null) {
            val n = sizeLine.split(Regex("\\s+"))[1].toInt()
            val triples = rows.filterIndexed { i, row -> row.size == 3 && !lines[i].first().isLetter() }
            if (triples.size != n * n * n) null
            else LutTable(n, FloatArray(n * n * n * 3) { triples[it / 3][it % 3] })
        } else {
            val n = rows.firstOrNull { it.size > 1 && it.size != 3 }?.size ?: 0
            val triples = rows.filter { it.size == 3 }
            if (n < 2 || triples.size != n * n * n) null
            else {
                val max = triples.maxOf { t -> t.maxOf { it } }
                var scale = 1f
                while (scale < max) scale = scale * 2f + 1f
                val data = FloatArray(n * n * n * 3)
                // Entry k holds r = k / N², g = (k / N) % N, b = k % N.
                triples.forEachIndexed { k, t ->
                    val i = (((k % n) * n + (k / n) % n) * n + k / (n * n)) * 3
                    for (c in 0 until 3) data[i + c] = t[c] / scale
                }
                LutTable(n, data)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
