/*
 * Blurs a texture with a separable Gaussian: blur runs a vertical BlurPass from the source into an
 * intermediate texture, then a horizontal BlurPass from that intermediate into a new output
 * texture, and returns the output. Each pass recomputes its normalized weights from the radius on
 * every draw and uploads them as uniforms, together with the radius, the texture size and the
 * sample step. The framebuffer manager supplies both target textures, and each one is attached
 * before its pass draws into it. release forwards to both passes.
 */
package blur3;

import android.opengl.GLES20;

import app.gl.filter5.GlProgram;

import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

public final class GaussianBlurFilter extends GlProgram {
    public final BlurPass verticalPass;
    public final BlurPass horizontalPass;

    public GaussianBlurFilter() {
        // Both passes sample every second texel, so 16 taps reach 32 texels on either side;
        // Math.max keeps the step at least 1.
        final int sampleStep = 2;
        this.verticalPass = new BlurPass(true, Math.max(1, sampleStep));
        this.horizontalPass = new BlurPass(false, Math.max(1, sampleStep));
    }

    @Override
    public void release() {
        this.verticalPass.release();
        this.horizontalPass.release();
    }

    public TextureCache.CachedTexture blur(final FramebufferManager framebufferManager, final TextureCache.CachedTexture source, final int width,
            final int height, final float blurAmount) {
        // Scales blur strength by image width relative to 756 pixels, never below 1x, so wider
        // images blur over proportionally more texels. Example: width 1512 and blurAmount 0.5 give
        // 2 * 50 * 0.04 = 4, which each pass then triples to a kernel radius of 12.
        final float radius = Math.max(width / 756.0f, 1.0f) * (blurAmount * 100.0f) * 0.04f;
        // Balances the releaseTexture(source) call that comes once the vertical pass no longer
        // reads source.
        source.retain();
        final GlTexture intermediate = framebufferManager.obtainTexture(width, height);
        framebufferManager.attachTexture(intermediate);
        this.verticalPass.draw(source.textureId, radius, width, height);
        framebufferManager.bindFramebuffer();
        framebufferManager.releaseTexture(source);
        final TextureCache.CachedTexture output = framebufferManager.obtainTexture(width, height);
        framebufferManager.attachTexture(output);
        this.horizontalPass.draw(intermediate.textureId, radius, width, height);
        framebufferManager.bindFramebuffer();
        // Released only after the horizontal pass has sampled it; output is returned unreleased.
        framebufferManager.releaseTexture(intermediate);
        return output;
    }

    /**
     * One direction of the blur; weights has 17 slots to match the shader's weights[17] uniform.
     */
    public static final class BlurPass extends GlProgram {
        public final float[] weights;
        public float weightSum;
        public final int sampleStep;

        public BlurPass(final boolean isVertical, final int sampleStep) {
            // Both fragment shaders weight the centre texel by weights[0] and add the texels at
            // plus and minus i*sampleStep with weights[i], for i from 1 up to radius. The loop
            // bound is fixed at 16 and radius only gates it, so taps past 16 are never sampled.
            // The vertical shader steps by 1/size.y in y and the horizontal one by 1/size.x in x.
            super("precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nattribute vec2 aTextureCoord2;\nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;}",
                    (isVertical ? "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform int radius;\nuniform vec2 size;\nuniform float weights[17];\nuniform float sampleStep;\nvoid main() {\n    vec2 stepUV = vec2(0.0, 1.0 / size.y);\n    vec4 sum = texture2D(inputImageTexture, textureCoordinate) * weights[0];\n    for (int i = 1; i < 17; i++) {\n        if (i <= radius) {\n            vec2 off = stepUV * float(i) * sampleStep;\n            sum += texture2D(inputImageTexture, textureCoordinate + off) * weights[i];\n            sum += texture2D(inputImageTexture, textureCoordinate - off) * weights[i];\n        }\n    }\n    gl_FragColor = sum;\n}"
                            : "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform int radius;\nuniform vec2 size;\nuniform float weights[17];\nuniform float sampleStep;\nvoid main() {\n    vec2 stepUV = vec2(1.0 / size.x, 0.0);\n    vec4 sum = texture2D(inputImageTexture, textureCoordinate) * weights[0];\n    for (int i = 1; i < 17; i++) {\n        if (i <= radius) {\n            vec2 off = stepUV * float(i) * sampleStep;\n            sum += texture2D(inputImageTexture, textureCoordinate + off) * weights[i];\n            sum += texture2D(inputImageTexture, textureCoordinate - off) * weights[i];\n        }\n    }\n    gl_FragColor = sum;\n}"));
            this.weights = new float[16 + 1];
            this.weightSum = 0.0f;
            this.sampleStep = Math.max(1, sampleStep);
        }

        // Computes normalized Gaussian weights for the radius and renders one blur pass.
        public void draw(final int textureId, final float blurAmount, final int width, final int height) {
            // The incoming value acts as sigma, and the kernel reaches three sigma: an input of 4
            // gives radius 12 and sigma 12 / 3 = 4.
            final float effectiveBlurRadius = blurAmount * 3.0f;
            this.weightSum = 0.0f;
            // Counts the centre plus one weight per whole radius step, capped at 17. Example:
            // radius 12 gives 13, and radius 3.6 gives (int) 4.6 = 4, which matches the uniform's
            // (int) 3.6 = 3 taps per side. A radius below 1 gives only the centre weight.
            final int coefficientCount = (int) Math.min(16 + 1, 1.0f + effectiveBlurRadius);
            // Zeroes every slot first, so weights left over from an earlier, larger radius are not
            // uploaded with this one.
            for (int i = 0; i < this.weights.length; ++i) {
                this.weights[i] = 0.0f;
            }
            for (int i = 0; i < coefficientCount; ++i) {
                // The centre is fixed at 1 because exp(0) is 1 and, at radius 0, the formula would
                // divide 0 by 0.
                final float coefficient = i == 0 ? 1.0f : (float) Math.exp(-Math.pow(i, 2.0) / (2.0 * Math.pow(effectiveBlurRadius / 3.0f, 2.0)));
                this.weights[i] = coefficient;
                if (i == 0) {
                    this.weightSum += coefficient;
                } else {
                    // Off-centre weights count twice because the shader samples each one at both
                    // plus and minus its offset.
                    this.weightSum += (float) (2.0 * coefficient);
                }
            }
            // Dividing by that sum makes the centre weight plus twice each side weight total 1, so
            // the blur keeps overall brightness.
            for (int i = 0; i < coefficientCount; ++i) {
                final float[] weights = this.weights;
                final int n = i;
                weights[n] /= this.weightSum;
            }
            GLES20.glUseProgram(program);
            this.bindTexture(textureId, 0, "inputImageTexture");
            // Truncated to int; the shader stops after the last tap whose weight was computed
            // above.
            this.setUniform("radius", "1i", (int) effectiveBlurRadius);
            this.setUniform("size", "2f", new float[] { width, height });
            this.setUniform("weights", "1fv", this.weights);
            this.setUniform("sampleStep", "1f", (float) this.sampleStep);
            this.draw();
        }
    }
}
