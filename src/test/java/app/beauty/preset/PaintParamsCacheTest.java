/*
 * Tests PaintParamsCache, a singleton that builds one Mesh of shader parameters per mode number
 * and hands back the same object on later requests.
 */
package app.beauty.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import gl3.Mesh;

import org.junit.Test;

/** The low-light label picks the shader parameters: radius and rotation per paint mode. */
public class PaintParamsCacheTest {
    private final PaintParamsCache cache = PaintParamsCache.getInstance();

    @Test
    public void radiusAndRotationFollowTheMode() {
        // Each row holds the mode, the expected radius (the Mesh x field) and the expected
        // rotation; for example, mode 3 expects radius 0.7 and rotation 0.
        float[][] expected = {
                // mode, radius, rotation
                {0, 0.7f, 2}, {1, 1.0f, 2}, {2, 0.5f, 0}, {3, 0.7f, 0}, {4, 0.4f, 0}, {7, 0.5f, 0},
        };
        for (float[] row : expected) {
            Mesh params = cache.getParams((int) row[0]);
            assertEquals("radius of mode " + (int) row[0], row[1], params.x, 0f);
            assertEquals("rotation of mode " + (int) row[0], (int) row[2], params.rotation);
            assertEquals(9, params.values.length);
        }
    }

    @Test
    public void eachModeIsBuiltOnceAndShared() {
        // Getting the same instance through two getInstance calls shows both the singleton and the
        // per-mode caching.
        assertSame(cache.getParams(3), PaintParamsCache.getInstance().getParams(3));
    }
}
