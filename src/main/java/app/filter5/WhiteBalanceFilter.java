/*
 * Both entry points go through render. It takes a width x height texture from the current
 * GlContext's FramebufferManager, attaches it, draws, and returns that texture as the result. The
 * masked flag decides which texture feeds the second sampler and whether the shader weights the
 * change by it.
 */
package app.filter5;

import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

/**
 * White balance of the beauty and region-fix pipelines: intensity is centred on 0.5 (no change);
 * above it shifts the colour warmer, below it cooler. applyWithMask limits the shift to the mask's
 * red channel (the skin or region mask), apply changes the whole frame.
 */
public final class WhiteBalanceFilter extends ShaderFilter {
    public enum Mode { MODE_WB }

    private static final String VERTEX =
            "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\n"
            + "void main()\n{\n    gl_Position = vertexMatrix * position;\n"
            + "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n}";
    /**
     * The shift is (intensity - 0.5) * 0.2, added to red and taken from blue. Intensity 1 gives
     * +0.1 red and -0.1 blue, intensity 0 the reverse. The weight is 1 when useMask is 0 and the
     * mask's red channel when it is 1.
     */
    private static final String FRAGMENT =
            "precision highp float;\nvarying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\nuniform sampler2D maskTexture;\n"
            + "uniform float intensity;\nuniform float useMask;\n"
            + "void main()\n{\n    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float shift = (intensity - 0.5) * 0.2;\n"
            + "    vec3 balanced = clamp(color.rgb + vec3(shift, 0.0, -shift), 0.0, 1.0);\n"
            + "    float weight = mix(1.0, texture2D(maskTexture, textureCoordinate).r, useMask);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, balanced, weight), color.a);\n}";

    public Mode mode = Mode.MODE_WB;
    public int maskMode;
    /**
     * Not clamped here; the shader clamps only the resulting colour to 0..1.
     */
    public float intensity = 0.5f;
    public GlTexture skinMask;

    public WhiteBalanceFilter() {
        super(VERTEX, FRAGMENT);
    }

    public void setMode(Mode mode, int maskMode) {
        this.mode = mode;
        this.maskMode = maskMode;
    }

    public GlTexture apply(int width, int height, GlTexture input) {
        return render(width, height, input, false);
    }

    /** skinMask must be set before calling. */
    public GlTexture applyWithMask(int width, int height, GlTexture input) {
        // Takes the mask from skinMask.textureId, so a null skinMask fails inside render.
        return render(width, height, input, true);
    }

    /**
     * The output texture is attached before useProgram and the draw, so the quad lands in it and
     * not in the framebuffer that was bound before.
     */
    private GlTexture render(int width, int height, GlTexture input, boolean masked) {
        FramebufferManager pool = GlContext.currentManager();
        TextureCache.CachedTexture output = pool.obtainTexture(width, height);
        pool.attachTexture(output);
        useProgram();
        bindTexture(input.textureId, 0, "inputImageTexture");
        // Without a mask, the input itself fills the second sampler so it never reads an unbound
        // unit; useMask 0 then makes its value irrelevant.
        bindTexture(masked ? skinMask.textureId : input.textureId, 1, "maskTexture");
        setUniform("intensity", "1f", intensity);
        setUniform("useMask", "1f", masked ? 1f : 0f);
        draw();
        pool.bindFramebuffer();
        return output;
    }
}
