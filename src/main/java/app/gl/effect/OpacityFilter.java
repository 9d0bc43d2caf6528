/*
 * Quad shader program built from the default vertex shader and the blend_add fragment shader; its
 * only extra input is an opacity uniform, taken from params[0] on each draw.
 */
package app.gl.effect;

import android.opengl.GLES20;

import gl.program.QuadShaderProgram;

public final class OpacityFilter extends QuadShaderProgram {

    /**
     * Field initializers run after super returns, so programId is already set when this lookup
     * runs.
     */
    public final int opacityLocation = GLES20.glGetUniformLocation(programId, "opacity");

    public OpacityFilter() {
        super("tjh_pq_default_vs.glsl", "blend_add.glsl");
    }

    @Override // gl.program.QuadShaderProgram
    public final void onPrepareDraw(int w, int h, float[] params) {
        float opacity = params[0];
        GLES20.glUniform1f(opacityLocation, opacity);
    }
}
