/*
 * Backs a GL_TEXTURE_2D with a tracked size and pixel formats, either allocated through reallocate
 * or adopted from an existing id via wrap. Bitmaps go in through uploadBitmap; pixels come out by
 * routing the texture through a framebuffer, the attached one if any or a temporary one.
 * createScaled renders this texture through a ColorOverrideDrawer into a new texture of another
 * size with the same params and formats. A zero width or height in textureSize marks a texture
 * without storage, and clearTextureId returns it to that state.
 */
package gl2;

import app.gl.filter.ColorOverrideDrawer;
import gl.util.GlUtil;
import app.geometry2.Size2;
import util.MathUtil;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public final class Texture2D extends BaseTexture implements Texture {

    public final Size2 textureSize = new Size2();
    /**
     * Recorded by reallocate and wrap so createScaled can allocate copies in the same format.
     */
    public int internalFormat, format, type;

    /**
     * Allocates RGBA byte storage at the bitmap's size, then uploads; returns null when allocation
     * fails and throws for a recycled bitmap.
     */
    public static Texture2D fromBitmap(Bitmap bm) {
        if (bm.isRecycled()) {
            throw new IllegalArgumentException("???");
        }
        final Texture2D texture = new Texture2D();
        final boolean result = texture.allocate(bm.getWidth(), bm.getHeight(), null,
                GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        if (!result) {
            return null;
        }
        texture.uploadBitmap(bm);
        return texture;
    }

    /**
     * Adopts an existing texture id without any GL calls, assuming RGBA unsigned-byte storage of
     * the given size.
     */
    public static Texture2D wrap(int texId, int width, int height) {
        final Texture2D tex2D = new Texture2D();
        tex2D.internalFormat = GLES20.GL_RGBA;
        tex2D.format = GLES20.GL_RGBA;
        tex2D.type = GLES20.GL_UNSIGNED_BYTE;
        tex2D.textureSize.height = height;
        tex2D.textureSize.width = width;

        tex2D.textureId[0] = texId;
        return tex2D;
    }

    @Override
    public boolean reallocate(int width, int height, int internalFormat, int format, int type) {
        if (!isInitialized()) {
            throw new IllegalStateException("has not initialized");
        }
        final int maxTexSize = GlUtil.getMaxTextureSize();
        // Both sides must lie in 1..max texture size; e.g. with a 4096 limit, 5000x100 and 0x100
        // are both rejected.
        if (width > maxTexSize || height > maxTexSize || width <= 0 || height <= 0) {
            Log.e("GlUtil", "checkSizeLimit: maxTextureSize:" + maxTexSize + "   w:" + width + " h:" + height);
            Log.e(tag, "init: exceed size limit " + width + " " + height);
            return false;
        }
        // An unchanged size returns true early without touching the stored formats or the GL
        // storage.
        if (textureSize.width == width && textureSize.height == height) {
            Log.e(tag, "resize: size the same " + width + " " + height);
            return true;
        }
        textureSize.width = width;
        textureSize.height = height;

        this.internalFormat = internalFormat;
        this.format = format;
        this.type = type;
        bindToTarget();
        // Null data reserves storage without filling it, so contents stay undefined until uploaded
        // or drawn to.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                0,
                internalFormat,
                textureSize.width,
                textureSize.height,
                0,
                format,
                type,
                null);
        unbindFromTarget();

        boolean err = GlUtil.hasGlError("texture init");
        if (err) {
            // On a GL error the texture id and size are cleared, so hasSize becomes false.
            clearTextureId();
            return false;
        }
        return true;
    }

    @Override
    public Bitmap readPixels(int x, int y, int w, int h) {
        // A texture already attached to a framebuffer is read through that framebuffer directly.
        if (hasRenderTarget()) {
            var fb = attachedFrameBuffer;
            var bitmap = fb.readPixels(x, y, w, h);
            GlUtil.checkGlError("after read as bitmap");
            return bitmap;
        }
        final FrameBuffer fb = new FrameBuffer();
        final Bitmap rvm;
        // Otherwise a temporary framebuffer draws from this texture and is destroyed after the
        // read; a failed allocation yields null.
        if (fb.allocate()) {
            fb.drawFrom(this);
            rvm = fb.readPixels(x, y, w, h);
            fb.getAttachedTexture();
            fb.destroy();
        } else {
            rvm = null;
        }
        GlUtil.checkGlError("after read as bitmap");
        return rvm;
    }

    @Override
    public void uploadBitmap(Bitmap bitmap) {
        if (!isInitialized()) {
            return;
        }
        if (bitmap == null) {
            Log.e(tag, "uploadData: illegal args " + bitmap);
            return;
        }
        try {
            // GLUtils.getType throws for bitmap configs it cannot map, which rejects the bitmap
            // before anything is bound.
            GLUtils.getType(bitmap);
        } catch (Exception e) {
            Log.e(tag, "uploadData: ", e);
            return;
        }
        if (bitmap.getWidth() > textureSize.width || bitmap.getHeight() > textureSize.height) {
            Log.e(tag, "uploadData: warning bitmap size gt texture size " +
                    "bmSize[" + bitmap.getWidth() + ", " + bitmap.getHeight() + "], " +
                    "texSize" + textureSize);
        }
        // Bitmap rows are read with byte alignment
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        bindToTarget();
        try {
            // Writes at the origin, so a bitmap smaller than the texture leaves the rest
            // untouched.
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
        } catch (Exception e) {
            Log.e(tag, "uploadData: ", e);
        }
        unbindFromTarget();
    }

    @Override
    public boolean hasSize() {
        return textureSize.width > 0 && textureSize.height > 0;
    }

    @Override
    public Texture2D scale(int maxArea, boolean useLanczosScaling) {
        // Delegates to createScaled without a vertical flip.
        return createScaled(maxArea, false);
    }

    @Override
    public Size2 size() {
        return textureSize;
    }

    @Override
    public int getByteCount() {
        // Counts 4 bytes per pixel whatever format is stored: 1920x1080 gives 8,294,400.
        return textureSize.width * 4 * textureSize.height;
    }

    @Override
    public final void clearTextureId() {
        super.clearTextureId();
        textureSize.width = 0;
        textureSize.height = 0;
    }

    public Texture2D createScaled(final int maxArea, boolean flipVertical) {
        final ColorOverrideDrawer drawer = new ColorOverrideDrawer();
        final Texture2D scaled = new Texture2D();
        final FrameBuffer fb = new FrameBuffer();
        try {
            final Size2 scaledDim = MathUtil.scaledSize(getAspectRatio(), maxArea);
            if (!scaled.allocate(scaledDim.width, scaledDim.height, params,
                    internalFormat, format, type)) {
                throw new RuntimeException("???");
            }
            if (!fb.allocate()) {
                throw new RuntimeException("???");
            }

            fb.drawFrom(scaled);

            if (!drawer.create()) {
                throw new RuntimeException("???");
            }
            // The program must be current before bindTexture, since its sampler uniform write
            // applies to the current program.
            drawer.use();
            drawer.setViewport(0, 0, fb.getWidth(), fb.getHeight());

            drawer.bindTexture("inputImageTexture", this);
            if (flipVertical) {
                drawer.vertexBuffer.flipY();
            }
            drawer.render(fb);
        } finally {
            // The current program is cleared first because release throws while the program is
            // still in use.
            GLES20.glUseProgram(0);
            drawer.release();
            fb.getAttachedTexture();
            fb.destroy();
        }
        return scaled;
    }
}
