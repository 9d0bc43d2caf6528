package filter;

import android.opengl.GLES20;

import app.filter5.ShaderFilter;

/**
 * The final pass of the body warps: the warp passes accumulate offsets on a mid-gray frame, and
 * this pass samples the source moved by that map minus the gray (gray = no move). The kind given
 * by the callers selects nothing here.
 */
public final class DualMaskSubtractFilter extends ShaderFilter {

    public DualMaskSubtractFilter(int kind) {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nvoid main()\n{\n    vec2 offset = texture2D(inputImageTexture2, textureCoordinate).rg - vec2(0.5);\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate - offset);\n}");
    }

    /** Draws the source moved by the offset map into the bound framebuffer. */
    public void apply(int sourceTexture, int offsetMapTexture) {
        GLES20.glUseProgram(programHandle);
        bindTexture(sourceTexture, 0, "inputImageTexture");
        bindTexture(offsetMapTexture, 1, "inputImageTexture2");
        draw();
    }
}
