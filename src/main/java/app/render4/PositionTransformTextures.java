/*
 * Keeps two GPU textures in step with two image paths and pushes the split value and transform
 * model into the shared renderers. update is the single entry point. It stores the model and the
 * separate value. Then, for each path that differs from the last one seen, it destroys the old
 * texture, decodes the new file within a screen-sized pixel limit and uploads it. The upload goes
 * through a temporary Texture2D that is copied and then destroyed. isReady becomes true after the
 * first update.
 */
package app.render4;

import app.bokeh4.TexturePass;
import app.gl6.FramebufferManager;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Size;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import gl2.Texture;
import gl2.Texture2D;

import util.DensityUtils;
import app.util.CropRectUtils;

import app.bitmap.BitmapUtil;

public final class PositionTransformTextures {
    public FramebufferManager frameSource;
    public CompareRenderer compareRenderer;
    public PosTransformRender posTransformRender;
    public boolean isDirty = false;
    public TexturePass mediaSource;
    public String primaryPath;
    public String secondaryPath;
    public Texture primaryTexture;
    public Texture secondaryTexture;
    public boolean isReady = false;
    public Size textureSize;

    public void update(PositionTransformModel model,
                       float separate,
                       String primaryImage,
                       String secondaryImage) {
        posTransformRender.transformModel = model;

        compareRenderer.separateValue = separate;

        // TextUtils.equals treats two nulls as equal, so repeating null or the same path skips
        // reloading; the old texture is destroyed only when the path changes.
        if (!TextUtils.equals(primaryPath, primaryImage)) {
            primaryPath = primaryImage;
            if (primaryTexture != null) {
                this.primaryTexture.destroy();
                primaryTexture = null;
            }
            if (!TextUtils.isEmpty(primaryImage)) {
                int screenWidth = DensityUtils.getScreenWidth();
                // The decode limit is screen width times height in pixels, e.g. 1080 * 2400 =
                // 2,592,000.
                Bitmap primaryBmp = BitmapUtil.decodeFileLimit(DensityUtils.getScreenHeight() * screenWidth, primaryImage, true);
                if (primaryBmp != null) {
                    Texture2D texture2D = new Texture2D();
                    texture2D.allocate(primaryBmp.getWidth(), primaryBmp.getHeight(), null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
                    try {
                        texture2D.uploadBitmap(primaryBmp);
                        // The kept texture is a copy, so the staging texture and the bitmap can be
                        // released in the finally block even if the upload throws.
                        primaryTexture = texture2D.copyTexture(true);
                    } finally {
                        BitmapUtil.recycleIfAlive(primaryBmp);
                        texture2D.destroy();
                    }
                    int w = primaryBmp.getWidth();
                    int h = primaryBmp.getHeight();
                    // textureSize comes from fitting the image's aspect ratio into the screen
                    // rectangle, not from the bitmap's own size, and only the primary image sets
                    // it.
                    Rect cropRect = CropRectUtils.fitRect(null, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), (float) w / h);
                    textureSize = new Size(cropRect.width(), cropRect.height());
                }
            }
        }

        if (!TextUtils.equals(secondaryPath, secondaryImage)) {
            secondaryPath = secondaryImage;
            if (this.secondaryTexture != null) {
                this.secondaryTexture.destroy();
                secondaryTexture = null;
            }
            int screenWidth = DensityUtils.getScreenWidth();
            Bitmap secondaryBmp = BitmapUtil.decodeFileLimit(DensityUtils.getScreenHeight() * screenWidth, secondaryImage, true);
            Texture2D texture2D = new Texture2D();
            // Upload happens only if the decode returned a live bitmap; otherwise secondaryTexture
            // stays null after the old one was destroyed.
            if (BitmapUtil.isAlive(secondaryBmp)) {
                texture2D.allocate(secondaryBmp.getWidth(), secondaryBmp.getHeight(), null,
                    GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
                try {
                    texture2D.uploadBitmap(secondaryBmp);
                    secondaryTexture = texture2D.copyTexture(true);
                } finally {
                    BitmapUtil.recycleIfAlive(secondaryBmp);
                    texture2D.destroy();
                }
            }
        }
        isReady = true;
    }

}
