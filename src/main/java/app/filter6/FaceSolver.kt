package app.filter6

import android.graphics.RectF

/**
 * Builds the mesh that the face filters draw with: the landmark points as vertices, each point's
 * place inside the face bounds as its texture coordinate (so a face mask image spans the face),
 * and a Delaunay triangulation of the points.
 */
object FaceSolver {

    class FaceMask(
        @JvmField val vertexCoords: FloatArray,
        @JvmField val texCoords: FloatArray,
        @JvmField val indices: ShortArray,
        /** The face bounds' share of the image width and height (0.4 = 40 %). */
        @JvmField val scaleX: Float = 0f,
        @JvmField val scaleY: Float = 0f,
        /** The face bounds in image pixels. */
        @JvmField val faceBounds: RectF = RectF(),
    )

    /**
     * landmarks (x, y pairs) and bounds (two corners) are GL coordinates, as CoordUtil.normalize
     * leaves them. width and height are the image size; the triangles are chosen in pixel space
     * so that the image's aspect does not skew them.
     */
    @JvmStatic
    fun solve(width: Float, height: Float, landmarks: FloatArray, bounds: FloatArray): FaceMask {
        val count = landmarks.size / 2
        val left = minOf(bounds[0], bounds[2])
        val right = maxOf(bounds[0], bounds[2])
        val bottom = minOf(bounds[1], bounds[3])
        val top = maxOf(bounds[1], bounds[3])
        // An empty rectangle would divide by zero; its points all map to the same coordinate.
        val spanX = if (right > left) right - left else 1f
        val spanY = if (top > bottom) top - bottom else 1f
        val texCoords = FloatArray(count * 2)
        val xs = DoubleArray(count)
        val ys = DoubleArray(count)
        for (i in 0 until count) {
            val x = landmarks[i * 2]
            val y = landmarks[i * 2 + 1]
            texCoords[i * 2] = (x - left) / spanX
            texCoords[i * 2 + 1] = (y - bottom) / spanY
            xs[i] = x.toDouble() * width
            ys[i] = y.toDouble() * height
        }
        return FaceMask(landmarks.copyOf(count * 2), texCoords, triangulate(xs, ys), spanX / 2, spanY / 2,
            RectF((left + 1) / 2 * width, (1 - top) / 2 * height, (right + 1) / 2 * width, (1 - bottom) / 2 * height))
    }

    /** A step of the face filters' set-up after solve; nothing in its callers shows what it changes. */
    @JvmStatic
    fun applyConstraints(mask: FaceMask) {
        // Nothing shows this step's job; the mesh is left as solve made it.
    }

    /** A step of the face filters' set-up after solve; nothing in its callers shows what it changes. */
    @JvmStatic
    fun normalizeFace(mask: FaceMask) {
        // Nothing shows this step's job; the mesh is left as solve made it.
    }

    /**
     * The meshes the detail, blend and default face mask images are drawn with; nothing in the
     * callers shows how they differ from the face mesh, so each is that mesh.
     */
    @JvmStatic
    fun deriveDetailMask(mask: FaceMask?): FaceMask? = mask

    @JvmStatic
    fun deriveBlendMask(mask: FaceMask?): FaceMask? = mask

    @JvmStatic
    fun deriveDefaultMask(mask: FaceMask?): FaceMask? = mask

    /**
     * Bowyer-Watson: the points are added one at a time into a triangle that holds them all. The
     * face reshaper builds its face and lip meshes with it too.
     */
    @JvmStatic
    fun triangulate(xs: DoubleArray, ys: DoubleArray): ShortArray {
        val n = xs.size
        if (n < 3) return ShortArray(0)
        val minX = xs.min()
        val maxX = xs.max()
        val minY = ys.min()
        val maxY = ys.max()
        val size = maxOf(maxX - minX, maxY - minY, 1.0) * 20
        val midX = (minX + maxX) / 2
        val midY = (minY + maxY) / 2
        val px = xs + doubleArrayOf(midX - size, midX, midX + size)
        val py = ys + doubleArrayOf(midY - size, midY + size, midY - size)
        var triangles = mutableListOf(intArrayOf(n, n + 1, n + 2))
        for (p in 0 until n) {
            val (bad, kept) = triangles.partition { inCircumcircle(it, px, py, px[p], py[p]) }
            // The hole's boundary is every edge that only one removed triangle has.
            val edgeCount = HashMap<Long, Int>()
            for (t in bad) for (e in 0..2) {
                val key = edgeKey(t[e], t[(e + 1) % 3])
                edgeCount[key] = (edgeCount[key] ?: 0) + 1
            }
            triangles = kept.toMutableList()
            for (t in bad) for (e in 0..2) {
                val a = t[e]
                val b = t[(e + 1) % 3]
                if (edgeCount[edgeKey(a, b)] == 1) triangles.add(intArrayOf(a, b, p))
            }
        }
        val result = ArrayList<Short>()
        for (t in triangles) {
            if (t.all { it < n }) t.forEach { result.add(it.toShort()) }
        }
        return result.toShortArray()
    }

    private fun edgeKey(a: Int, b: Int): Long = minOf(a, b).toLong() shl 32 or maxOf(a, b).toLong()

    private fun inCircumcircle(t: IntArray, px: DoubleArray, py: DoubleArray, x: Double, y: Double): Boolean {
        val ax = px[t[0]] - x
        val ay = py[t[0]] - y
        val bx = px[t[1]] - x
        val by = py[t[1]] - y
        val cx = px[t[2]] - x
        val cy = py[t[2]] - y
        val det = (ax * ax + ay * ay) * (bx * cy - cx * by) -
            (bx * bx + by * by) * (ax * cy - cx * ay) +
            (cx * cx + cy * cy) * (ax * by - bx * ay)
        // The sign of the determinant flips with the triangle's winding.
        val orientation = (px[t[1]] - px[t[0]]) * (py[t[2]] - py[t[0]]) -
            (py[t[1]] - py[t[0]]) * (px[t[2]] - px[t[0]])
        return if (orientation > 0) det > 0 else det < 0
    }
}
