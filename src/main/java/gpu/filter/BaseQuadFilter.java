/*
 * Base for filters that draw one full-screen textured quad with a program built from shader asset
 * files. The constructor builds the program, and getLocations looks up the two vertex attributes.
 * draw renders the quad with whatever textures and uniforms the subclass set on the program
 * beforehand.
 */
package gpu.filter;

import android.opengl.GLES20;

import app.gl.filter5.GlProgram;

import java.nio.Buffer;

public class BaseQuadFilter extends GlProgram {

    public BaseQuadFilter(String vsCode, String fsCode) {
        super(0);
        program = 0;
        clearColor = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        // Shader files are looked up under the "shader/detail/" asset directory.
        initProgramFromAssets(vsCode, fsCode, "shader/detail/");
    }

    @Override
    public final void getLocations() {
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
    }

    @Override
    public final void draw() {
        GLES20.glClearColor(0.0f,  0.0f,  0.0f,  0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(program);

        ((Buffer) vertexCoordBuffer).position(0);
        // A stride of 8 bytes is two 4-byte floats per vertex, so both buffers must hold tightly
        // packed xy pairs. Each buffer is rewound to position 0 first because
        // glVertexAttribPointer reads from the buffer's current position.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexCoordBuffer);
        ((Buffer) textureCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);

        // Four vertices drawn as a triangle strip make two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        // Disabling the attributes and unbinding the program leaves no GL state behind for the
        // next filter.
        GLES20.glUseProgram(0);
    }
}
