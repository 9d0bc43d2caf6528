package gl.texture;

import android.opengl.GLES20;

/**
 * Binds textures to texture units.
 */
public final class TextureBinder {
    private TextureBinder() {
    }

    /** Makes unit (GL_TEXTURE0 + n) active and binds the texture there, for the given program. */
    public static void bind(int programId, int unit, int target, int textureId) {
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(target, textureId);
    }
}
