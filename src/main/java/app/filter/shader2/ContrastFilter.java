/*
 * Draws a texture through a shader program whose contrast uniform is uploaded from the public
 * contrast field on each render, defaulting to 1.0.
 */
package app.filter.shader2;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class ContrastFilter extends ShaderFilter {
    /**
     * Set by initLocations during the superclass constructor; it has no initializer, so that value
     * survives this class's field initialization.
     */
    public int contrastLoc;
    public float contrast = 1.0f;

    public ContrastFilter() {
        super("fsbkarzd");
    }

    @Override
    public final int render(int texture, FloatBuffer vertex, FloatBuffer texBuffer) {
        super.render(texture, vertex, texBuffer);
        return texture;
    }

    @Override
    public final void initLocations() {
        super.initLocations();
        contrastLoc = GLES20.glGetUniformLocation(program, "contrast");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(contrastLoc, contrast);
    }
}
