/*
 * Holds vertex and fragment GLSL source and builds a linked OpenGL ES 2.0 program from it on
 * demand. createProgram compiles each shader through GlBuffers.loadShader, attaches both to a new
 * program, links it and returns the id, or 0 on failure. It needs a current GL context on the
 * calling thread, and each call creates a new program for the caller to delete.
 */
package gl.shader2;

import app.gl2.GlBuffers;

import android.util.Log;

import static android.opengl.GLES20.GL_FRAGMENT_SHADER;
import static android.opengl.GLES20.GL_LINK_STATUS;
import static android.opengl.GLES20.GL_TRUE;
import static android.opengl.GLES20.GL_VERTEX_SHADER;
import static android.opengl.GLES20.glAttachShader;
import static android.opengl.GLES20.glCreateProgram;
import static android.opengl.GLES20.glDeleteProgram;
import static android.opengl.GLES20.glDeleteShader;
import static android.opengl.GLES20.glGetProgramInfoLog;
import static android.opengl.GLES20.glGetProgramiv;
import static android.opengl.GLES20.glLinkProgram;

public final class ShaderProgram {

    public final String vertexSource;
    public final String fragmentSource;

    public ShaderProgram(String vertexSource, String fragmentSource, String string) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    /**
     * Compiles both shaders and links them into a program.
     *
     * @return the program id, or 0 on failure
     */
    public final int createProgram() {
        int success = 0;
        int vertexShader = GlBuffers.loadShader(GL_VERTEX_SHADER, vertexSource);
        // The fragment shader is compiled only after the vertex shader succeeds; an early failure
        // returns 0 without creating a program.
        if (vertexShader != 0) {
            int pixelShader = GlBuffers.loadShader(GL_FRAGMENT_SHADER, fragmentSource);
            if (pixelShader != 0) {
                int program = glCreateProgram();
                GlBuffers.checkGlError("glCreateProgram");
                if (program == 0) { Log.e("Grafika", "Could not create program"); }
                glAttachShader(program, vertexShader); GlBuffers.checkGlError("glAttachShader");
                glAttachShader(program, pixelShader); GlBuffers.checkGlError("glAttachShader");
                glLinkProgram(program);
                int[] linkStatus = new int[1];
                glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
                // On link failure the info log is written and the program deleted, so 0 is
                // returned.
                if (linkStatus[0] != GL_TRUE) {
                    Log.e("Grafika", "Could not link program: ");
                    Log.e("Grafika", glGetProgramInfoLog(program));
                    glDeleteProgram(program);
                } else {
                    success = program;
                }
                // An attached shader is only flagged for deletion and is freed with its program,
                // so a linked program still works after this.
                glDeleteShader(vertexShader);
                glDeleteShader(pixelShader);
            } else {
                glDeleteShader(vertexShader);
            }
        }
        return success;
    }
}
