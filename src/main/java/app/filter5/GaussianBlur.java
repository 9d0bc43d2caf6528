/*
 * Two-pass separable Gaussian blur. render builds normalized one-sided weights from radius and
 * sigma and keeps them until either changes. It then runs its BlurPass horizontally from
 * sourceTexture into tempTexture, and vertically from tempTexture into targetTexture. A temporary
 * framebuffer hosts both passes, and the previous binding is restored afterwards. release deletes
 * the pass's program and zeroes its id.
 */
package app.filter5;

import android.opengl.GLES20;
import app.gl6.GlTexture;
import gl.util.GlUtil;

import com.prilaren.utils.EncryptShaderUtil;

public final class GaussianBlur {
    public final BlurPass pass;
    /**
     * One-sided kernel of 33 taps, so radius can be at most 32. Entry 0 is the center, and entry i
     * serves both offsets +i and -i.
     */
    public final float[] weights;
    public GlTexture sourceTexture;
    public GlTexture tempTexture;
    public GlTexture targetTexture;
    public int radius;
    public float sigma;
    public float texelWidth;
    public float texelHeight;
    public int cachedRadius;
    private float cachedSigma;

    public GaussianBlur() {

        BlurPass blurPass = new BlurPass();
        float[] defaultMatrix = GlUtil.DEFAULT_MATRIX;

        int programId = GlUtil.createProgram(EncryptShaderUtil.instance.getShaderStringFromRaw(2131820709), EncryptShaderUtil.instance.getShaderStringFromRaw(2131820708));
        blurPass.programId = programId;
        this.pass = blurPass;
        this.weights = new float[33];
        // -1 never equals a real radius, so the first render always builds the weights.
        this.cachedRadius = -1;
    }

    public final void release() {

        BlurPass blurPass = this.pass;
        GLES20.glDeleteProgram(blurPass.programId);
        blurPass.programId = 0;

    }

    // Recomputes the normalized Gaussian weights when the radius changed, then blurs
    // horizontally into the temp texture and vertically into the target texture.
    public final void render() {
        int currentRadius = this.radius;
        int lastRadius = this.cachedRadius;
        float[] kernel = this.weights;

        // The weights are rebuilt when the radius or the sigma changes.
        if (lastRadius != currentRadius || this.cachedSigma != this.sigma) {
            float sum = 0.0F;
            int index = 0;

            int limit;
            for (limit = currentRadius + 1; index < limit; ++index) {

                // Gaussian density exp(-i²/(2σ²)) / sqrt(2πσ²). With sigma 1, entry 0 is 0.3989
                // and entry 1 is 0.2420.
                double coefficient = 1.0 / Math.sqrt(Math.pow(this.sigma, 2.0) * 6.283185307179586);
                float weight = (float) (Math.exp((-Math.pow((double) index, 2.0)) / ((Math.pow(this.sigma, 2.0)) * 2.0)) * coefficient);

                kernel[index] = weight;
                if (index == 0) {
                    sum += weight;
                } else {
                    // Side weights count twice because each one is applied on both sides of the
                    // center. For radius 1 and sigma 1, the sum is 0.3989 + 2 × 0.2420 = 0.8829.
                    sum = (float) ((double) weight * 2.0 + (double) sum);
                }
            }

            for (limit = 0; limit < this.radius + 1; ++limit) {

                // Dividing by the sum makes the full symmetric kernel add up to 1, so the blur
                // keeps brightness. In the example, 0.4518 + 2 × 0.2741 = 1.
                kernel[limit] = kernel[limit] / sum;

            }
            this.cachedRadius = this.radius;
            this.cachedSigma = this.sigma;

        }

        int[] previousFramebuffer = {0};
        int[] framebuffers = new int[1];

        GLES20.glGenFramebuffers(1, framebuffers, 0);

        final int framebufferId = framebuffers[0];

        // The current binding is saved so the caller's framebuffer comes back after both passes.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);

        BlurPass blurPass = pass;
        blurPass.radius = this.radius;
        blurPass.weights = kernel;
        GlTexture source = sourceTexture;
        blurPass.inputTexture = source;
        blurPass.outputTexture = tempTexture;
        float step = texelWidth;
        // A texelWidth of zero, a negative value or NaN falls back to one source texel, for
        // example 1/720 for a texture 720 wide.
        if (!(step > 0.0F)) {
            step = 1.0F;
            step /= source.width;
        }

        blurPass.stepX = step;
        blurPass.stepY = 0.0F;
        blurPass.draw();
        blurPass = this.pass;
        blurPass.inputTexture = tempTexture;
        blurPass.outputTexture = targetTexture;

        blurPass.stepX = 0.0F;
        step = texelHeight;
        if (!(step > 0.0F)) {
            step = 1.0F;
            // The vertical fallback uses the source height, not the temp texture's height.
            step /= sourceTexture.height;
        }

        blurPass.stepY = step;
        blurPass.draw();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer[0]);
        // The temporary framebuffer is deleted after each render, and the next render generates a
        // new one.
        GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);

    }
}
