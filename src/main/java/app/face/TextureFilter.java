/*
 * Base for mesh-warp filters. drawTexture builds the shader program on first use, binds the input
 * texture to unit 0, and has the subclass's prepareMesh fill vertexBuffer, texCoordBuffer and
 * indexBuffer. It then draws them as indexed triangles. release deletes the program, and the next
 * drawTexture builds a new one.
 */
package app.face;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import app.gl5.ShaderProgram;
import egl.GlResources;
import app.dispatch6.CommonUtils;

public abstract class TextureFilter {
    public ShaderProgram glProgram;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public Buffer indexBuffer;

    public final void drawTexture(int texId) {
        // The fragment source passes through CommonUtils.injectShaderFunctions before the program
        // is built.
        if (glProgram == null) {
            String vs = GlResources.getString(2131820552);
            String fs = GlResources.getString(2131820551);
            glProgram = new ShaderProgram(vs, CommonUtils.injectShaderFunctions(fs));
        }
        glProgram.use();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(glProgram.getUniformLocation("inputImageTexture"), 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
        // prepareMesh runs on every draw, after the texture setup. The buffers are then rewound so
        // GL reads each from its first element.
        prepareMesh();
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        indexBuffer.position(0);
        int positionHandle = glProgram.getAttribLocation("position");
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        int texCoordHandle = glProgram.getAttribLocation("inputTextureCoordinate");
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // The whole index buffer is drawn. A ShortBuffer is read as unsigned shorts, and any other
        // buffer, including the IntBuffers both subclasses build, is read as unsigned ints.
        int indexCount = indexBuffer.capacity();
        Buffer buffer = indexBuffer;
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, (!(buffer instanceof IntBuffer) && (buffer instanceof ShortBuffer)) ? GLES20.GL_UNSIGNED_SHORT : GLES20.GL_UNSIGNED_INT, buffer);
    }

    public void release() {
        ShaderProgram shaderProgram = glProgram;
        if (shaderProgram != null) {
            shaderProgram.delete();
            glProgram = null;
        }
    }

    public abstract void prepareMesh();
}
