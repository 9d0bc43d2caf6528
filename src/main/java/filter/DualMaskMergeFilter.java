package filter;

import android.opengl.GLES20;

import app.filter5.ShaderFilter;

/**
 * One pass of a separable blur: callers run it twice, once with a vertical and once with a
 * horizontal step (in texture units), to blur a mask. The kind given by the callers selects
 * nothing here.
 */
public final class DualMaskMergeFilter extends ShaderFilter {

    public DualMaskMergeFilter(int kind) {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform vec2 texelStep;\nvoid main()\n{\n    vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.2270270270;\n    sum += texture2D(inputImageTexture, textureCoordinate + texelStep * 1.3846153846) * 0.3162162162;\n    sum += texture2D(inputImageTexture, textureCoordinate - texelStep * 1.3846153846) * 0.3162162162;\n    sum += texture2D(inputImageTexture, textureCoordinate + texelStep * 3.2307692308) * 0.0702702703;\n    sum += texture2D(inputImageTexture, textureCoordinate - texelStep * 3.2307692308) * 0.0702702703;\n    gl_FragColor = sum;\n}");
    }

    /** Blurs texture along (stepX, stepY) into the bound framebuffer. */
    public void apply(float stepX, float stepY, int texture) {
        GLES20.glUseProgram(programHandle);
        bindTexture(texture, 0, "inputImageTexture");
        setUniform("texelStep", "2f", new float[]{stepX, stepY});
        draw();
    }
}
