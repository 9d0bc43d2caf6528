package render;

import android.opengl.GLES20;

public final class TextureBinder {
    private TextureBinder() {
    }

    /** Makes program current and binds texture to target on the given unit (GL_TEXTURE0 + n). */
    public static void bindTexture(int program, int unit, int target, int texture) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(target, texture);
    }

    /** Adds value's hash to the running hash and multiplies by factor. */
    public static int accumulateHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
