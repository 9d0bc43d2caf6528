package gl.debug;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Logs pending GL errors, tagged with where they were checked.
 */
public final class GlDebug {
    private GlDebug() {
    }

    /** Logs and clears every pending GL error; returns whether there was one. */
    public static boolean checkError(String where) {
        boolean failed = false;
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("GlDebug", where + ": glError 0x" + Integer.toHexString(error));
            failed = true;
        }
        return failed;
    }
}
