/*
 * Holds immutable sampling settings for a texture: linear filtering plus wrap modes checked at
 * construction.
 */
package gl2;

import android.opengl.GLES20;

public final class TextureParams {

    static {
        new TextureParams(GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
    }

    public final int minFilter;

    public final int magFilter;

    /**
     * GL_CLAMP_TO_EDGE, GL_REPEAT or GL_MIRRORED_REPEAT
     */
    public final int wrapS;
    /**
     * GL_CLAMP_TO_EDGE, GL_REPEAT or GL_MIRRORED_REPEAT
     */
    public final int wrapT;

    /**
     * Clamps to edge on both axes.
     */
    public TextureParams() {
        this(GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Any value other than the three wrap modes throws a RuntimeException, so an instance with an
     * invalid wrap cannot be built.
     */
    public static void validateWrap(int wrap) {
        if (wrap == GLES20.GL_CLAMP_TO_EDGE ||
                wrap == GLES20.GL_REPEAT ||
                wrap == GLES20.GL_MIRRORED_REPEAT) {

        } else {
            throw new RuntimeException("??? " + wrap);
        }
    }

    public TextureParams(int wrapModeS,
                         int wrapModeT) {
        validateWrap(wrapModeS);
        validateWrap(wrapModeT);
        // Filtering is fixed at linear for both minification and magnification, so no mipmap
        // levels are sampled.
        this.minFilter = GLES20.GL_LINEAR;
        this.magFilter = GLES20.GL_LINEAR;
        this.wrapS = wrapModeS;
        this.wrapT = wrapModeT;
    }
}
