package app.filter6

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FaceSolverTest {

    private fun triangles(mask: FaceSolver.FaceMask) =
        mask.indices.toList().chunked(3).map { it.map(Short::toInt).toSet() }

    @Test
    fun pointsAreMeshedAndMappedIntoTheFaceBounds() {
        // Square corners and its centre, in GL coordinates; the bounds are the square itself.
        val points = floatArrayOf(-0.5f, -0.5f, 0.5f, -0.5f, 0.5f, 0.5f, -0.5f, 0.5f, 0f, 0f)
        val mask = FaceSolver.solve(100f, 100f, points, floatArrayOf(-0.5f, 0.5f, 0.5f, -0.5f))

        assertArrayEquals(points, mask.vertexCoords, 0f)
        assertArrayEquals(floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 0.5f, 0.5f), mask.texCoords, 1e-6f)
        // Four triangles, each joining the centre to one side of the square.
        val tris = triangles(mask)
        assertEquals(4, tris.size)
        assertTrue(tris.all { 4 in it })
        assertEquals(setOf(setOf(0, 1, 4), setOf(1, 2, 4), setOf(2, 3, 4), setOf(3, 0, 4)), tris.toSet())
    }

    @Test
    fun trianglesAreChosenInPixelSpace() {
        // A rhombus, long across x in GL units. On a 1 x 4 image the y axis is the long one, so
        // the short diagonal becomes the x one.
        val points = floatArrayOf(-0.5f, 0f, 0.5f, 0f, 0f, -0.2f, 0f, 0.2f)
        val bounds = floatArrayOf(-0.5f, 0.2f, 0.5f, -0.2f)
        val wide = triangles(FaceSolver.solve(1f, 1f, points, bounds))
        val tall = triangles(FaceSolver.solve(1f, 4f, points, bounds))

        // The Delaunay edge is the shorter diagonal: 2-3 when x is long, 0-1 when y is long.
        assertEquals(setOf(setOf(0, 2, 3), setOf(1, 2, 3)), wide.toSet())
        assertEquals(setOf(setOf(0, 1, 2), setOf(0, 1, 3)), tall.toSet())
    }

    @Test
    fun fewerThanThreePointsGiveNoTriangles() {
        val mask = FaceSolver.solve(10f, 10f, floatArrayOf(0f, 0f, 0.5f, 0.5f), floatArrayOf(0f, 0f, 0f, 0f))
        assertEquals(0, mask.indices.size)
        // An empty face rectangle keeps the coordinates finite.
        assertTrue(mask.texCoords.all { it.isFinite() })
    }
}
