/*
 * Draws a quad through a fixed vertex shader, paired with the caller's fragment shader, that moves
 * positions by one matrix and each of two texture coordinate sets by its own matrix. beforeDraw
 * uploads the three matrices and enables and binds both coordinate attributes. afterDraw disables
 * the same attributes, so the pair brackets each draw.
 */
package app.gl.filter;

import android.opengl.GLES20;

import app.gl.geometry.QuadDrawer;
import app.gl.geometry.TextureQuad;
import gl2.GlMatrix;

public class DualTextureFilter extends QuadDrawer {
    /**
     * Coordinate sources for the first and second texture, bound to their attributes in
     * beforeDraw.
     */
    public final TextureQuad textureCoordHandle = TextureQuad.createUnitQuad();
    public final TextureQuad textureCoordHandle2 = TextureQuad.createUnitQuad();

    /**
     * Backing data for uVertexMatrix, uTextureMatrix and uTextureMatrix2, uploaded on every
     * beforeDraw.
     */
    public final GlMatrix vertexMatrixBuffer = new GlMatrix();
    public final GlMatrix textureMatrixBuffer = new GlMatrix();
    public final GlMatrix textureMatrix2Buffer = new GlMatrix();

    public DualTextureFilter(String fs) {
        super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nattribute vec2 inputTextureCoordinate2;uniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\nuniform mat4 uTextureMatrix2;varying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\nvoid main(){\n    gl_Position = uVertexMatrix*position;\n    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n    textureCoordinate2 = (uTextureMatrix2*vec4(inputTextureCoordinate2,0,1)).xy;\n}", fs);
    }

    public DualTextureFilter(String fs, int id) {
        super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nattribute vec2 inputTextureCoordinate2;uniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\nuniform mat4 uTextureMatrix2;varying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\nvoid main(){\n    gl_Position = uVertexMatrix*position;\n    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n    textureCoordinate2 = (uTextureMatrix2*vec4(inputTextureCoordinate2,0,1)).xy;\n}", fs);
    }

    @Override
    public void afterDraw() {
        int texCord = getAttribLocation("inputTextureCoordinate");
        // A location of -1 means the linked program has no active attribute of that name, for
        // example when the fragment shader never reads textureCoordinate2, so that attribute is
        // skipped.
        if( texCord != -1 )
            GLES20.glDisableVertexAttribArray(texCord);

        texCord = getAttribLocation("inputTextureCoordinate2");
        if( texCord != -1 )
            GLES20.glDisableVertexAttribArray(texCord);
    }

    @Override
    public void beforeDraw() {
        // Each buffer goes back to position 0 so setMatrix4 sees the matrix from its first
        // element.
        vertexMatrixBuffer.buffer.position(0);
        setMatrix4("uVertexMatrix", vertexMatrixBuffer.buffer);
        textureMatrixBuffer.buffer.position(0);
        setMatrix4("uTextureMatrix", textureMatrixBuffer.buffer);
        textureMatrix2Buffer.buffer.position(0);
        setMatrix4("uTextureMatrix2", textureMatrix2Buffer.buffer);


        // Enabled here and disabled in afterDraw, so the arrays do not stay enabled for later
        // draws.
        int texCord = getAttribLocation("inputTextureCoordinate");
        if( texCord != -1 ) {
            GLES20.glEnableVertexAttribArray(texCord);
            textureCoordHandle.bindPosition(texCord);
        }

        texCord = getAttribLocation("inputTextureCoordinate2");
        if( texCord != -1 ) {
            GLES20.glEnableVertexAttribArray(texCord);
            textureCoordHandle2.bindPosition(texCord);
        }
    }
}
