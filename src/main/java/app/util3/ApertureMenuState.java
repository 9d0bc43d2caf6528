package app.util3;

import android.graphics.Bitmap;

import gl.util.GlUtil;

/**
 * Uploads the aperture menu's bitmaps as GL textures.
 */
public final class ApertureMenuState {
    private ApertureMenuState() {
    }

    /** The face pass's shader that EffectRenderer.release frees; nothing in this version sets it. */
    public app.filter5.ShaderFilter shaderFilter;

    /** A new texture holding the bitmap; the bitmap may be recycled afterwards. */
    public static int loadTexture(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }
}
