/*
 * GlFilter subclass that feeds a stride and a resolution to its shader: onInit caches both uniform
 * locations, and onPreDraw uploads the current field values, so fields set before a draw apply to
 * that draw.
 */
package gl.filter;

import android.opengl.GLES20;

import glfilter.GlFilter;

public final class ResolutionStrideFilter extends GlFilter {
    public int strideLoc;
    public int resolutionLoc;
    public float strideValue;
    public int resolutionWidth;
    public int resolutionHeight;

    public ResolutionStrideFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public final void onInit() {
        resolutionLoc = GLES20.glGetUniformLocation(program, "iResolution");
        strideLoc = GLES20.glGetUniformLocation(program, "stride");
    }

    @Override
    public final void onPreDraw() {
        GLES20.glUniform1f(strideLoc, strideValue);
        // The int width and height are passed to glUniform2f as floats.
        GLES20.glUniform2f(resolutionLoc, resolutionWidth, resolutionHeight);
    }

}
