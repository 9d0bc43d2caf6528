package filter;

import app.filter5.ShaderFilter;

/**
 * A full-screen program over an image and its blurred copies, chosen by kind, as its callers
 * create it; they bind the textures and set the uniforms:
 * 1 keeps the image's fine detail over its coarse blur, which smooths the middle tones between
 * (LutFilter's detail pass: the image, its fine blur and its coarse blur),
 * 2 mixes the image with its quarter-size step and adds its two glows (BlurPipeline's edge path:
 * "matteIntensity", "highlightIntensity").
 */
public final class GaussianBlurFilter extends ShaderFilter {
    private static final String VERTEX = "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}";

    private static final String DETAIL = "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nvoid main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n    vec3 fine = texture2D(inputImageTexture2, textureCoordinate).rgb;\n    vec3 coarse = texture2D(inputImageTexture3, textureCoordinate).rgb;\n    gl_FragColor = vec4(clamp(coarse + (base.rgb - fine), 0.0, 1.0), base.a);\n}";

    private static final String EDGE = "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform sampler2D inputImageTexture4;\nuniform float matteIntensity;\nuniform float highlightIntensity;\nvoid main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n    vec3 step1 = texture2D(inputImageTexture2, textureCoordinate).rgb;\n    vec3 glow = texture2D(inputImageTexture3, textureCoordinate).rgb + texture2D(inputImageTexture4, textureCoordinate).rgb;\n    vec3 matte = mix(base.rgb, step1, matteIntensity);\n    gl_FragColor = vec4(min(matte + glow * highlightIntensity, 1.0), base.a);\n}";

    public final int kind;

    public GaussianBlurFilter(int kind) {
        super(VERTEX, kind == 2 ? EDGE : DETAIL);
        this.kind = kind;
    }
}
