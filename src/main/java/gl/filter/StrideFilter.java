/*
 * GlFilter subclass that caches the stride uniform location in onInit and uploads the stride field
 * in onPreDraw, so a new stride takes effect on the next draw.
 */
package gl.filter;

import android.opengl.GLES20;

import glfilter.GlFilter;

public final class StrideFilter extends GlFilter {
    public int strideLoc;
    public float stride;

    public StrideFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public final void onInit() {
        GLES20.glGetUniformLocation(program, "iResolution");
        strideLoc = GLES20.glGetUniformLocation(program, "stride");
    }

    @Override
    public final void onPreDraw() {
        // Uploaded on every draw, so changing stride between draws needs no re-initialization.
        GLES20.glUniform1f(strideLoc, stride);
    }
}
