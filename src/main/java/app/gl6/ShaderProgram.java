/*
 * Builds a linked GL program from vertex and fragment source in its constructor and frees it with
 * deleteProgram.
 */
package app.gl6;

import android.opengl.GLES20;

import java.util.HashMap;

public final class ShaderProgram {
   public final int programId;

   public ShaderProgram(String vertexSource, String fragmentSource) {
      new HashMap<>();
      new HashMap<>();
      // Needs a current GL context on the calling thread; without one, glCreateProgram returns 0.
      this.programId = GLES20.glCreateProgram();
      int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
      GLES20.glShaderSource(vertexShader, vertexSource);
      GLES20.glCompileShader(vertexShader);
      GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, new int[1], 0);
      int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
      GLES20.glShaderSource(fragmentShader, fragmentSource);
      GLES20.glCompileShader(fragmentShader);
      GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, new int[1], 0);
      GLES20.glAttachShader(this.programId, vertexShader);
      GLES20.glAttachShader(this.programId, fragmentShader);
      GLES20.glLinkProgram(this.programId);
      // Deleting the shaders after linking is allowed. GL only marks them for deletion while they
      // stay attached, and the linked program keeps working.
      GLES20.glDeleteShader(vertexShader);
      GLES20.glDeleteShader(fragmentShader);
   }

   public final void deleteProgram() {
      GLES20.glDeleteProgram(this.programId);
   }
}
