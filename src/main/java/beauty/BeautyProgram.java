package beauty;

import app.filter5.ShaderFilter;

/**
 * Shows a processed texture (a beauty result, a colour filter's output) over its input at
 * strength (0 = input only, 1 = result only), on ShaderFilter's full-screen quad into the bound
 * framebuffer.
 */
public final class BeautyProgram extends ShaderFilter {
    public float strength = 0.5f;

    public BeautyProgram() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform float strength;\nvoid main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n    vec4 result = texture2D(inputImageTexture2, textureCoordinate);\n    gl_FragColor = mix(base, result, strength);\n}");
    }

    public void drawWith(int inputTexture, int resultTexture) {
        useProgram();
        bindTexture(inputTexture, 0, "inputImageTexture");
        bindTexture(resultTexture, 1, "inputImageTexture2");
        setUniform("strength", "1f", strength);
        draw();
    }
}
