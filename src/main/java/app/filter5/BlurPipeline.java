/*
 * Runs a chain of GL shader passes that turns an input texture into processed layers and merges
 * them back with the original. Every intermediate texture comes from texturePool and goes back to
 * it once its last reader has drawn. matteEffect is the entry point: it shrinks the input with
 * stepPass, runs one or two glowPass stages on the small copy, and combines everything at full
 * size with the program pair picked by the constructor. Each draw follows the same order: obtain a
 * target, attach it, draw, call bindFramebuffer, then release inputs no later step needs.
 */
package app.filter5;

import android.opengl.GLES20;

import gl.util.GlUtil;
import app.gl.filter4.EpsFilter;
import app.gl.filter4.UniformShaderFilter;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;
import blur.HorizontalBlurFilter;
import blur.VerticalBlurFilter;
import egl.GlResources;
import filter.AdjustRenderer;
import filter.BlendShader;
import filter.DualMaskMergeFilter;
import filter.DualMaskSubtractFilter;
import filter.GaussianBlurFilter;

/**
 * Holds the compiled programs shared by all passes. The first six are always created, while
 * useMatte decides whether the matte pair or the edge pair is built, leaving the other pair null.
 */
public final class BlurPipeline {

    public final DualMaskMergeFilter firstPass;
    public final UniformShaderFilter texelProgram;
    public final BlendShader stepProgram;
    public final EpsFilter sharpenProgram;
    public final HorizontalBlurFilter blendProgram;
    public final VerticalBlurFilter compositeProgram;
    /**
     * Fixed at construction. When true, matteProgram and matteBlend exist; otherwise edgeProgram
     * and edgeBlend exist. matteEffect branches on it so it only touches the pair that was built.
     */
    public final boolean useMatte;
    public AdjustRenderer matteProgram;
    public DualMaskMergeFilter matteBlend;
    public GaussianBlurFilter edgeProgram;
    public DualMaskSubtractFilter edgeBlend;
    /**
     * Not set by the constructor. It must be assigned before blurPass, stepPass, glowPass or
     * matteEffect run, since each takes its render targets from it.
     */
    public FramebufferManager texturePool;

