package filter;

import android.opengl.GLES20;

import app.filter5.ShaderFilter;
import app.gl6.GlTexture;

/**
 * A full-screen program chosen by kind, as its callers create it:
 * 0 draws one texture (render; the flag flips it vertically),
 * 1 blends a blurred glow over the input through a mask ("intensity"),
 * 2 mixes the input with two blurred steps ("matteIntensity", "highlightIntensity").
 * Kinds 1 and 2 are drawn by their callers, which bind the textures and set the uniforms.
 */
public final class AdjustRenderer extends ShaderFilter {
    private static final String VERTEX = "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}";

    private static final String COPY = "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform float flipY;\nvoid main()\n{\n    vec2 uv = vec2(textureCoordinate.x, mix(textureCoordinate.y, 1.0 - textureCoordinate.y, flipY));\n    gl_FragColor = texture2D(inputImageTexture, uv);\n}";

    private static final String GLOW = "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D maskTexture;\nuniform float intensity;\nvoid main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n    vec4 glow = texture2D(inputImageTexture2, textureCoordinate);\n    vec3 screen = 1.0 - (1.0 - base.rgb) * (1.0 - glow.rgb);\n    float m = texture2D(maskTexture, textureCoordinate).r * intensity;\n    gl_FragColor = vec4(mix(base.rgb, screen, m), base.a);\n}";

    private static final String MATTE = "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform float matteIntensity;\nuniform float highlightIntensity;\nvoid main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n    vec3 step1 = texture2D(inputImageTexture2, textureCoordinate).rgb;\n    vec3 step2 = texture2D(inputImageTexture3, textureCoordinate).rgb;\n    vec3 matte = mix(base.rgb, step1, matteIntensity);\n    gl_FragColor = vec4(min(matte + step2 * highlightIntensity, 1.0), base.a);\n}";

    public final int kind;

    public AdjustRenderer(int kind) {
        super(VERTEX, kind == 1 ? GLOW : kind == 2 ? MATTE : COPY);
        this.kind = kind;
    }

    /** Draws texture into the bound framebuffer; flip turns it upside down. */
    public void render(GlTexture texture, boolean flip) {
        useProgram();
        bindTexture(texture.textureId, 0, "inputImageTexture");
        setUniform("flipY", "1f", flip ? 1.0f : 0.0f);
        draw();
    }
}
