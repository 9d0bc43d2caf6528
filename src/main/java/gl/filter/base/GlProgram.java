/*
 * Holds a GL program id, with -1 meaning none; release deletes a held program once and resets the
 * id to -1.
 */
package gl.filter.base;

import android.opengl.GLES20;

public class GlProgram {

    public int programId;

    public GlProgram(){
        programId = -1;
    }

    public GlProgram(int i) {
    }

    public void release() {
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
    }
}