    public BlurPipeline(boolean isEnabled) {
        this.useMatte = isEnabled;
        this.firstPass = new DualMaskMergeFilter(1);
        // The vertex stage is inline and the fragment stage is read from a bundled resource.
        // Building programs issues GL calls, so a GL context must be current during construction.
        UniformShaderFilter texel = new UniformShaderFilter("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.readResourceText(2131820745));
        texel.uniformLocation = -1;
        // This lookup replaces the -1 default. If the program lacks the name, GL returns -1 and
        // the glUniform2f in stepPass is then ignored.
        texel.uniformLocation = GLES20.glGetUniformLocation(texel.programHandle, "texelStep");
        this.texelProgram = texel;
        this.stepProgram = new BlendShader(3);
        this.sharpenProgram = new EpsFilter();
        this.blendProgram = new HorizontalBlurFilter(1);
        this.compositeProgram = new VerticalBlurFilter(1);
        if (isEnabled) {
            this.matteProgram = new AdjustRenderer(2);
            this.matteBlend = new DualMaskMergeFilter(2);
        } else {
            this.edgeProgram = new GaussianBlurFilter(2);
            this.edgeBlend = new DualMaskSubtractFilter(1);
        }

    }

    /**
     * Draws inputTexture through firstPass twice into a new outputWidth by outputHeight texture.
     * The vertical pass goes into a temporary target, then the horizontal pass goes into the
     * returned one. The caller owns the result and must release it; the temporary is released
     * here.
     */
    public final CachedTexture blurPass(int outputWidth, int outputHeight, CachedTexture inputTexture) {
        // Offsets grow with size at 8 per 720 pixels, halved. Width 720 gives floor(8)/2 = 4 and
        // 1080 gives 6. Width 180 gives 1, and 90 gives 0.5, which the clamp below raises to 1.
        float directionX = (float) Math.floor((float) outputWidth * 1.0F * 8.0F / 720.0F) / 2.0F;
        float directionY = (float) Math.floor((float) outputHeight * 1.0F * 8.0F / 720.0F) / 2.0F;
        directionY = Math.max(directionY, 1.0F);
        directionX = Math.max(directionX, 1.0F);
        GlTexture temp = texturePool.obtainTexture(outputWidth, outputHeight);
        CachedTexture preBlur = texturePool.obtainTexture(outputWidth, outputHeight);
        texturePool.attachTexture(temp);
        int inputTexId = inputTexture.textureId;
        // Dividing by the target size turns the pixel offset into a texture-coordinate step; 4
        // over a height of 720 is about 0.0056. This pass samples the input and writes temp.
        firstPass.apply(0.0F, directionY / (float) outputHeight, inputTexId);
        texturePool.bindFramebuffer();
        texturePool.attachTexture(preBlur);
        // This pass reads temp, so it must come after the bindFramebuffer above. temp has no later
        // reader and is released below.
        firstPass.apply(directionX / (float) outputWidth, 0.0F, temp.textureId);
        texturePool.bindFramebuffer();
        GlUtil.log("cccc");
        temp.release();
        return preBlur;
    }

    /**
     * Returns a new full-size texture owned by the caller. sparkScale and sparkAmdit are uploaded
     * as the matteIntensity and highlightIntensity uniforms in either branch.
     */
    public final CachedTexture matteEffect(GlTexture inputTexture,
                                           int outputWidth, int outputHeight,
                                           float sparkScale, float sparkAmdit) {
        if (!this.useMatte) {
            // Edge branch: work at a quarter of each side, so 1080x1920 becomes 270x480. Integer
            // division truncates odd sizes.
            int quarterWidth = outputWidth / 4;
            int quarterHeight = outputHeight / 4;
            CachedTexture quarterTex = stepPass(
                    quarterWidth, quarterHeight, inputTexture
            );
            // The second glowPass takes the first one's output, so the chain yields three small
            // textures for edgeProgram.
            CachedTexture halfTex = glowPass(
                    quarterTex, quarterWidth, quarterHeight, 0.01F
            );
            CachedTexture secondGlowTex = glowPass(halfTex, quarterWidth, quarterHeight, 0.01F);
            CachedTexture targetTex = this.texturePool.obtainTexture(outputWidth, outputHeight);
            this.texturePool.attachTexture(targetTex);
            // Units 0 to 3 receive, in order, the input, the quarter copy, the first glow output
            // and the second glow output; the sampler names must follow that order.
            GLES20.glUseProgram(this.edgeProgram.programHandle);
            this.edgeProgram.bindTexture(
                    inputTexture.textureId, 0, "inputImageTexture"
            );
            this.edgeProgram.bindTexture(
                    quarterTex.textureId, 1, "inputImageTexture2"
            );
            this.edgeProgram.bindTexture(
                    halfTex.textureId, 2, "inputImageTexture3"
            );
            this.edgeProgram.bindTexture(
                    secondGlowTex.textureId, 3, "inputImageTexture4"
            );
            this.edgeProgram.setUniform("matteIntensity", "1f", sparkScale);
            this.edgeProgram.setUniform("highlightIntensity", "1f", sparkAmdit);
            this.edgeProgram.draw();
            // The small textures are released only after the combining draw has sampled them.
            this.texturePool.bindFramebuffer();
            quarterTex.release();
            halfTex.release();
            secondGlowTex.release();
            return targetTex;
        } else {
            // Matte branch: the copy is 360 wide with height kept in proportion and rounded up.
            // 1080x1920 gives ceil(360 / 1080 * 1920) = 640, so stepTex is 360x640.
            int stepHigh = (int) Math.ceil(360.0F / (float) outputWidth * (float) outputHeight);
            CachedTexture stepTex = stepPass(360, stepHigh, inputTexture);
            // Only one glow stage runs here, with factor 0.05 instead of two stages at 0.01.
            CachedTexture halfTex = this.glowPass(stepTex, 360, stepHigh, 0.05F);
            CachedTexture targetTex = this.texturePool.obtainTexture(outputWidth, outputHeight);
            this.texturePool.attachTexture(targetTex);
            GLES20.glUseProgram(this.matteProgram.programHandle);
            this.matteProgram.bindTexture(inputTexture.textureId, 0, "inputImageTexture");
            this.matteProgram.bindTexture(stepTex.textureId, 1, "inputImageTexture2");
            this.matteProgram.bindTexture(halfTex.textureId, 2, "inputImageTexture3");
            this.matteProgram.setUniform("matteIntensity", "1f", sparkScale);
            this.matteProgram.setUniform("highlightIntensity", "1f", sparkAmdit);
            this.matteProgram.draw();
            this.texturePool.bindFramebuffer();
            stepTex.release();
            halfTex.release();
            return targetTex;
        }
    }

    /**
     * Works at half of width and height and returns a caller-owned texture at the full width and
     * height. It blurs the input and also blurs the input rendered through stepProgram. It
     * combines the two blurs via sharpenProgram with sharpenFactor as epsilon, then combines the
     * first blur with that result via blendProgram. It blurs both results, and compositeProgram
     * merges the input with those two final blurs.
     */
    public final CachedTexture glowPass(CachedTexture inputTexture, int width, int height, float sharpenFactor) {
        // Halving truncates: 270 gives 135, and 135 gives 67.
        int halfW = width / 2;
        int halfH = height / 2;
        CachedTexture bluredTexture = this.blurPass(halfW, halfH, inputTexture);
        // stepProgram reads inputTexture itself, not its blurred copy, and writes a half-size
        // target.
        CachedTexture equalTex = this.texturePool.obtainTexture(halfW, halfH);
        this.texturePool.attachTexture(equalTex);
        GLES20.glUseProgram(this.stepProgram.programHandle);
        this.stepProgram.bindTexture(
                inputTexture.textureId, 0, "inputImageTexture"
        );
        this.stepProgram.draw();
        this.texturePool.bindFramebuffer();

        // equalTex is only this blur's source, so it is released right after.
        CachedTexture depth1Tex = this.blurPass(halfW, halfH, equalTex);
        equalTex.release();

        CachedTexture depth2Tex = this.texturePool.obtainTexture(halfW, halfH);
        this.texturePool.attachTexture(depth2Tex);

        // The epsilon is kept on the program object and uploaded only after glUseProgram, because
        // glUniform calls apply to the program currently in use.
        this.sharpenProgram.epsilon = sharpenFactor;
        GLES20.glUseProgram(this.sharpenProgram.programHandle);
        this.sharpenProgram.bindTexture(
                bluredTexture.textureId, 0, "inputImageTexture"
        );
        this.sharpenProgram.bindTexture(
                depth1Tex.textureId, 1, "inputImageTexture2"
        );
        GLES20.glUniform1f(
                this.sharpenProgram.epsLocation, this.sharpenProgram.epsilon
        );
        this.sharpenProgram.draw();
        this.texturePool.bindFramebuffer();
        // depth1Tex has no reader after the sharpen draw.
        depth1Tex.release();

        // bluredTexture is read for the last time in this draw and released after it. depth2Tex is
        // kept because the next blur reads it.
        CachedTexture depth3Tex = this.texturePool.obtainTexture(halfW, halfH);
        this.texturePool.attachTexture(depth3Tex);

        GLES20.glUseProgram(this.blendProgram.programHandle);
        this.blendProgram.bindTexture(
                bluredTexture.textureId, 0, "inputImageTexture"
        );
        this.blendProgram.bindTexture(
                depth2Tex.textureId, 1, "inputImageTexture2"
        );
        this.blendProgram.draw();
        this.texturePool.bindFramebuffer();
        bluredTexture.release();

        // depth2Tex and depth3Tex each get one more blur and are released once it is done.
        CachedTexture depth4Tex = this.blurPass(halfW, halfH, depth2Tex);
        depth2Tex.release();

        CachedTexture blurTex = this.blurPass(halfW, halfH, depth3Tex);
        depth3Tex.release();

        // The composite target is at the full size passed in, twice the working size on each side.
        CachedTexture targetTex = this.texturePool.obtainTexture(width, height);
        this.texturePool.attachTexture(targetTex);

        GLES20.glUseProgram(this.compositeProgram.programHandle);
        // Unit 0 takes the original input; units 1 and 2 take the two final blurs.
        this.compositeProgram.bindTexture(inputTexture.textureId, 0, "inputImageTexture");
        this.compositeProgram.bindTexture(depth4Tex.textureId, 1, "inputImageTexture2");
        this.compositeProgram.bindTexture(blurTex.textureId, 2, "inputImageTexture3");
        this.compositeProgram.draw();
        this.texturePool.bindFramebuffer();
        depth4Tex.release();
        blurTex.release();

        return targetTex;
    }

    /**
     * Redraws sourceTexture into a new width by height texture through texelProgram, with
     * texelStep set to one texel of the target; 270x480 gives (1/270, 1/480). The source is not
     * released, and the caller must release the returned texture.
     */
    public final CachedTexture stepPass(int width, int height, GlTexture sourceTexture) {
        CachedTexture renderTarget = this.texturePool.obtainTexture(width, height);
        this.texturePool.attachTexture(renderTarget);
        int sourceTextureId = sourceTexture.textureId;
        GLES20.glUseProgram(texelProgram.programHandle);
        texelProgram.bindTexture(
                sourceTextureId, 0, "inputImageTexture"
        );
        GLES20.glUniform2f(
                texelProgram.uniformLocation,
                1.0F / (float) width,
                1.0F / (float) height
        );
        texelProgram.draw();
        texturePool.bindFramebuffer();
        return renderTarget;
    }

}
