/*
 * GL quad program for the version-1 path mask merge. Its vertex stage transforms positions by
 * uVertexMatrix and texture coordinates by uTextureMatrix, and its fragment shader is loaded from
 * an asset. beforeDraw uploads both matrices and enables the texture-coordinate attribute on the
 * unit quad, and afterDraw disables it again. FinalDepthImageNode binds origTex, dstTex,
 * pathMaskTex and maskMergeMode before rendering.
 */
package app.beauty.preset;

import android.opengl.GLES20;

import app.gl.geometry.QuadDrawer;
import app.gl.geometry.TextureQuad;
import com.prilaren.utils.EncryptShaderUtil;
import gl2.GlMatrix;

public final class RalriLioMaskProgram extends QuadDrawer {
    public final TextureQuad attribBinder;

    public final GlMatrix vertexMatrix;
    public final GlMatrix textureMatrix;
    public RalriLioMaskProgram() {
        super("attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "uniform mat4 uVertexMatrix;\n" +
                "uniform mat4 uTextureMatrix;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main(){\n" +
                "    gl_Position = uVertexMatrix*position;\n" +
                "    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
                "}", EncryptShaderUtil.instance.getShaderStringFromAsset("shader/ralriLio/ralriLioMaskMergeFSSinceCN_1_2.glsl"));
        // Unit quad that supplies the texture coordinates bound in beforeDraw.
        this.attribBinder = TextureQuad.createUnitQuad();
        this.vertexMatrix = new GlMatrix();
        this.textureMatrix = new GlMatrix();
    }

    @Override
    public final void afterDraw() {
        // A location of -1 means the linked program has no such attribute, so nothing is disabled.
        int inputTextureCoordinateSlot = getAttribLocation("inputTextureCoordinate");
        if (inputTextureCoordinateSlot != -1) {
            GLES20.glDisableVertexAttribArray(inputTextureCoordinateSlot);
        }
        // inputTextureCoordinate2 is not declared in this vertex shader, so this only takes effect
        // if the location lookup finds it.
        int inputTextureCoordinateSlot2 = getAttribLocation("inputTextureCoordinate2");
        if (inputTextureCoordinateSlot2 != -1) {
            GLES20.glDisableVertexAttribArray(inputTextureCoordinateSlot2);
        }
    }

    @Override
    public final void beforeDraw() {
        // Each matrix buffer is rewound so all 16 floats are read from its start.
        this.vertexMatrix.buffer.position(0);
        setMatrix4("uVertexMatrix",this.vertexMatrix.buffer);
        this.textureMatrix.buffer.position(0);
        setMatrix4("uTextureMatrix",this.textureMatrix.buffer);

        int inputTextureCoordinateSlot = getAttribLocation("inputTextureCoordinate");
        if (inputTextureCoordinateSlot != -1) {
            GLES20.glEnableVertexAttribArray(inputTextureCoordinateSlot);
            this.attribBinder.bindPosition(inputTextureCoordinateSlot);
        }
    }
}
