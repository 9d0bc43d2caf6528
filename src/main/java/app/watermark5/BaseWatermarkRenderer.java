/*
 * Base for watermark renderers that turn an input texture into a framebuffer through renderFrame.
 * renderWith is the entry point: it builds a renderer of the given class, calls setup, sets
 * params, renders with a one-slot framebuffer pool and copies the result into a new FrameBuffer.
 * The renderer and the pool are released even when rendering throws. Subclasses hook onInit and
 * onRelease, which run after the shared ColorOverrideDrawer is prepared and before it is released.
 * renderViewToTexture rasterises an Android View into a pooled framebuffer.
 */
package app.watermark5;

import gl2.FrameBuffer;
import gl2.BaseTexture;
import gl2.Framebuffer;
import gl2.GlMatrix;
import gl2.Texture;
import gl2.Texture2D;

import gl.pool.TexPool;
import gl.pool.Tex2DFBPool;

import app.gl.filter.ColorOverrideDrawer;

import app.media.exif.MediaDimensions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.View;

import com.weltetec.frame.params.watermark.WatermarkParams;

import java.util.Locale;

public abstract class BaseWatermarkRenderer {
    public final String logTag = this.getClass().getSimpleName();
    /**
     * Holds the texture that renderViewToTexture uploads view bitmaps into before they are drawn
     * into a framebuffer.
     */
    public final Texture2D quad = new Texture2D();
    public final ColorOverrideDrawer glFilter = new ColorOverrideDrawer();
    public WatermarkParams params;

    /**
     * Scales anchorSize down to the area of targetSize while keeping the anchor's aspect. Target
     * 100x100 (area 10000) against anchor 200x200 (area 40000) gives scale 0.5 and hence 100x100.
     * When the anchor is not larger, the same anchor array is returned unchanged.
     */
    public static float[] fitWithinAspect(float[] targetSize, float[] anchorSize) {
        float targetArea = targetSize[0] * targetSize[1];
        float anchorArea = anchorSize[0] * anchorSize[1];
        float scale = (float)Math.sqrt(targetArea / anchorArea);
        return scale < 1.0F
                ? new float[]{anchorSize[0] * scale, anchorSize[1] * scale}
                : anchorSize;
    }

    public static FrameBuffer renderWith(Texture texture, WatermarkParams params, Class<? extends BaseWatermarkRenderer> rendererClass) {
        Tex2DFBPool pool = new Tex2DFBPool();
        // One slot is enough, since renderers here take one working framebuffer at a time and give
        // it back before the pool is released.
        pool.init(1);
        BaseWatermarkRenderer renderer = null;
        FrameBuffer canvas;

        try {
            try {
                // The renderer class needs an accessible no-argument constructor. Otherwise the
                // failure is rethrown as a RuntimeException, and only the pool is released.
                renderer = rendererClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException(e);
            }

            renderer.setup();
            // params is set after setup, so onInit cannot read it; subclasses must wait for
            // renderFrame to use params.
            renderer.params = params;
            Framebuffer fb = renderer.renderFrame(texture, pool);
            // The result is copied into a FrameBuffer outside the pool, because the pool and its
            // framebuffers are released in the finally block.
            canvas = FrameBuffer.createWithColorTexture(fb.getWidth(), fb.getHeight());
            ColorOverrideDrawer.drawOnce(canvas, fb.getTexture());
            pool.recycleRes(fb);
        } finally {
            if (renderer != null) {
                renderer.release();
            }

            pool.release();
        }

        return canvas;
    }

    public final void setup() {
        this.glFilter.prepare();
        this.onInit();
    }

    public void onInit() {
    }

    public final void release() {
        this.onRelease();
        this.glFilter.release();
    }

    public void onRelease() {
    }

    public abstract Framebuffer renderFrame(Texture var1, TexPool var2);

    /**
     * Builds a label of the form "orientation x bitDepth size". The size is the file size divided
     * by w*h*4, then multiplied by orientation*bitDepth*4. With file size 2,000,000 and w*h*4 =
     * 4,000,000 the ratio is 0.5; orientation 1000 and bitDepth 500 then give 1,000,000 bytes.
     * That is under 1024*1024, so the KB branch prints "977KB" and the label is "1000x500 977KB".
     */
    public static String formatTextureSize(MediaDimensions mediaInfo) {
        int w = mediaInfo.width;
        int h = mediaInfo.height;
        int orientation = mediaInfo.orientation;
        int bitDepth = mediaInfo.bitDepth;
        long fileSizeInBytes = mediaInfo.fileSize;
        float bytesRatio = 1.0F * (float) fileSizeInBytes / (float)(w * h * 4);
        float bytesSize = bytesRatio * ((float)(orientation * bitDepth) * 4.0F);
        String sizeStr;
        if (bytesSize < 1024.0F) {
            sizeStr = String.format(Locale.US, "%1dB", (int) bytesSize);
        } else if (bytesSize < 1024.0F * 1024.0F) {
            sizeStr = String.format(Locale.US, "%.0fKB", bytesSize / 1024.0F);
        } else if (bytesSize < 1024.0F * 1024.0F * 1024.0F) {
            sizeStr = String.format(Locale.US, "%.2fMB", bytesSize / (1024.0F * 1024.0F));
        } else {
            sizeStr = String.format(Locale.US, "%.2fGB", bytesSize / (1024.0F * 1024.0F * 1024.0F));
        }

        return String.format(Locale.US, "%dx%d %s", orientation, bitDepth, sizeStr);
    }

    /**
     * Uses the view's layout-param width and height, so these must be exact positive sizes; wrap
     * or match constants would not give a usable bitmap or framebuffer.
     */
    public final Framebuffer renderViewToTexture(TexPool texPool, View view) {
        BaseTexture gb = this.quad;
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        Framebuffer fb = texPool.obtainSized(1, width, height, this.logTag + "_genGbWithView");

        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                // Clears the bitmap to transparent so areas the view leaves undrawn stay
                // see-through in the texture.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                // Measures and lays out the view at exactly the target size, so it draws at that
                // size even if it was never attached to a window.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, width, height);
                view.draw(canvas);
                // Detaches the bitmap from the canvas before it is uploaded and recycled.
                canvas.setBitmap(null);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gb.textureId[0]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(3553, 0, bitmap, 0);
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        ColorOverrideDrawer drawer = this.glFilter;
        drawer.use();

        try {
            drawer.setViewport(0, 0, fb.getWidth(), fb.getHeight());
            drawer.enabled = true;
            drawer.counter = 0;
            GlMatrix matrix = drawer.vertexBuffer;
            matrix.reset();
            // Android bitmap rows run top to bottom while GL textures start at the bottom, so the
            // vertex matrix flips Y to draw the view upright.
            matrix.flipY();
            drawer.bindTexture("inputImageTexture", gb);
            drawer.render(fb);
        } finally {
            // Unbinds the program even if rendering throws, so later GL code does not run with
            // this drawer's program still active.
            GLES20.glUseProgram(0);
        }

        return fb;
    }
}
