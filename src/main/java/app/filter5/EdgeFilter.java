/*
 * Compiles a shader program from two bundled resources and queries its attribute and uniform
 * locations by name while constructing, so a GL context must be current.
 */
package app.filter5;

import android.opengl.GLES20;

public final class EdgeFilter extends ShaderProgram {
    public EdgeFilter() {
        super(2131820761, 2131820760);
        GLES20.glGetAttribLocation(this.programHandle, "position");
        GLES20.glGetAttribLocation(this.programHandle, "texCoord");
        GLES20.glGetUniformLocation(this.programHandle, "texMatrix");
        GLES20.glGetUniformLocation(this.programHandle, "vertexMatrix");
        GLES20.glGetUniformLocation(this.programHandle, "texture");
        GLES20.glGetUniformLocation(this.programHandle, "texture2");
        GLES20.glGetUniformLocation(this.programHandle, "flip");
    }
}
