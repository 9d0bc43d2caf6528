/*
 * Draws a texture through a shader program with a saturation uniform, uploaded from the saturation
 * field on each render, defaulting to 1.0.
 */
package app.filter.shader2;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class SaturationFilter extends ShaderFilter {
    public int saturationLoc;
    public float saturation = 1.0f;

    public SaturationFilter() {
        super("dkcfbrye");
    }

    @Override
    public final int render(int texture, FloatBuffer vertex, FloatBuffer texBuffer) {
        super.render(texture, vertex, texBuffer);
        return texture;
    }

    @Override
    public final void initLocations() {
        super.initLocations();
        saturationLoc = GLES20.glGetUniformLocation(program, "saturation");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(saturationLoc, saturation);
    }
}
