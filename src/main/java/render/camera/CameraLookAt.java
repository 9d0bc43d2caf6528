/*
 * Holds eye, target and up vectors and builds a 4x4 look-at view matrix from them, in OpenGL
 * column-major layout. The matrix is written only by updateViewMatrix, so after changing any
 * vector's values the caller must call it again.
 */
package render.camera;

import app.geometry4.Vector3;

/**
 * A camera that always looks at a target.
 */
public final class CameraLookAt {
    public final Vector3 eyePos;
    public final Vector3 targetPos;
    public final Vector3 upVector;
    public final float[] viewMatrix;

    public CameraLookAt() {
        eyePos = new Vector3(0, 0, 1600.f);
        targetPos = new Vector3(0, 0, 0);
        upVector = new Vector3(0, 1, 0);
        viewMatrix = new float[16];
        // Fills viewMatrix for the defaults, so it is usable before any vector is changed.
        updateViewMatrix();
    }

    public final void updateViewMatrix() {
        float[] e = eyePos.values;
        float ex = e[0];
        float ey = e[1];
        float ez = e[2];

        float[] tg = targetPos.values;
        float tx = tg[0];
        float ty = tg[1];
        float tz = tg[2];

        float[] u = upVector.values;
        float upx = u[0];
        float upy = u[1];
        float upz = u[2];

        // Direction
        float diff_dx = tx - ex;
        float diff_dy = ty - ey;
        float diff_dz = tz - ez;

        // normalize the result
        float norm = diff_dx * diff_dx + diff_dy * diff_dy + diff_dz * diff_dz;
        // The forward vector f is scaled to unit length; the default eye (0,0,1600) and target at
        // the origin give f = (0,0,-1).
        float norm_inv = 1f / (float) Math.sqrt(norm);
        float fx = diff_dx * norm_inv;
        float fy = diff_dy * norm_inv;
        float fz = diff_dz * norm_inv;

        // "right" vector
        float s_x = fy * upz - fz * upy;
        float s_y = fz * upx - fx * upz;
        float s_z = fx * upy - fy * upx;

        // Normalize
        norm = s_x * s_x + s_y * s_y + s_z * s_z;
        // s = f × up, scaled to unit length; for the defaults s = (1,0,0).
        norm_inv = 1f / (float) Math.sqrt(norm);
        s_x *= norm_inv;
        s_y *= norm_inv;
        s_z *= norm_inv;

        // up vector
        upx = s_y * fz - s_z * fy;
        // The up vector is recomputed as s × f, so it is perpendicular to both and already unit
        // length; the defaults give (0,1,0).
        upy = s_z * fx - s_x * fz;
        upz = s_x * fy - s_y * fx;

        float[] m = viewMatrix;

        // The rows are s, up and -f, stored column by column.
        m[0] = s_x;
        m[1] = upx;
        m[2] = -fx;
        m[3] = 0f;
        m[4] = s_y;
        m[5] = upy;
        m[6] = -fy;
        m[7] = 0f;
        m[8] = s_z;
        m[9] = upz;
        m[10] = -fz;
        m[11] = 0f;
        m[12] = 0f;
        m[13] = 0f;
        m[14] = 0f;
        m[15] = 1f;

        // Translate
        for (int i = 0; i < 4; i++) {
            // Adds the rotated, negated eye position to the last column; for the defaults only
            // m[14] changes, to -1600.
            m[i + 12] = m[i + 8] * -ez + (m[i + 4] * -ey + m[i] * -ex) + m[i + 12];
        }
    }
}
