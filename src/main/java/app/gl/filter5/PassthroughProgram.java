/*
 * Draws a 2D texture unchanged onto the full-screen quad, with helpers that restore default
 * coordinates and matrices. The vertex shader also transforms aTextureCoord2. The fragment shader
 * samples only inputImageTexture at the first coordinate.
 */
package app.gl.filter5;

import gl.util.GlUtil;

import android.opengl.GLES20;

public final class PassthroughProgram extends GlProgram {

    public PassthroughProgram() {
        super("precision highp float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec2 aTextureCoord;\n" +
                        "attribute vec2 aTextureCoord2;\n" +
                        "varying vec2 textureCoordinate;\n" + // varying->frag
                        "varying vec2 textureCoordinate2;\n" +
                        "uniform mat4 vertexMatrix;\n" +
                        "uniform mat4 textureMatrix;\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = vertexMatrix * position;\n" +
                        "    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;" +
                        "    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;" +
                        "}",

                "precision highp float;\n" +
                        "varying vec2 textureCoordinate;" +
                        "uniform sampler2D inputImageTexture;" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}"
        );
    }

    public final void drawTexture(int textureId) {
        GLES20.glUseProgram(program);
        // Uses unit 0 and the GL_TEXTURE_2D target; the preceding glUseProgram is what lets the
        // sampler uniform be set.
        bindTexture(textureId, 0, "inputImageTexture");
        draw();
    }

    /**
     * 方法包装, 调用父类实现
     */
    @Override
    public final void setTextureCoords(float[] textureCoords) {
        super.setTextureCoords(textureCoords);
    }

    public final void resetTextureCoords() {
        // TEXTURE_COORDS has 8 values, so an 8-value buffer is overwritten in place rather than
        // replaced.
        super.setTextureCoords(TEXTURE_COORDS);
    }

    public final void resetTextureMatrix() {
        setTextureMatrix(GlUtil.IDENTITY_MATRIX);
    }

    public final void resetVertexMatrix() {
        setVertexMatrix(GlUtil.IDENTITY_MATRIX);
    }

    public final void resetVertexCoords() {
        // This works because setVertexCoords copies into the buffer without replacing the
        // vertexCoords array, which still holds the quad from initProgram.
        setVertexCoords(vertexCoords);
    }

}
