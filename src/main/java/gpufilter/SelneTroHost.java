package gpufilter;

import android.graphics.Bitmap;

import gl.util.GlUtil;

/** Loads a two-input filter's bitmap into its second texture on the GL thread, once. */
public final class SelneTroHost implements Runnable {
    private final ApertureMenuState filter;
    private final Bitmap bitmap;

    public SelneTroHost(ApertureMenuState filter, Bitmap bitmap) {
        this.filter = filter;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (filter.secondTextureId != 0 || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        filter.secondTextureId = GlUtil.createTexture(bitmap);
        filter.ownsSecondTexture = true;
    }
}
