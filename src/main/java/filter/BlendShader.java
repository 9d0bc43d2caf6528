package filter;

import android.opengl.GLES20;

import app.filter5.ShaderFilter;

/**
 * Mixes a base texture with a second texture through a mask texture: each mask channel is
 * weighted by one component of the weights uniform (the eye passes weight the left and right eye
 * channels). With no weights set the base passes through unchanged, which is how the single-input
 * callers draw it. The kind given by the callers selects nothing here: every caller's kind draws
 * this one program.
 */
public final class BlendShader extends ShaderFilter {

    public BlendShader(int kind) {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform vec4 weights;\nvoid main()\n{\n    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n    vec4 top = texture2D(inputImageTexture2, textureCoordinate);\n    float amount = clamp(dot(texture2D(inputImageTexture3, textureCoordinate), weights), 0.0, 1.0);\n    gl_FragColor = mix(base, top, amount);\n}");
    }

    /** Base, top and mask textures; weights holds one factor per mask channel (r, g, b, a). */
    public void blend(int baseTexture, int topTexture, int maskTexture, float[] weights) {
        GLES20.glUseProgram(programHandle);
        bindTexture(baseTexture, 0, "inputImageTexture");
        bindTexture(topTexture, 1, "inputImageTexture2");
        bindTexture(maskTexture, 2, "inputImageTexture3");
        setUniform("weights", "4f", weights);
        draw();
    }

    /** Same blend with one intensity on the given mask channel (0 = r ... 3 = a). */
    public void blend(int baseTexture, float intensity, int topTexture, int maskTexture, int channel) {
        float[] weights = new float[4];
        weights[channel] = intensity;
        blend(baseTexture, topTexture, maskTexture, weights);
    }
}
