package app.filter.ott;

import android.opengl.GLES20;

import app.filter5.ShaderFilter;

/**
 * Applies a colour transform (from SolvoVexEngine) to a texture: each colour is scaled per
 * channel, turned by the 3x3 rotation and moved by the translation. A transform of the wrong
 * size (the model found nothing) leaves the colours as they are.
 */
public final class OttFilterPass extends ShaderFilter {
    private final float[] rotation = {1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
    private final float[] scale = {1f, 1f, 1f};
    private final float[] translation = {0f, 0f, 0f};

    public OttFilterPass() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform mat3 rotation;\nuniform vec3 scale;\nuniform vec3 translation;\nvoid main()\n{\n    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n    gl_FragColor = vec4(clamp(rotation * (c.rgb * scale) + translation, 0.0, 1.0), c.a);\n}");
    }

    /** Keeps the transform for the next draw; rotation is row-major. */
    public void uploadTransforms(float[] rotation, float[] scale, float[] translation) {
        boolean valid = rotation.length == 9 && scale.length == 3 && translation.length == 3;
        System.arraycopy(valid ? rotation : new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f}, 0, this.rotation, 0, 9);
        System.arraycopy(valid ? scale : new float[]{1f, 1f, 1f}, 0, this.scale, 0, 3);
        System.arraycopy(valid ? translation : new float[]{0f, 0f, 0f}, 0, this.translation, 0, 3);
    }

    /** Draws inputTexture through the transform into the bound framebuffer. */
    public void bindInputs(int inputTexture) {
        useProgram();
        bindTexture(inputTexture, 0, "inputImageTexture");
        // GLSL matrices are column-major and ES 2.0 cannot transpose on upload, so the row-major
        // rotation is transposed here.
        float[] columns = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                columns[col * 3 + row] = rotation[row * 3 + col];
            }
        }
        GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(programHandle, "rotation"), 1, false, columns, 0);
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(programHandle, "scale"), 1, scale, 0);
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(programHandle, "translation"), 1, translation, 0);
        draw();
    }
}
