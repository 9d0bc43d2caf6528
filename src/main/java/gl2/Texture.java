/*
 * Describes a texture with a known size, defaulting to the GL_TEXTURE_2D target; widths, areas,
 * copies and bitmap export are all derived from size, scale and readPixels, and allocate applies
 * params before reserving storage.
 */
package gl2;

import app.geometry2.Size2;

import android.graphics.Bitmap;
import android.opengl.GLES20;

public interface Texture extends GlObject {
    @Override
    default int getTarget() { return GLES20.GL_TEXTURE_2D; }

    @Override
    default int getBindingTarget() { return GLES20.GL_TEXTURE_BINDING_2D; }

    Size2 size();
    int getByteCount();

    default int getWidth() {
        return size().width;
    }

    default int getHeight() {
        return size().height;
    }

    boolean hasSize();

    default float getAspectRatio() {
        // Float division: a zero height yields Infinity, or NaN when the width is also zero.
        return getWidth() * 1.0F / getHeight();
    }
    // Some callers name getAspectRatio as getAspect; this forwards to it.
    default float getAspect() { return getAspectRatio(); }

    Texture2D scale(int minorSize, boolean lanczos);

    default Texture copy() {
        return copyTexture(false);
    }

    default int getArea() {
        return getWidth() * getHeight();
    }

    void uploadBitmap(Bitmap bitmap);
    boolean reallocate(int width, int height, int internalFormat, int format, int type);
    Bitmap readPixels(int x, int y, int width, int height);

    default boolean allocate(final int width, final int height, final TextureParams params,
                             final int internalFormat, final int format, final int type) {
        // Short-circuits, so storage is not reallocated when applying params fails.
        return applyParams(params) && reallocate(width, height, internalFormat, format, type);
    }

    default void load(Bitmap bm) {
        uploadBitmap(bm);
    }

    default Bitmap toBitmap() {
        return readPixels(0, 0, getWidth(), getHeight());
    }

    default Texture copyTexture(boolean lanczos) {
        // Passes the texture's own pixel area as the size argument of scale.
        return scale(getArea(), lanczos);
    }
}
