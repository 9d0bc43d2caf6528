/*
 * Wraps one GL program compiled from two shader sources, given either as strings or as resource
 * ids, with -1 marking no program. release deletes the program and resets the handle to -1, so
 * repeated calls do nothing.
 */
package app.filter5;

import android.opengl.GLES20;

import egl.GlResources;

public class ShaderProgram {
    public int programHandle = -1;

    public ShaderProgram(String vertexShader, String fragSHader) {
        this.programHandle = GlResources.createProgram(vertexShader, fragSHader);
    }




    public ShaderProgram(int vertexShaderId, int fragSHaderId) {
        this.programHandle = GlResources.createProgram(GlResources.readShaderSource(vertexShaderId),
                GlResources.readShaderSource(fragSHaderId));
    }

    public void release() {
        if (programHandle != -1) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = -1;
        }
    }

}
