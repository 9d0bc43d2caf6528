/*
 * Caches a projection matrix that is either an orthographic box of the viewport size, centred on
 * the origin with depth 1 to 5000, or a 45 degree perspective from 1 to farPlane. It is rebuilt
 * only while dirty is set, so callers must set dirty after changing any field.
 */
package render.camera;

import android.opengl.Matrix;

/**
 * Projection matrix
 */
public final class Projection {
    public int viewportWidth = 1;
    public int viewportHeight = 1;
    public float farPlane = 5000f;
    public final float[] projectionMatrix;
    public boolean dirty = true;
    public boolean orthographic = false;

    public Projection() {
        projectionMatrix = new float[16];
        updateProjection();
    }

    public final void updateProjection() {
        if (dirty) {
            if (orthographic) {
                Matrix.orthoM(projectionMatrix, 0, -viewportWidth / 2f, viewportWidth / 2f, -viewportHeight / 2f, viewportHeight / 2f, 1f, 5000f);
            } else {
                // Perspective
                float aspect = 1f * viewportWidth / viewportHeight;
                Matrix.perspectiveM(projectionMatrix, 0, 45, aspect, 1, farPlane);
            }
            dirty = false;
        }
    }
}
