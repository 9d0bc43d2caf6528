/*
 * Renders a photo together with an information bar built from watermark parameters: author names,
 * a logo, EXIF or size text, and a date. renderFrame sizes the image from the parameters'
 * dimensions and lays the bar out as an off-screen WatermarkBarView whose metrics scale from a
 * design 375 units wide. It turns that view into a framebuffer through renderViewToTexture, then
 * draws the image and the bar into one pooled canvas. The cover parameter decides whether the bar
 * overlaps the image or extends the canvas below it.
 */
package watermark2;

import app.beauty.preset.ShapeUtilKt;

import app.geometry2.PointF2;

import app.imageutils.CommonUtils;

import app.media.exif.MediaDimensions;

import app.watermark5.BaseWatermarkRenderer;

import app.gl.filter.TransformDrawer;

import gl2.Framebuffer;
import gl2.Texture;

import gl.pool.TexPool;

import font.FontTextView;

import util.MathUtil;

import app.bitmap.BitmapUtil;

import common.StringUtil;

import android.app.Application;
import android.graphics.Color;
import android.opengl.GLES20;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;

public final class WatermarkBarRenderer extends BaseWatermarkRenderer {
    /**
     * Prepared in onInit and released in onRelease; renderFrame draws with its own local
     * TransformDrawer instead.
     */
    public final TransformDrawer renderer = new TransformDrawer();

    @Override
    public final void onInit() {
        this.renderer.prepare();
    }

    @Override
    public final void onRelease() {
        this.renderer.release();
    }

