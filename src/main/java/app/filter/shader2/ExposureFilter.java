/*
 * Draws a texture through a shader program with an exposure uniform, uploaded from the exposure
 * field on each render, defaulting to 0.0.
 */
package app.filter.shader2;

import android.opengl.GLES20;

public final class ExposureFilter extends ShaderFilter {
    public int exposureLoc;
    public float exposure = 0.0f;

    public ExposureFilter() {
        super("ljtfbipw");
    }

    @Override
    public final void initLocations() {
        super.initLocations();
        exposureLoc = GLES20.glGetUniformLocation(program, "exposure");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(exposureLoc, exposure);
    }
}
