/*
 * Draws a photo plus a watermark bar into a pooled framebuffer. renderFrame fits a canvas from the
 * texture's aspect ratio and the size-info ratio, then builds a WatermarkView in code from the
 * params: author text, optional logo, color and position. It rasterizes that view with
 * renderViewToTexture, sizes the output through fitWithinAspect, and draws the image, then the
 * bar, with a temporary TransformDrawer. The cover setting decides whether the output keeps canvas
 * size or grows by the bar height.
 */
package app.watermark8;

import app.beauty.preset.ShapeUtilKt;
import app.bitmap.BitmapUtil;
import app.gl.filter.TransformDrawer;
import app.geometry2.PointF2;
import app.imageutils.CommonUtils;
import app.media.exif.MediaDimensions;
import app.watermark5.BaseWatermarkRenderer;
import font.FontTextView;
import gl2.Framebuffer;
import gl2.Texture;
import gl.pool.TexPool;
import util.MathUtil;
import util.MessageHelper;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class WatermarkCardRenderer extends BaseWatermarkRenderer {
    public final TransformDrawer renderer;

    public WatermarkCardRenderer() {
        this.renderer = new TransformDrawer();
    }

    /**
     * Only the renderer field is prepared and released by this lifecycle; renderFrame builds and
     * releases its own drawer.
     */
    @Override
    public final void onInit() {
        this.renderer.prepare();
    }

    @Override
    public final void onRelease() {
        this.renderer.release();
    }

    @Override
    public final Framebuffer renderFrame(final Texture texture, final TexPool texPool) {
        final MediaDimensions sizeStrInfoBean = this.params.getSizeStrInfoBean();
        // The target ratio is orientation times bitDepth from the size info as a float; fitSize
        // combines it with the texture's aspect ratio to give the canvas size.
        final float ratio = sizeStrInfoBean.orientation * sizeStrInfoBean.bitDepth * 1.0f;
        final PointF2 fitted = MathUtil.fitSize(texture.getAspectRatio(), ratio);
        final float[] canvasSize = { fitted.x, fitted.y };
        final Application application = CommonUtils.application;
        final WatermarkView watermarkView = new WatermarkView(application);
        final float width = canvasSize[0];
        final float height = canvasSize[1];
        final PointF2 size = watermarkView.size;
        size.x = width;
        size.y = height;
        final float barHeight = height / 8.0f;
        // The card defaults to the full canvas. When width / 6.25 exceeds height / 8, it is capped
        // at height / 8 tall and height * 6.25 / 8 wide, and the leftover width goes to
        // extraWidth. For example, a 1000x800 canvas gives 160 > 100, so the card is 625x100 with
        // extraWidth 375.
        if (width / 6.25f > barHeight) {
            size.x = height * 6.25f / 8.0f;
            size.y = barHeight;
            watermarkView.setExtraWidth(width - height * 6.25f / 8.0f);
        }
        watermarkView.setWhite(this.params.getBgColorBean().value == 1);
        watermarkView.setAuthorName(this.params.getNameBean().make);
        watermarkView.setLogo(this.params.getLogoBean().location);
        watermarkView.setPosition(this.params.getPositionBean().value);
        // initialized is set true only once the build below finishes.
        if (watermarkView.initialized) {
            throw new IllegalStateException("???");
        }
        // Layout is designed for a 375-wide card.
        final float scale = watermarkView.scale = size.x / 375.0f;
        // For the 625-wide card above, scale ≈ 1.667, so the view is round(625 + 375) = 1000 wide
        // and round(60 * 1.667) = 100 tall.
        final int viewWidth = Math.round(size.x + watermarkView.extraWidth);
        final int viewHeight = Math.round(60.0f * scale);
        final RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        viewParams.topMargin = 0;
        viewParams.setMarginStart(0);
        watermarkView.setLayoutParams(viewParams);
        // The white flag inverts background and text colors relative to each other.
        watermarkView.setBackgroundColor(watermarkView.white ? -1 : -16777216);
        final Context context = watermarkView.getContext();
        (watermarkView.authorView = new FontTextView(context)).setGravity(8388611);
        watermarkView.authorView.setTextColor(!watermarkView.white ? -1 : -16777216);
        // The text size of 12, and every margin, offset and size below, is a design unit
        // multiplied by scale.
        watermarkView.authorView.setTextSize(0, watermarkView.scale * 12.0f);
        watermarkView.authorView.setText(watermarkView.authorName);
        // Unspecified measure specs let the text report its natural size, which then becomes its
        // layout size.
        watermarkView.authorView.measure(0, 0);
        final int measuredWidth = watermarkView.authorView.getMeasuredWidth();
        final int measuredHeight = watermarkView.authorView.getMeasuredHeight();
        final RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);
        // Without a logo, positions 0, 1 and 2 each add one horizontal rule, with a 15-unit margin
        // for 1 and 2; any other position adds no rule.
        if (watermarkView.logo == null) {
            final int position = watermarkView.position;
            if (position == 0) {
                textParams.addRule(14);
            } else if (position == 1) {
                textParams.addRule(9);
                textParams.leftMargin = Math.round(watermarkView.scale * 15.0f);
            } else if (position == 2) {
                textParams.addRule(11);
                textParams.rightMargin = Math.round(watermarkView.scale * 15.0f);
            }
        } else {
            // With a logo, the text is translated 13 units for position 0 and 38 for position 1;
            // there the logo sits at 15 and is 20 wide, so the text starts 3 units after it.
            // Position 2 uses no shift and a 15-unit right margin.
            final int position = watermarkView.position;
            if (position == 0) {
                textParams.addRule(14);
                watermarkView.authorView.setTranslationX(Math.round(watermarkView.scale * 13.0f));
            } else if (position == 1) {
                textParams.addRule(9);
                watermarkView.authorView.setTranslationX(Math.round(watermarkView.scale * 38.0f));
            } else if (position == 2) {
                watermarkView.authorView.setTranslationX(0.0f);
                textParams.addRule(11);
                textParams.rightMargin = Math.round(watermarkView.scale * 15.0f);
            }
        }
        // This centers the text vertically and raises it by 1.5 units. For example, a 100-high
        // bar, 40-high text and scale 1.667 give (100 - 40) / 2 - 2.5 = 27.5, rounded to 28.
        textParams.topMargin = Math.round((watermarkView.getLayoutParams().height - textParams.height) / 2.0f - watermarkView.scale * 1.5f);
        watermarkView.authorView.setLayoutParams(textParams);
        // The generated id lets the logo's layout rule refer to the text view.
        watermarkView.authorView.setId(View.generateViewId());
        watermarkView.addView(watermarkView.authorView);
        if (watermarkView.logo != null) {
            final Context logoContext = watermarkView.getContext();
            final ImageView logoImage = new ImageView(logoContext);
            watermarkView.logoView = logoImage;
            logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final float logoSize = watermarkView.scale * 20.0f;
            // The logo is a 20-unit square, centered vertically in the bar.
            final float logoTop = (watermarkView.getLayoutParams().height - logoSize) / 2.0f;
            final int logoWidth = Math.round(logoSize);
            final int logoHeight = Math.round(logoSize);
            final RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
            logoParams.topMargin = Math.round(logoTop);
            final int position = watermarkView.position;
            if (position == 0) {
                logoParams.addRule(0, watermarkView.authorView.getId());
                watermarkView.logoView.setTranslationX(Math.round(watermarkView.scale * 10.0f));
            } else if (position == 1) {
                watermarkView.logoView.setTranslationX(Math.round(watermarkView.scale * 15.0f));
            } else if (position == 2) {
                logoParams.addRule(0, watermarkView.authorView.getId());
                watermarkView.logoView.setTranslationX(watermarkView.scale * -3.0f);
            }
            logoImage.setLayoutParams(logoParams);
            // The bitmap is decoded only when not already set, with Integer.MAX_VALUE as the limit
            // argument.
            if (watermarkView.logoBitmap == null) {
                watermarkView.logoBitmap = BitmapUtil.decodeFileLocationLimit(watermarkView.logo, Integer.MAX_VALUE);
            }
            logoImage.setImageBitmap(watermarkView.logoBitmap);
            watermarkView.addView(logoImage);
        }
        watermarkView.initialized = true;
        final ViewGroup.LayoutParams layoutParams = watermarkView.getLayoutParams();
        final float[] outputSize = new float[2];
        // Cover value 0 keeps the output at canvas size, so the bar is drawn inside the image
        // area. Any other value adds the bar's layout height, so 1000x800 plus a 100-high bar
        // becomes 1000x900.
        if (this.params.getCoverBean().value == 0) {
            outputSize[0] = canvasSize[0];
            outputSize[1] = canvasSize[1];
        } else {
            outputSize[0] = canvasSize[0];
            outputSize[1] = canvasSize[1] + layoutParams.height;
        }
        // Only the width from fitWithinAspect is used. scaleFactor is that width over the output
        // width, and the frame, both rectangles and the view itself are scaled by it.
        final float fittedWidth = BaseWatermarkRenderer.fitWithinAspect(canvasSize, outputSize)[0];
        final float outputWidth = outputSize[0];
        final float scaleFactor = fittedWidth / outputWidth;
        final float[] frameSize = { outputWidth * scaleFactor, outputSize[1] * scaleFactor };
        final float[] imageRect = { 0.0f, 0.0f, canvasSize[0] * scaleFactor, canvasSize[1] * scaleFactor };
        watermarkView.setScaleX(scaleFactor);
        watermarkView.setScaleY(scaleFactor);
        final float[] viewRect = new float[4];
        if (this.params.getCoverBean().value == 0) {
            viewRect[0] = 0.0f;
            final float canvasHeight = canvasSize[1];
            final float barViewHeight = layoutParams.height;
            viewRect[1] = ShapeUtilKt.scaleAndOffset(canvasHeight, barViewHeight, scaleFactor, 1.0f);
            viewRect[2] = layoutParams.width * scaleFactor;
            viewRect[3] = barViewHeight * scaleFactor;
        } else {
            viewRect[0] = 0.0f;
            // In the growing layout the bar starts exactly where the image rectangle ends, at
            // canvas height times scaleFactor.
            viewRect[1] = canvasSize[1] * scaleFactor;
            viewRect[2] = layoutParams.width * scaleFactor;
            viewRect[3] = layoutParams.height * scaleFactor;
        }
        // The view is rasterized while its logo bitmap is still attached; only afterwards is the
        // bitmap detached, recycled and its references nulled.
        final Framebuffer renderViewToTexture = this.renderViewToTexture(texPool, watermarkView);
        final ImageView logoView = watermarkView.logoView;
        if (logoView != null) {
            logoView.setImageBitmap(null);
            watermarkView.logoView = null;
        }
        final Bitmap logoBitmap = watermarkView.logoBitmap;
        if (logoBitmap != null) {
            logoBitmap.recycle();
            watermarkView.logoBitmap = null;
        }
        // Frame sizes are truncated to int. The framebuffer is tagged through
        // MessageHelper.appendBoth with logTag and "_renderCanvas".
        final Framebuffer obtainSized = texPool.obtainSized(1, (int) frameSize[0], (int) frameSize[1], MessageHelper.appendBoth(new StringBuilder(), this.logTag, "_renderCanvas"));
        final TransformDrawer transformDrawer = new TransformDrawer();
        transformDrawer.prepare();
        transformDrawer.use();
        transformDrawer.setViewport(0, 0, obtainSized.getWidth(), obtainSized.getHeight());
        transformDrawer.enabled = true;
        transformDrawer.counter = 0;
        // The image pass clears the canvas first; the bar pass draws after it without clearing,
        // so in overlay mode it covers the image.
        transformDrawer.setQuad(texture.getWidth(), texture.getHeight(), 0.0f, 0.0f, texture.getWidth(), texture.getHeight(), 0.0f, 0.0f, 0.0f);
        transformDrawer.setRect(imageRect[0], imageRect[1], imageRect[2], imageRect[3], 0.0f, 0.0f, 0.0f);
        transformDrawer.bindTexture("inputImageTexture", texture);
        transformDrawer.render(obtainSized);
        transformDrawer.enabled = false;
        transformDrawer.counter = 0;
        transformDrawer.setQuad(renderViewToTexture.getWidth(), renderViewToTexture.getHeight(), 0.0f, 0.0f, renderViewToTexture.getWidth(), renderViewToTexture.getHeight(), 0.0f, 0.0f, 0.0f);
        transformDrawer.setRect(viewRect[0], viewRect[1], viewRect[2], viewRect[3], 0.0f, 0.0f, 0.0f);
        transformDrawer.bindTexture("inputImageTexture", renderViewToTexture.getTexture());
        transformDrawer.render(obtainSized);
        // The view's framebuffer goes back to the pool only after the bar pass has sampled it.
        // glFinish blocks until all GL work completes, so the returned framebuffer holds the
        // finished image.
        GLES20.glUseProgram(0);
        transformDrawer.release();
        texPool.recycleRes(renderViewToTexture);
        GLES20.glFinish();
        return obtainSized;
    }
}
