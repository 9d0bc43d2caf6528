/*
 * Uploads a bitmap into the renderer's texture map under a key; it makes GL calls, so
 * queueTextureUpdate hands it to the pending queue drained on the GL thread. An existing entry is
 * either reloaded by passing its id to GlUtil.loadTexture, or deleted and replaced by a new
 * texture, while a missing key gets a new texture with -1 passed as the id.
 */
package app.zenbetix;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import gl.util.GlUtil;

public final class TextureUploadTask implements Runnable {
    public final ZenbeTixRenderer renderer;
    public final int textureKey;
    public final boolean replaceExisting;
    public final Bitmap bitmap;
    public final boolean mipmap = false;

    public TextureUploadTask(ZenbeTixRenderer renderer, int key,
                             boolean replace, Bitmap bmp) {
        this.renderer = renderer;
        this.textureKey = key;
        this.replaceExisting = replace;
        this.bitmap = bmp;
    }

    @Override
    public void run() {
        ZenbeTixRenderer r = renderer;
        // Key 0 is present from the renderer's constructor with -1, so the first texture-0 upload
        // takes this branch and, with replaceExisting true, passes -1 just as a fresh load does.
        boolean exists = r.textures.containsKey(textureKey);
        if (exists) {
            int tex = r.textures.get(textureKey);
            if (replaceExisting) {
                r.textures.put(textureKey, GlUtil.loadTexture(tex, bitmap, mipmap));
            } else {
                GLES20.glDeleteTextures(1, new int[]{tex}, 0);
                r.textures.put(textureKey, GlUtil.loadTexture(-1, bitmap, mipmap));
            }
        } else {
            r.textures.put(textureKey, GlUtil.loadTexture(-1, bitmap, mipmap));
        }
    }
}
