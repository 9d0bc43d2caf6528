/*
 * Binds a float buffer to a vertex attribute index for drawing and unbinds it again. The same
 * holder can also carry a String, which toString shows when kind is 1.
 */
package app.gl6;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class VertexAttribute {
   public final int kind;
   public final int index;
   public Comparable<?> buffer;

   public VertexAttribute(int index, Comparable<?> buffer, int kind) {

      this.kind = kind;
      this.index = index;
      this.buffer = buffer;
   }

   public final void enable() {
      // enable needs buffer to be a FloatBuffer, and a String here throws ClassCastException. A
      // null buffer or an index of -1 is only logged.
      FloatBuffer pointBuffer = (FloatBuffer)this.buffer;
      if (pointBuffer == null) {
         Log.e("GLContextOP", "VertexPointer pointBuffer data is null");
      } else {
         if (this.index == -1) {
            String message = "enableAttribute error. AttribIndex is invalid. value: " + this.index;
            Log.w("GLContextOP", message);
         } else {
            ((Buffer)pointBuffer).position(0);
            GLES20.glEnableVertexAttribArray(this.index);
            GLES20.glVertexAttribPointer(this.index, 2, GLES20.GL_FLOAT, false, 0, (FloatBuffer)this.buffer);
         }

      }
   }

   public final void disable() {
      if (this.index == -1) {
         String message = "enableAttribute error. AttribIndex is invalid. value: " + this.index;
         Log.w("GLContextOP", message);
      } else {
         GLES20.glDisableVertexAttribArray(this.index);
      }

   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 1:
            return "ResponseBean{resultCode=" + this.index + ", data='" + (String) this.buffer + '\'' + '}';
         default:
            return super.toString();
      }
   }
}
