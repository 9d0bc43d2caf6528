/*
 * Renders a photo with a caption strip built from Android views. renderFrame sizes the card from
 * the source aspect ratio, fills a WatermarkView with author, device, date, focal length, EXIF
 * text and a logo, then rasterizes it with renderViewToTexture. One TransformDrawer draws the
 * photo and then the strip into a pooled framebuffer, so the strip lands on top. The cover value
 * decides whether the strip overlays the card or is appended below it, enlarging the output. The
 * view texture goes back to the pool and the caller gets the new framebuffer.
 */
package app.watermark10;

import app.beauty.preset.ShapeUtilKt;
import com.weltetec.depthEditor.R;
import app.gl.filter.TransformDrawer;
import app.geometry2.PointF2;
import app.imageutils.CommonUtils;
import util.MathUtil;
import app.media.exif.MediaDimensions;
import app.watermark5.BaseWatermarkRenderer;

import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import java.util.Locale;

public final class WatermarkRenderer extends BaseWatermarkRenderer {
    @Override
    public final Framebuffer renderFrame(Texture src, TexPool pool) {
        MediaDimensions par = params.getSizeStrInfoBean();
        // The product of par.bitDepth and par.orientation is passed to MathUtil.sizeForArea as the
        // area to fill at the source aspect ratio.
        float dimenToFit = par.bitDepth * par.orientation * 1f;
        PointF2 fb = MathUtil.sizeForArea(src.getAspectRatio(), dimenToFit);
        float[] cardSize = new float[]{fb.x, fb.y};
        float cardScale = params.getLinearBean().value;
        float scale = (float) Math.sqrt(cardSize[0] * cardSize[1]);

        WatermarkView watermarkView = new WatermarkView(CommonUtils.application);

        float w, h;
        w = cardSize[0];
        // The strip spans the card width and is the smaller of height/6 or width/6.25 tall; a
        // 1000×1500 card gives min(250, 160) = 160.
        h = Math.min(cardSize[1] / 6, cardSize[0] / 6.25f);

        watermarkView.size.x = w;
        watermarkView.size.y = h;
        // A background value of 1 selects a white strip with dark text; any other value a black
        // strip with white text.
        watermarkView.setWhite(params.getBgColorBean().value == 1);
        watermarkView.setAuthorName(params.getNameBean().make);
        watermarkView.setDeviceName(params.getDeviceInfoBean().value);
        if (params.getDateBean() != null) {
            String dateStr = params.getDateBean().formatDateTime("yyyy.MM.dd");
            if (!TextUtils.isEmpty(dateStr)) {
                watermarkView.setDate(dateStr);
            }
        }
        if (params.getExifInfoBean() != null) {
            ExifInfoBean exifInfo = params.getExifInfoBean();
            int count = 0;
            if (exifInfo.getExposureTime() != null) {
                ++count;
            }
            if (exifInfo.getfNumber() != null) {
                ++count;
            }
            if (exifInfo.getISO() != null) {
                ++count;
            }
            // The EXIF line appears only when at least two of exposure time, f-number and ISO
            // exist; a missing part becomes an empty string.
            if (count > 1) {
                String apertureStr = exifInfo.getfNumber() == null ? "" : "f/" + exifInfo.getfNumber() + "  ";
                String exposureTimeStr;
                if (exifInfo.getExposureTime() == null) {
                    exposureTimeStr = "";
                } else {
                    float exposureTime = Float.parseFloat(exifInfo.getExposureTime());
                    // Exposures of a second or more print with one decimal, so "2" gives 2.0'';
                    // shorter ones print as a reciprocal, so "0.004" gives 1/250. A non-numeric
                    // value makes parseFloat throw NumberFormatException.
                    exposureTimeStr = exposureTime >= 1f ? String.format(Locale.US, "%.1f''%s", exposureTime, "  ")
                            : "1/" + Math.round(1f / exposureTime) + "  ";
                }
                String isoStr = exifInfo.getISO() == null ? "" : "ISO" + exifInfo.getISO();
                watermarkView.setExifStr(apertureStr + exposureTimeStr + isoStr);
            }

            String mm = exifInfo.getMm();
            // A focal length of "0" counts as absent.
            if (mm != null && !mm.equals("0")) {
                watermarkView.setMmStr(mm + "mm");
            }
        }

        watermarkView.setSizeStr(formatTextureSize(par));
        // drawn stops the view from being filled twice; it turns true once all children are added.
        if (watermarkView.drawn) throw new IllegalStateException("???");
        // Sizes below are in units of a 60-pixel-tall strip: a 160 px strip gives scale 2.67, so
        // 16-unit text is about 42.7 px.
        watermarkView.scale = watermarkView.size.y / 60f;
        watermarkView.setLayoutParams(new FrameLayout.LayoutParams(
                Math.round(watermarkView.size.x), Math.round(watermarkView.size.y)
        ));
        {
            AppUISemiBoldTextView countView = new AppUISemiBoldTextView(watermarkView.getContext(), null);
            // Without a focal length the strip shows "24mm".
            String countStr = TextUtils.isEmpty(watermarkView.mmStr) ? "24mm" : watermarkView.mmStr;
            SpannableString ssbCount = new SpannableString(countStr);
            countView.setTextColor(watermarkView.white ? Color.BLACK : Color.WHITE);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * watermarkView.scale);
            countView.setText(ssbCount);
            // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural size, which
            // becomes its fixed layout size.
            countView.measure(0, 0);
            FrameLayout.LayoutParams cvlp = new FrameLayout.LayoutParams(
                    countView.getMeasuredWidth(), countView.getMeasuredHeight()
            );
            // Focal length starts 5 units right of the middle, its top 0.45 of its own height
            // above the strip's vertical middle.
            cvlp.setMarginStart(Math.round(watermarkView.size.x * 0.5f + 5 * watermarkView.scale));
            cvlp.topMargin = Math.round(watermarkView.size.y * 0.5f - cvlp.height * 0.45f);
            countView.setLayoutParams(cvlp);
            watermarkView.addView(countView);
        }
        {
            AppUISemiBoldTextView nameView = new AppUISemiBoldTextView(watermarkView.getContext(), null);
            nameView.setText(watermarkView.authorName);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8 * watermarkView.scale);
            nameView.setGravity(Gravity.START);
            nameView.setTextColor(watermarkView.white ? Color.BLACK : Color.WHITE);
            nameView.measure(0, 0);
            FrameLayout.LayoutParams nvlp = new FrameLayout.LayoutParams(
                    nameView.getMeasuredWidth(), nameView.getMeasuredHeight()
            );
            nameView.setLayoutParams(nvlp);
            // Name and date share a start edge 14.5 units from the left, centred at 40% and 64% of
            // the strip height.
            WatermarkView.centerLayout(nvlp, 14.5f * watermarkView.scale + nvlp.width * 0.5f, watermarkView.size.y * 0.4f);
            watermarkView.addView(nameView);
        }
        {
            AppUIRegularTextView dateView = new AppUIRegularTextView(watermarkView.getContext(), null);
            dateView.setTextColor(watermarkView.white ? Color.parseColor("#9a9a9a") : Color.WHITE);
            dateView.setText(watermarkView.date);
            dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5 * watermarkView.scale);
            dateView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            dateView.measure(0, 0);
            FrameLayout.LayoutParams dvlp = new FrameLayout.LayoutParams(
                    dateView.getMeasuredWidth(), dateView.getMeasuredHeight()
            );
            dateView.setLayoutParams(dvlp);
            WatermarkView.centerLayout(dvlp, 14.5f * watermarkView.scale + dvlp.width * 0.5f, watermarkView.size.y * 0.64f);
            watermarkView.addView(dateView);
        }
        {
            AppUISemiBoldTextView deviceView = new AppUISemiBoldTextView(watermarkView.getContext(), null);
            String dev = (watermarkView.deviceName == null) ? "" : watermarkView.deviceName;
            String modelStr = dev;
            SpannableString ssbModel = new SpannableString(modelStr);
            deviceView.setTextColor(watermarkView.white ? Color.BLACK : Color.WHITE);
            deviceView.setText(ssbModel);
            deviceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7.5f * watermarkView.scale);
            deviceView.measure(0, 0);
            FrameLayout.LayoutParams dvlp = new FrameLayout.LayoutParams(
                    deviceView.getMeasuredWidth(), deviceView.getMeasuredHeight()
            );
            // Device name ends at the horizontal middle, facing the focal length; the height terms
            // cancel, so its top is 9.6 units above the middle, about 54 px for a 160 px strip.
            dvlp.setMarginStart(Math.round(watermarkView.size.x / 2f - dvlp.width));
            dvlp.topMargin = Math.round(watermarkView.size.y / 2f - 16 * watermarkView.scale * 0.6f + dvlp.height - dvlp.height);
            deviceView.setLayoutParams(dvlp);
            watermarkView.addView(deviceView);
        }
        {
            AppUIRegularTextView exifView = new AppUIRegularTextView(watermarkView.getContext(), null);
            // Falls back to the size text when no EXIF line was built.
            String exifText = watermarkView.exifStr == null || watermarkView.exifStr.equals("") ? watermarkView.sizeStr : watermarkView.exifStr;
            SpannableString ssbExif = new SpannableString(exifText);
            exifView.setText(ssbExif);
            exifView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5 * watermarkView.scale);
            exifView.setTextColor(watermarkView.white ? Color.parseColor("#9A9A9A") : Color.WHITE);
            exifView.measure(0, 0);
            FrameLayout.LayoutParams evlp = new FrameLayout.LayoutParams(
                    exifView.getMeasuredWidth(), exifView.getMeasuredHeight()
            );
            // A centre half its width left of the middle makes this text end at the middle too,
            // level with the date.
            WatermarkView.centerLayout(evlp, watermarkView.size.x / 2f - evlp.width / 2f, watermarkView.size.y * 0.64f);
            exifView.setLayoutParams(evlp);
            watermarkView.addView(exifView);
        }
        {
            View logoView = new View(watermarkView.getContext());
            // The logo is a square 0.36 of the strip height, pinned to the end edge 8.5 units in
            // and 0.29 of the height down.
            FrameLayout.LayoutParams lvlp = new FrameLayout.LayoutParams((int) (watermarkView.size.y * 0.36f), (int) (watermarkView.size.y * 0.36f));
            lvlp.gravity = Gravity.END;
            lvlp.topMargin = Math.round(watermarkView.size.y * 0.29f);
            lvlp.rightMargin = Math.round(8.5f * watermarkView.scale);
            logoView.setLayoutParams(lvlp);
            logoView.setBackgroundResource(R.drawable.ic_beauty_clip);
            watermarkView.addView(logoView);
        }
        watermarkView.setBackgroundColor(watermarkView.white ? Color.WHITE : Color.BLACK);
        watermarkView.drawn = true;

        ViewGroup.LayoutParams layoutParams = watermarkView.getLayoutParams();

        final int position = params.getCoverBean().value;
        float[] containerSizeB = new float[2];
        // Cover 0 keeps the output at card size with the strip over the photo; any other value
        // adds the strip height below the card.
        if (position == 0) {
            containerSizeB[0] = cardSize[0];
            containerSizeB[1] = cardSize[1];
        } else {
            containerSizeB[0] = cardSize[0];
            containerSizeB[1] = cardSize[1] + layoutParams.height;
        }
        float[] containerSizeA = cardSize;
        float[] rtA = fitWithinAspect(containerSizeA, containerSizeB);
        // containerScale, the ratio of fitWithinAspect's first value to the container width,
        // scales the output size, the photo rectangle r1 and the strip rectangle r2 alike.
        float containerScale = rtA[0] / containerSizeB[0];
        float[] containerSize = new float[]{containerSizeB[0] * containerScale, containerSizeB[1] * containerScale};
        float[] r1 = new float[]{0, 0, cardSize[0] * containerScale, cardSize[1] * containerScale};

        watermarkView.setScaleX(containerScale);
        watermarkView.setScaleY(containerScale);

        float[] r2;
        if (position == 0) {
            // When overlaid, ShapeUtilKt.scaleAndOffset derives the strip's top from card and
            // strip heights; when appended, it starts at the scaled card bottom.
            r2 = new float[]{0, ShapeUtilKt.scaleAndOffset(cardSize[1], layoutParams.height, containerScale, 1), layoutParams.width * containerScale, layoutParams.height * containerScale};
        } else {
            r2 = new float[]{0, cardSize[1] * containerScale, layoutParams.width * containerScale, layoutParams.height * containerScale};
        }

        final Framebuffer viewport = renderViewToTexture(pool, watermarkView);

        // The output is the scaled container size, truncated to whole pixels.
        Framebuffer dst = pool.obtainSized(1, (int) containerSize[0], (int) containerSize[1], logTag + "_renderCanvas");
        TransformDrawer fuck = new TransformDrawer();
        fuck.prepare();
        {
            fuck.use();
            fuck.setViewport(0, 0, dst.getWidth(), dst.getHeight());
            fuck.enabled = true;
            fuck.counter = 0;
            // First pass maps the whole source texture into r1.
            fuck.setQuad(src.getWidth(), src.getHeight(), 0, 0, src.getWidth(), src.getHeight(), 0, 0, 0);
            fuck.setRect(r1[0], r1[1], r1[2], r1[3], 0, 0, 0);
            fuck.bindTexture("inputImageTexture", src);
            fuck.render(dst);
        }
        {
            // Second pass draws the rasterized strip into r2 on the same target, after the photo
            // so it covers it.
            fuck.enabled = false;
            fuck.counter = 0;
            fuck.setQuad(viewport.getWidth(), viewport.getHeight(), 0, 0, viewport.getWidth(), viewport.getHeight(), 0, 0, 0);
            fuck.setRect(r2[0], r2[1], r2[2], r2[3], 0, 0, 0);
            fuck.bindTexture("inputImageTexture", viewport.getTexture());
            fuck.render(dst);
        }
        // Unbinds the program and releases the drawer before recycling the strip texture; glFinish
        // waits for both passes so dst is complete for the caller.
        GLES20.glUseProgram(0);
        fuck.release();
        pool.recycleRes(viewport);
        GLES20.glFinish();

        return dst;
    }
}
