/*
 * A GlFilter whose fragment shader takes size and sigma uniforms. Their locations are looked up
 * once in onInit. Before each draw, the filter's width and height go to size and the sigma field
 * goes to sigma.
 */
package glfilter;

import android.opengl.GLES20;

public final class GaussianBlurFilter extends GlFilter {
    public float sigma;
    /**
     * Set by onInit while the GlFilter constructor runs; a field initializer here would run later
     * and overwrite it.
     */
    public int sizeLocation;
    public int sigmaLocation;

    @Override
    public final void onInit() {
        sizeLocation = GLES20.glGetUniformLocation(program, "size");
        sigmaLocation = GLES20.glGetUniformLocation(program, "sigma");
    }

    @Override
    public final void onPreDraw() {
        GLES20.glUniform2f(sizeLocation, width, height);
        GLES20.glUniform1f(sigmaLocation, sigma);
    }

    public GaussianBlurFilter(String fragmentShader) {
        super(fragmentShader);
    }
}