    /**
     * Returns a new canvas framebuffer from the given pool and only reads the input texture. The
     * steps run in a fixed order: configure the view, build its children, size the output,
     * rasterize the view, then composite. Each step reads values set by the one before it.
     */
    @Override
    public final Framebuffer renderFrame(Texture texture, TexPool pool) {
        MediaDimensions sizeStrInfoBean = this.params.getSizeStrInfoBean();
        // The target pixel area is the parameters' width times height; sizeForArea turns it, with
        // the texture's aspect ratio, into the canvas size.
        float area = sizeStrInfoBean.width * sizeStrInfoBean.height * 1.0f;
        PointF2 canvasSize = MathUtil.sizeForArea(texture.getAspectRatio(), area);
        float[] imageSize = {canvasSize.x, canvasSize.y};

        Application application = CommonUtils.application;
        WatermarkBarView watermarkBarView = new WatermarkBarView(application);
        float imageWidth = imageSize[0];
        float imageHeight = imageSize[1];
        PointF2 size = watermarkBarView.size;
        size.x = imageWidth;
        size.y = imageHeight;
        // By default the bar's base size is the whole image; the branch below replaces it with a
        // bar one eighth of the image height.
        float barHeight = imageHeight / 8.0f;
        // For wide images the bar keeps a 6.25:1 base and the rest becomes extra width.
        if (imageWidth / 6.25f > barHeight) {
            // Example: a 4000×3000 image gives barHeight 375. Since 4000 / 6.25 = 640 > 375, the
            // base becomes 2343.75×375 and extraWidth becomes 1656.25, so the full bar is 4000
            // wide. The test holds whenever width is more than 0.78125 × height.
            size.x = (imageHeight * 6.25f) / 8.0f;
            size.y = barHeight;
            watermarkBarView.setExtraWidth(imageWidth - ((imageHeight * 6.25f) / 8.0f));
        }
        // A background colour value of 1 selects the white bar; any other value gives the dark
        // one.
        watermarkBarView.setWhite(this.params.getBgColorBean().value == 1);
        watermarkBarView.setAuthorName1(this.params.getNameBean().make);
        watermarkBarView.setAuthorName2(this.params.getNameBean().model);
        watermarkBarView.setLogo(this.params.getLogoBean().location);
        if (this.params.getExifInfoBean() != null) {
            ExifInfoBean exifInfoBean = this.params.getExifInfoBean();
            // Counts how many of the four EXIF fields (mm, exposure time, f-number, ISO) are
            // non-null; the ISO check is folded into the comparison below.
            int i = 0;
            if (exifInfoBean.getMm() != null) {
                i = 1;
            }
            if (exifInfoBean.getExposureTime() != null) {
                i++;
            }
            if (exifInfoBean.getfNumber() != null) {
                i++;
            }
            // EXIF text is shown only when at least two values are known.
            if ((exifInfoBean.getISO() != null ? i + 1 : i) > 1) {
                // Example: exposure time and ISO alone give a count of 2, so the EXIF string is
                // set. One known value leaves exifText null, and the size text is shown instead.
                watermarkBarView.setExifStr(this.params.getExifInfoBean().toString());
            }
        }
        watermarkBarView.setDateStr(this.params.getDateBean().formatDateTime("yyyy.MM.dd  HH:mm:ss"));
        watermarkBarView.setSizeStr(formatTextureSize(sizeStrInfoBean));

        // The layout below runs once per view; built is set at its end, so a second pass on the
        // same view throws.
        if (watermarkBarView.built) {
            throw new IllegalStateException("???");
        }
        // Every bar metric is in units of the 375-wide design multiplied by scale. In the wide
        // example, scale = 2343.75 / 375 = 6.25, so the bar is round(2343.75 + 1656.25) = 4000
        // wide and round(60 × 6.25) = 375 tall. For a 1000×2000 image the base width stays 1000,
        // scale is about 2.667 and the bar is 160 tall.
        watermarkBarView.scale = watermarkBarView.size.x / 375.0f;
        int barWidth = Math.round(watermarkBarView.size.x + watermarkBarView.extraWidth);
        int barHeightPx = Math.round(60.0f * watermarkBarView.scale);
        float margin = watermarkBarView.scale * 18.0f;
        float textTop = watermarkBarView.scale * 13.0f;
        float logoSize = watermarkBarView.scale * 24.0f;
        float dividerHeight = watermarkBarView.scale * 22.0f;
        float dividerMargin = watermarkBarView.scale * 9.5f;
        float subTextTop = watermarkBarView.scale * 31.5f;
        float smallTextSize = watermarkBarView.scale * 8.0f;
        // The divider is never thinner than half a pixel, however small scale gets.
        float dividerWidth = Math.max(watermarkBarView.scale * 0.5f, 0.5f);
        float textSize = watermarkBarView.scale * 11.0f;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(barWidth, barHeightPx);
        layoutParams.topMargin = 0;
        layoutParams.setMarginStart(0);
        watermarkBarView.setLayoutParams(layoutParams);
        // As ARGB ints, -1 is opaque white and -16777216 is opaque black; the text colours take
        // the opposite value.
        watermarkBarView.setBackgroundColor(watermarkBarView.white ? -1 : -16777216);
        AppUIPlusJakartaBoldTextView nameView = new AppUIPlusJakartaBoldTextView(watermarkBarView.getContext(), null);
        // 8388611 is Gravity.START.
        nameView.setGravity(8388611);
        nameView.setTextColor(watermarkBarView.white ? -16777216 : -1);
        nameView.setTextSize(0, textSize);
        nameView.setLetterSpacing(0.05f);
        nameView.setText(watermarkBarView.authorName1);
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural text size, which
        // becomes its fixed layout size.
        nameView.measure(0, 0);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(nameView.getMeasuredWidth(), nameView.getMeasuredHeight());
        layoutParams2.setMarginStart(Math.round(margin));
        // With a second name line, the main name sits at textTop. Otherwise it is centred
        // vertically: a 375 px bar and a 90 px name give round(285 / 2) = 143.
        if (watermarkBarView.authorName2 != null && watermarkBarView.authorName2.length() > 0) {
            layoutParams2.topMargin = Math.round(textTop);
        } else {
            layoutParams2.topMargin = Math.round((watermarkBarView.getLayoutParams().height - layoutParams2.height) / 2.0f);
        }
        nameView.setLayoutParams(layoutParams2);
        watermarkBarView.addView(nameView);
        if (watermarkBarView.authorName2 != null && watermarkBarView.authorName2.length() > 0) {
            FontTextView subNameView = new FontTextView(watermarkBarView.getContext());
            subNameView.setText(watermarkBarView.authorName2);
            subNameView.setTextSize(0, smallTextSize);
            subNameView.setGravity(8388611);
            subNameView.setTextColor(watermarkBarView.white ? Color.parseColor("#555555") : Color.parseColor("#9a9a9a"));
            subNameView.measure(0, 0);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(subNameView.getMeasuredWidth(), subNameView.getMeasuredHeight());
            layoutParams3.setMarginStart(Math.round(margin));
            layoutParams3.topMargin = Math.round(subTextTop);
            subNameView.setLayoutParams(layoutParams3);
            watermarkBarView.addView(subNameView);
        }
        watermarkBarView.authorTextView = new AppUIPlusJakartaBoldTextView(watermarkBarView.getContext(), null);
        watermarkBarView.authorTextView.setTextColor(watermarkBarView.white ? -16777216 : -1);
        // The right-hand text shows the EXIF string when it is non-empty and the size string
        // otherwise.
        String infoText = (watermarkBarView.exifText == null || watermarkBarView.exifText.length() <= 0) ? watermarkBarView.sizeText : watermarkBarView.exifText;
        watermarkBarView.authorTextView.setText(infoText);
        watermarkBarView.authorTextView.setTextSize(0, textSize);
        watermarkBarView.authorTextView.measure(0, 0);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(watermarkBarView.authorTextView.getMeasuredWidth(), watermarkBarView.authorTextView.getMeasuredHeight());
        layoutParams4.setMarginEnd(Math.round(margin));
        // Rule 21 is ALIGN_PARENT_END, pinning this text to the end edge. The generated id lets
        // the logo, date and divider position themselves against it.
        layoutParams4.addRule(21);
        layoutParams4.topMargin = Math.round(textTop);
        watermarkBarView.authorTextView.setLayoutParams(layoutParams4);
        watermarkBarView.authorTextView.setId(View.generateViewId());
        watermarkBarView.addView(watermarkBarView.authorTextView);
        watermarkBarView.logoView = new ImageView(watermarkBarView.getContext());
        watermarkBarView.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        float height = watermarkBarView.getLayoutParams().height;
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(Math.round(logoSize), Math.round(logoSize));
        layoutParams5.topMargin = Math.round((height - logoSize) / 2.0f);
        // Rule 16 is START_OF: the logo sits just before the info text, separated by margin, and
        // is centred vertically in the bar.
        layoutParams5.addRule(16, watermarkBarView.authorTextView.getId());
        layoutParams5.setMarginEnd(Math.round(margin));
        watermarkBarView.logoView.setLayoutParams(layoutParams5);
        // The logo is decoded only when no bitmap is set yet, with Integer.MAX_VALUE as the limit
        // argument.
        if (watermarkBarView.logoBitmap == null) {
            watermarkBarView.logoBitmap = BitmapUtil.decodeFileLocationLimit(watermarkBarView.logo, Integer.MAX_VALUE);
        }
        watermarkBarView.logoView.setImageBitmap(watermarkBarView.logoBitmap);
        watermarkBarView.addView(watermarkBarView.logoView);
        FontTextView dateView = new FontTextView(watermarkBarView.getContext());
        dateView.setTextColor(watermarkBarView.white ? Color.parseColor("#555555") : Color.parseColor("#9a9a9a"));
        dateView.setText(watermarkBarView.dateText);
        dateView.setTextSize(0, smallTextSize);
        dateView.measure(0, 0);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(dateView.getMeasuredWidth(), dateView.getMeasuredHeight());
        // Rule 18 is ALIGN_START, so the date starts where the info text starts, on the lower text
        // row.
        layoutParams6.addRule(18, watermarkBarView.authorTextView.getId());
        layoutParams6.topMargin = Math.round(subTextTop);
        dateView.setLayoutParams(layoutParams6);
        watermarkBarView.addView(dateView);
        View dividerView = new View(watermarkBarView.getContext());
        dividerView.setBackgroundColor(watermarkBarView.white ? Color.parseColor("#9a9a9a") : Color.parseColor("#555555"));
        // The divider is also START_OF the info text, but with the smaller dividerMargin, so it
        // falls between the text and the logo. With scale 6.25 the two end margins are 59 and 113
        // px.
        float dividerTop = (watermarkBarView.getLayoutParams().height - dividerHeight) / 2.0f;
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(Math.round(dividerWidth), Math.round(dividerHeight));
        layoutParams7.addRule(16, watermarkBarView.authorTextView.getId());
        layoutParams7.setMarginEnd(Math.round(dividerMargin));
        layoutParams7.topMargin = Math.round(dividerTop);
        dividerView.setLayoutParams(layoutParams7);
        watermarkBarView.addView(dividerView);
        watermarkBarView.built = true;

        ViewGroup.LayoutParams barParams = watermarkBarView.getLayoutParams();
        // Cover mode 0 draws the bar over the image; otherwise it is appended below.
        float[] targetSize = new float[2];
        if (this.params.getCoverBean().value == 0) {
            targetSize[0] = imageSize[0];
            targetSize[1] = imageSize[1];
        } else {
            // Example: with cover 1, a 4000×3000 image and a 375 px bar give a 4000×3375 target.
            targetSize[0] = imageSize[0];
            targetSize[1] = imageSize[1] + barParams.height;
        }
        // fitScale is fitWithinAspect's width divided by the target width. The output size, the
        // image rectangle and the view's own scale all use it, so the image and bar keep their
        // relative sizes.
        float fitWidth = BaseWatermarkRenderer.fitWithinAspect(imageSize, targetSize)[0];
        float targetWidth = targetSize[0];
        float fitScale = fitWidth / targetWidth;
        float[] outputSize = {targetWidth * fitScale, targetSize[1] * fitScale};
        float[] imageRect = {0.0f, 0.0f, imageSize[0] * fitScale, imageSize[1] * fitScale};
        watermarkBarView.setScaleX(fitScale);
        watermarkBarView.setScaleY(fitScale);
        float[] barRect = new float[4];
        if (this.params.getCoverBean().value == 0) {
            barRect[0] = 0.0f;
            // In overlay mode the bar's top comes from scaleAndOffset with the image height, bar
            // height and fitScale. In append mode it starts exactly at the scaled bottom of the
            // image.
            barRect[1] = ShapeUtilKt.scaleAndOffset(imageSize[1], (float) barParams.height, fitScale, 1.0f);
            barRect[2] = ((float) barParams.width) * fitScale;
            barRect[3] = ((float) barParams.height) * fitScale;
        } else {
            barRect[0] = 0.0f;
            barRect[1] = imageSize[1] * fitScale;
            barRect[2] = ((float) barParams.width) * fitScale;
            barRect[3] = ((float) barParams.height) * fitScale;
        }
        Framebuffer barFrame = this.renderViewToTexture(pool, watermarkBarView);
        // Cleanup waits until renderViewToTexture has drawn the view, because the logo bitmap is
        // part of that drawing. The bitmap is then recycled and both references are cleared.
        if (watermarkBarView.logoView != null) {
            watermarkBarView.logoView.setImageBitmap(null);
            watermarkBarView.logoView = null;
        }
        if (watermarkBarView.logoBitmap != null) {
            watermarkBarView.logoBitmap.recycle();
            watermarkBarView.logoBitmap = null;
        }
        // The canvas size is truncated to whole pixels, and the pool entry is tagged with the
        // renderer's logTag.
        Framebuffer canvas = pool.obtainSized(1, (int) outputSize[0], (int) outputSize[1], StringUtil.concat(new StringBuilder(), this.logTag, "_renderCanvas"));
        TransformDrawer transformDrawer = new TransformDrawer();
        transformDrawer.prepare();
        transformDrawer.use();
        transformDrawer.setViewport(0, 0, canvas.getWidth(), canvas.getHeight());
        transformDrawer.enabled = true;
        transformDrawer.counter = 0;
        // The first pass draws the whole source texture into imageRect with rotation 0 and enabled
        // set to true.
        transformDrawer.setQuad(texture.getWidth(), texture.getHeight(), 0.0f, 0.0f, (float) texture.getWidth(), (float) texture.getHeight(), 0.0f, 0.0f, 0.0f);
        transformDrawer.setRect(imageRect[0], imageRect[1], imageRect[2], imageRect[3], 0.0f, 0.0f, 0.0f);
        transformDrawer.bindTexture("inputImageTexture", texture);
        transformDrawer.render(canvas);
        // The second pass reuses the same program with enabled set to false and draws the
        // rasterized bar into barRect.
        transformDrawer.enabled = false;
        transformDrawer.counter = 0;
        transformDrawer.setQuad(barFrame.getWidth(), barFrame.getHeight(), 0.0f, 0.0f, (float) barFrame.getWidth(), (float) barFrame.getHeight(), 0.0f, 0.0f, 0.0f);
        transformDrawer.setRect(barRect[0], barRect[1], barRect[2], barRect[3], 0.0f, 0.0f, 0.0f);
        transformDrawer.bindTexture("inputImageTexture", barFrame.getTexture());
        transformDrawer.render(canvas);
        // After the program is unbound and the local drawer released, the bar frame goes back to
        // the pool. glFinish blocks until every GL command completes, so the returned canvas is
        // fully drawn.
        GLES20.glUseProgram(0);
        transformDrawer.release();
        pool.recycleRes(barFrame);
        GLES20.glFinish();
        return canvas;
    }
}
