/*
 * Builds a framed picture: the input image sits on a padded canvas, with a text strip beneath it.
 * Sizes come from the params, and a WatermarkView is filled with author, date and either exif or
 * size text. Three text views are then placed inside it by hand at positions scaled from a
 * 350-unit design width. The whole layout is scaled by one factor and drawn in three
 * TransformDrawer passes (background, image, strip) into a framebuffer from the pool. That
 * framebuffer is returned to the caller, while the two temporary view textures are recycled.
 */
package app.watermark11;

import app.beauty.preset.ShapeUtilKt;
import app.geometry2.PointF2;
import app.gl.filter.TransformDrawer;
import app.imageutils.CommonUtils;
import app.media.exif.MediaDimensions;
import app.watermark5.BaseWatermarkRenderer;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;

import util.DensityUtils;
import util.MathUtil;

import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class WatermarkRenderer extends BaseWatermarkRenderer {

    @Override
    public final Framebuffer renderFrame(Texture input, TexPool pool) {
        MediaDimensions sizeInfo = this.params.getSizeStrInfoBean();
        float textureArea = sizeInfo.orientation * sizeInfo.bitDepth * 1.0f;
        // The canvas takes the input's aspect ratio, and its area is the product of the size
        // info's orientation and bitDepth fields.
        PointF2 textureSize = MathUtil.sizeForArea(input.getAspectRatio(), textureArea);
        float[] canvasSize = new float[]{textureSize.x, textureSize.y};
        float linear = this.params.getLinearBean().value;

        // padding around the image, half the geometric mean of its sides scaled by the linear setting
        float paddedSlotSize = (float) (Math.sqrt(canvasSize[0] * canvasSize[1]) / 2.0
                * ShapeUtilKt.scaleAndOffset(1.0f, linear, 0.85f, 0.15f));
        WatermarkView watermarkView = new WatermarkView(CommonUtils.application);
        float textureWidth = canvasSize[0];
        PointF2 size = watermarkView.size;
        size.x = textureWidth;
        // The strip is as wide as the canvas, with height equal to width / 8.139535, so a
        // 1000-wide canvas gets a strip about 122.9 tall.
        size.y = textureWidth / 8.139535f;
        watermarkView.setWhite(this.params.getBgColorBean().value == 1);
        watermarkView.setAuthorStr(this.params.getNameBean().make);
        if (this.params.getDateBean() != null) {
            String timeStr = this.params.getDateBean().formatDateTime("HH:mm | yyyy.MM.dd");
            if (!TextUtils.isEmpty(timeStr)) {
                watermarkView.setDateStr(timeStr);
            }
        }

        if (this.params.getExifInfoBean() != null) {
            ExifInfoBean exifInfoBean = this.params.getExifInfoBean();
            // Counts which of the four exif fields are non-null. The exif line is used only when
            // at least two are present; with only ISO, the count is 1, exifStr stays empty and the
            // size string is shown.
            int mmCount = 0;
            if (exifInfoBean.getMm() != null) {
                ++mmCount;
            }

            if (exifInfoBean.getExposureTime() != null) {
                ++mmCount;
            }

            if (exifInfoBean.getfNumber() != null) {
                ++mmCount;
            }

            if (exifInfoBean.getISO() != null) {
                ++mmCount;
            }

            if (mmCount > 1) {
                watermarkView.setExifStr(this.params.getExifInfoBean().toString());
            }
        }

        watermarkView.setSizeStr(BaseWatermarkRenderer.formatTextureSize(sizeInfo));
        // A newly built view starts with laidOut false, so the layout branch runs; the flag is set
        // to true once the children are added.
        if (watermarkView.laidOut) {
            throw new IllegalStateException("???");
        }
        else {
            // Scale maps the 350-unit design width onto the strip. At width 700 the scale is 2,
            // giving 28 px author text at top 10, an 18 px date and the camera line at top 50.
            watermarkView.scale = size.x / 350.0f;
            FrameLayout.LayoutParams uiParams = new FrameLayout.LayoutParams(Math.round(size.x), Math.round(size.y));
            uiParams.setMarginStart(0);
            uiParams.topMargin = 0;
            watermarkView.setLayoutParams(uiParams);

            AppUISemiBoldTextView sender = new AppUISemiBoldTextView(watermarkView.getContext(), null);
            int color = watermarkView.white ? 0xFF000000 : 0xFFFFFFFF;
            sender.setTextColor(color);
            float textSize = watermarkView.scale * 14.0f;
            sender.setTextSize(0, textSize);
            sender.setText(watermarkView.authorStr);
            // Measure spec 0 is UNSPECIFIED in both directions, so each text view takes its
            // natural size, which then becomes its fixed layout size.
            sender.measure(0, 0);
            FrameLayout.LayoutParams senderParams = new FrameLayout.LayoutParams(sender.getMeasuredWidth(), sender.getMeasuredHeight());
            float senderY = watermarkView.scale * 5.0f;
            senderParams.setMarginStart(Math.round(0.0f));
            senderParams.topMargin = Math.round(senderY);
            sender.setLayoutParams(senderParams);
            watermarkView.addView(sender);

            AppUIRegularTextView dateView = new AppUIRegularTextView(watermarkView.getContext(), null);
            int dateColor = watermarkView.white ? Color.parseColor("#555555") : -1;
            dateView.setTextColor(dateColor);
            dateView.setText(watermarkView.dateStr);
            dateView.setTextSize(0, watermarkView.scale * 9.0f);
            // Gravity 16 is CENTER_VERTICAL.
            dateView.setGravity(16);
            dateView.measure(0, 0);
            FrameLayout.LayoutParams timeParams = new FrameLayout.LayoutParams(dateView.getMeasuredWidth(), dateView.getMeasuredHeight());
            dateView.setLayoutParams(timeParams);
            float width = size.x;
            float halfHeight = size.y * 0.5f;
            // The date is right-aligned and vertically centred in the strip. For a strip 122.9
            // tall and a view 20 tall, the top margin is round(61.45 + 10 - 20) = 51.
            float timeY = timeParams.height * 0.5f + halfHeight;
            // The margins are set on the params object after it was attached, and since that same
            // object is used, they still take effect.
            timeParams.setMarginStart(Math.round(width - timeParams.width));
            timeParams.topMargin = Math.round(timeY - timeParams.height);
            watermarkView.addView(dateView);

            AppUIRegularTextView cameraInfo = new AppUIRegularTextView(watermarkView.getContext(), null);
            int cameraInfoColor = watermarkView.white ? Color.parseColor("#9a9a9a") : -1;
            cameraInfo.setTextColor(cameraInfoColor);
            float cameraInfoTextSize = watermarkView.scale * 8.0f;
            cameraInfo.setTextSize(0, cameraInfoTextSize);
            String exifStr = watermarkView.exifStr;
            // The exif line wins when it is non-empty; otherwise the formatted size string fills
            // that row.
            cameraInfo.setText(exifStr != null && exifStr.length() > 0 ? watermarkView.exifStr : watermarkView.sizeStr);
            cameraInfo.measure(0, 0);
            FrameLayout.LayoutParams cameraInfoParams = new FrameLayout.LayoutParams(cameraInfo.getMeasuredWidth(), cameraInfo.getMeasuredHeight());
            float cameraInfoY = watermarkView.scale * 25.0f;
            cameraInfoParams.setMarginStart(Math.round(0.0f));
            cameraInfoParams.topMargin = Math.round(cameraInfoY);
            cameraInfo.setLayoutParams(cameraInfoParams);
            watermarkView.addView(cameraInfo);

            // -1 is opaque white and -16777216 opaque black: the strip is white when the white
            // flag is set and black otherwise, with text colours chosen to contrast.
            int backgroundColor = watermarkView.white ? -1 : -16777216;
            watermarkView.setBackgroundColor(backgroundColor);
            watermarkView.laidOut = true;

            ViewGroup.LayoutParams frameLayoutParams = watermarkView.getLayoutParams();
            float doublePadding = 2.0f * paddedSlotSize;
            float imageWidth = canvasSize[0];
            float imageHeight = canvasSize[1];
            float watermarkHeight = frameLayoutParams.height;
            // The canvas is the image plus padding p on every side, plus the strip height. The
            // strip starts at 1.5p + image height, leaving 0.5p between image and strip and 0.5p
            // below it. For p = 100, a 1000 by 800 image and a 122.9 strip, the canvas is 1200 by
            // 1122.9 and the strip spans 950 to 1072.9.
            float[] canvasSize1 = new float[]{doublePadding + imageWidth, doublePadding + imageHeight + watermarkHeight};
            // x, y, width, height of the image and of the watermark strip on the canvas
            float[] canvasRect1 = new float[]{paddedSlotSize, paddedSlotSize, imageWidth, imageHeight};
            float[] canvasRect3 = new float[]{paddedSlotSize, 1.5f * paddedSlotSize + imageHeight, frameLayoutParams.width, watermarkHeight};
            float fittedWidth = BaseWatermarkRenderer.fitWithinAspect(canvasSize, canvasSize1)[0];
            float canvasWidth = canvasSize1[0];
            // fitScale is the width returned by fitWithinAspect divided by the padded width;
            // multiplying every size and rect by it keeps their proportions.
            float fitScale = fittedWidth / canvasWidth;
            canvasSize1[0] = canvasWidth * fitScale;
            canvasSize1[1] *= fitScale;
            canvasRect1[0] *= fitScale;
            canvasRect1[1] *= fitScale;
            canvasRect1[2] *= fitScale;
            canvasRect1[3] *= fitScale;
            canvasRect3[0] *= fitScale;
            canvasRect3[1] *= fitScale;
            canvasRect3[2] *= fitScale;
            canvasRect3[3] *= fitScale;

            View backgroundView = new View(CommonUtils.application);
            int bgColor = this.params.getBgColorBean().value == 1 ? -16777216 : -1;
            backgroundView.setBackgroundColor(bgColor);
            // The 5 by 5 single-colour view renders to a small solid texture, which the first pass
            // stretches over the image rect.
            backgroundView.setLayoutParams(new FrameLayout.LayoutParams(5, 5));
            Framebuffer wmFb = renderViewToTexture(pool, watermarkView);
            Framebuffer bgFb = renderViewToTexture(pool, backgroundView);
            Framebuffer canvasFb = pool.obtainSized(1, (int)canvasSize1[0], (int)canvasSize1[1], this.logTag + "_renderCanvas");
            TransformDrawer drawer = new TransformDrawer();
            drawer.prepare();
            drawer.use();
            drawer.setViewport(0, 0, canvasFb.getWidth(), canvasFb.getHeight());
            bgColor = this.params.getBgColorBean().value == 1 ? -1 : -16777216;
            // Only the first pass sets enabled and a colour in counter; both are reset to false
            // and 0 before the image and strip passes.
            drawer.enabled = true;
            drawer.counter = bgColor;
            drawer.setQuad(bgFb.getWidth(), bgFb.getHeight(), 0.0f, 0.0f, bgFb.getWidth(), bgFb.getHeight(), 0.0f, 0.0f, 0.0f);
            drawer.setRect(canvasRect1[0], canvasRect1[1], canvasRect1[2], canvasRect1[3], 0.0f, 0.0f, 0.0f);
            drawer.bindTexture("inputImageTexture", bgFb.getTexture());
            drawer.render(canvasFb);
            // The image is inset by 1 dp on each side within that same rect, so a 1 dp band of the
            // first pass surrounds it.
            int dpaddingPx = DensityUtils.dp2px(1.0f);
            drawer.enabled = false;
            drawer.counter = 0;
            drawer.setQuad(input.getWidth(), input.getHeight(), 0.0f, 0.0f, input.getWidth(), input.getHeight(), 0.0f, 0.0f, 0.0f);
            drawer.setRect(canvasRect1[0] + (float)dpaddingPx, canvasRect1[1] + (float)dpaddingPx, canvasRect1[2] - (float)(dpaddingPx * 2), canvasRect1[3] - (float)(dpaddingPx * 2), 0.0f, 0.0f, 0.0f);
            drawer.bindTexture("inputImageTexture", input);
            drawer.render(canvasFb);
            drawer.enabled = false;
            drawer.counter = 0;
            drawer.setQuad(wmFb.getWidth(), wmFb.getHeight(), 0.0f, 0.0f, wmFb.getWidth(), wmFb.getHeight(), 0.0f, 0.0f, 0.0f);
            drawer.setRect(canvasRect3[0], canvasRect3[1], canvasRect3[2], canvasRect3[3], 0.0f, 0.0f, 0.0f);
            drawer.bindTexture("inputImageTexture", wmFb.getTexture());
            drawer.render(canvasFb);
            // The passes draw in order: background, then image, then strip, each later one over
            // the earlier. Afterwards the program is unbound and the drawer released.
            GLES20.glUseProgram(0);
            drawer.release();

            pool.recycleRes(bgFb);
            pool.recycleRes(wmFb);

            // glFinish blocks until all earlier GL commands have run, so the returned canvas is
            // fully drawn; the caller takes ownership of it.
            GLES20.glFinish();

            return canvasFb;
        }
    }
}
