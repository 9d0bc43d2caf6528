/*
 * Gives each thread its own lazily created FramebufferManager. Also holds static quad vertex and
 * texture coordinate buffers plus a 4x4 identity matrix.
 */
package app.gl6;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import dispatch.BufferUtil;
import gl.util.GlUtil;

public final class GlContext {
   public static final ThreadLocal<FramebufferManager> threadManager = new ThreadLocal<>();
   public static final float[] identityMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F,
           0.0F, 1.0F, 0.0F, 0.0F,
           0.0F, 0.0F, 1.0F, 0.0F,
           0.0F, 0.0F, 0.0F, 1.0F};
   public static final FloatBuffer positionBuffer;
   public static final FloatBuffer textureCoordBuffer;

   static {
      // 32 direct bytes hold 8 floats, which is four 2D points. The position is reset to 0 so
      // reads start at the first value.
      positionBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(32));
      ((Buffer) positionBuffer.put(GlUtil.VERTEX_COORDS)).position(0);
      textureCoordBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(32));
      ((Buffer) textureCoordBuffer.put(GlUtil.TEXTURE_COORDS)).position(0);
   }

   public static FramebufferManager currentManager() {
      ThreadLocal<FramebufferManager> managers = threadManager;
      if (managers.get() == null) {
         managers.set(new FramebufferManager());
      }

      return managers.get();
   }

   public static void releaseCurrent() {
      // Only drops this thread's reference and deletes no GL objects. They are freed only if
      // releaseFramebuffer ran on the manager before this.
      threadManager.remove();
      Log.i("GLContextOP", Thread.currentThread().getName() + ": releaseFbo done.");
   }
}
