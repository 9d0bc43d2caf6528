/*
 * Describes a bindable render target backed by a texture, whose width and height come from that
 * texture and read as 0 when there is none; asBitmap reads back the whole surface.
 */
package gl2;

import android.graphics.Bitmap;

public interface Framebuffer extends BindableSurface {
    boolean isValid();
    Bitmap readPixels(int x, int y, int width, int height);
    Texture getTexture();
    Texture getAttachedTexture();
    void drawFrom(Texture tex);
    void destroy();

    @Override
    default int getWidth() {
        var tex = getTexture();
        return tex == null ? 0 : tex.getWidth();
    }

    @Override
    default int getHeight() {
        var tex = getTexture();
        return tex == null ? 0 : tex.getHeight();
    }

    /**
     * With a zero height this gives Infinity, or NaN when the width is also zero.
     */
    default double getAspectRatio() {
        return getWidth() * 1.0 / getHeight();
    }

    default int getArea() {
        return getWidth() * getHeight();
    }

    default Bitmap asBitmap() {
        return readPixels(0, 0, getWidth(), getHeight());
    }
}
