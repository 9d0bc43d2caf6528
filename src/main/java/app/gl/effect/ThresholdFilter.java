/*
 * Quad shader for the luminance threshold fragment shader. On each draw it sets two thresholds and
 * ten ring offsets, d0 to d9, from the params array and the output size.
 */
package app.gl.effect;

import android.opengl.GLES20;

import gl.program.QuadShaderProgram;

public final class ThresholdFilter extends QuadShaderProgram {
    public final int threshold1Location = GLES20.glGetUniformLocation(programId, "threshold1");
    public final int threshold2Location = GLES20.glGetUniformLocation(programId, "threshold2");
    public final int[] ringLocations = new int[10];

    public ThresholdFilter() {
        super("tjh_pq_default_vs.glsl", "tjh_pq_lumthresold_fsh.glsl");
        for (int i = 0; i < 10; i++) {
            this.ringLocations[i] = GLES20.glGetUniformLocation(programId, "d" + i);
        }
    }

    @Override // gl.program.QuadShaderProgram
    public final void onPrepareDraw(int w, int h, float[] params) {
        float radius = params[0];
        float brightness = params[1];
        // An eased boost of 1 − (1 − p)², so p = 0.5 gives 0.75.
        float boost = 1.0f - ((float) Math.pow((double) (1.0f - params[2]), 2.0d));

        // The first threshold is inverted from the radius: radius 0.2 gives 0.8.
        GLES20.glUniform1f(this.threshold1Location, 1.0f - radius);
        GLES20.glUniform1f(this.threshold2Location, boost);

        // These reciprocals turn pixel distances into texture-coordinate units for a w × h target.
        float scaleW = 1.0f / ((float) w);
        float scaleH = 1.0f / ((float) h);

        // ten sample offsets evenly spaced on a circle
        for (int i = 0; i < 10; i++) {
            float r = i % 1 == 0 ? brightness : 1.5f * brightness;
            // Offset i sits at angle i × 36°. Offset 0 points along +y, since sin 0 = 0 and cos 0
            // = 1.
            float a = (((float) i) * 6.2831855f) / 10.0f;
            GLES20.glUniform2f(this.ringLocations[i], ((float) Math.sin(a)) * r * scaleW, r * ((float) Math.cos(a)) * scaleH);
        }
    }
}
