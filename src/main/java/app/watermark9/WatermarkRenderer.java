/*
 * Renders a photo onto a white framed canvas with an info bar beneath it. The photo is sized to a
 * target pixel area at the input's aspect ratio, and the border is derived from the linear
 * setting. A WatermarkView bar holding "Shot on <device>" and either exif or size text is built
 * and laid out, then drawn to a texture. TransformDrawer then draws the photo and the bar into a
 * pooled canvas framebuffer. The bar framebuffer is recycled, and the caller receives the canvas.
 */
package app.watermark9;

import gl2.Framebuffer;
import gl2.Texture;

import gl.pool.TexPool;

import app.geometry2.PointF2;
import app.gl.filter.TransformDrawer;
import app.imageutils.CommonUtils;
import app.media.exif.MediaDimensions;
import app.watermark5.BaseWatermarkRenderer;

import util.MathUtil;

import util.MessageHelper;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.content.res.ColorStateList;

import com.weltetec.frame.params.watermark.ExifInfoBean;

import java.util.Locale;

public final class WatermarkRenderer extends BaseWatermarkRenderer {

    @Override
    public final Framebuffer renderFrame(Texture inputTexture, TexPool texPool) {
        MediaDimensions sizeStrInfoBean = this.params.getSizeStrInfoBean();
        float area = sizeStrInfoBean.width * sizeStrInfoBean.height * 1.0F;
        // Width and height at the input's aspect ratio whose product equals the target area.
        PointF2 fitted = MathUtil.sizeForArea(inputTexture.getAspectRatio(), area);
        float[] imageSize = {fitted.x, fitted.y};
        float linearRatio = this.params.getLinearBean().value;
        // Half of sqrt(area) times (1 − ratio). For 4000×3000 at ratio 0.9: 3464.1 / 2 × 0.1 ≈
        // 173.2.
        float border = (float) (Math.sqrt(imageSize[0] * imageSize[1]) / 2.0 * (1.0F - linearRatio));
        WatermarkView view = new WatermarkView(CommonUtils.application);
        float imageWidth = imageSize[0];
        // The smaller of one sixth of the height and width / 6.2613635. For 4000×3000 that is
        // min(500, 638.8) = 500.
        float barHeight = Math.min(imageSize[1] / 6.0F, imageWidth / 6.2613635F);
        PointF2 viewSize = view.size;
        viewSize.x = imageWidth;
        viewSize.y = barHeight;
        view.setDeviceName(this.params.getDeviceInfoBean().value);
        if (this.params.getExifInfoBean() != null) {
            ExifInfoBean exifInfoBean = this.params.getExifInfoBean();
            int exifCount;
            if (exifInfoBean.getMm() != null) {
                exifCount = 1;
            } else {
                exifCount = 0;
            }
            if (exifInfoBean.getExposureTime() != null) {
                exifCount++;
            }
            if (exifInfoBean.getfNumber() != null) {
                exifCount++;
            }
            // The exif line is only shown when at least two values are known
            if ((exifInfoBean.getISO() != null ? exifCount + 1 : exifCount) > 1) {
                view.setExifStr(this.params.getExifInfoBean().toString());
            }
        }
        view.setSizeStr(BaseWatermarkRenderer.formatTextureSize(sizeStrInfoBean));
        // The view was just constructed with rendered false, so this only guards against layout
        // being repeated.
        if (view.rendered) {
            throw new IllegalStateException("???");
        }
        // Layout uses a 44-unit bar height. For a 500 px bar, scale ≈ 11.36, so device text is 102
        // px and grey text is 68 px.
        view.scale = viewSize.y / 44.0F;
        view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(viewSize.x), Math.round(viewSize.y)));
        TextView titleView = new TextView(view.getContext());
        Locale locale = Locale.US;
        String deviceName = view.deviceName;
        // The prefix is 8 characters, which is why the spans below split at index 8.
        String title = "Shot on ".concat(deviceName == null ? "" : deviceName);
        SpannableString titleText = new SpannableString(title);
        // The device name is drawn in opaque black at 9 units. The grey prefix is drawn at 6
        // units.
        TextAppearanceSpan nameSpan = new TextAppearanceSpan(null, 0, Math.round(view.scale * 9.0F),
                ColorStateList.valueOf(-16777216), null);
        String currentName = view.deviceName;
        titleText.setSpan(nameSpan, 8, (currentName != null ? currentName.length() : 0) + 8, 18);
        titleText.setSpan(new TextAppearanceSpan(null, 0, Math.round(view.scale * 6.0F),
                ColorStateList.valueOf(Color.parseColor("#9a9a9a")), null), 0, 8, 17);
        titleView.setText(titleText);
        // Measuring with 0, 0 (UNSPECIFIED) gives the text's natural size, used as its fixed
        // layout size.
        titleView.measure(0, 0);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleView.getMeasuredWidth(),
                titleView.getMeasuredHeight());
        float titleCenterX = viewSize.x / 2.0F;
        float titleCenterY = view.scale * 16.0F;
        // Margins centre the text horizontally and place its centre 16 units down. The info line
        // below uses 28 units.
        titleParams.setMarginStart(Math.round(titleCenterX - titleParams.width / 2.0F));
        titleParams.topMargin = Math.round(titleCenterY - titleParams.height / 2.0F);
        titleView.setLayoutParams(titleParams);
        view.addView(titleView);
        TextView infoView = new TextView(view.getContext());
        infoView.setTextColor(Color.parseColor("#9a9a9a"));
        // Unit 0 is pixels, so the size is exactly scale × 6.
        infoView.setTextSize(0, view.scale * 6.0F);
        String exifStr = view.exifStr;
        // Exif text is preferred, and the size string is used when exif text is empty.
        infoView.setText(exifStr != null && exifStr.length() > 0 ? view.exifStr : view.sizeStr);
        infoView.measure(0, 0);
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(infoView.getMeasuredWidth(),
                infoView.getMeasuredHeight());
        float infoCenterX = viewSize.x / 2.0F;
        float infoCenterY = view.scale * 28.0F;
        infoParams.setMarginStart(Math.round(infoCenterX - infoParams.width / 2.0F));
        infoParams.topMargin = Math.round(infoCenterY - infoParams.height / 2.0F);
        infoView.setLayoutParams(infoParams);
        view.addView(infoView);
        view.setBackgroundColor(-1);
        view.rendered = true;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        float doubleBorder = 2.0F * border;
        float imageW = imageSize[0];
        float imageH = imageSize[1];
        float barH = layoutParams.height;
        // The canvas has a border on each side of the photo, plus the bar height below. For the
        // example values, the height is 346.4 + 3000 + 500 = 3846.4.
        float[] canvasSize = {doubleBorder + imageW, doubleBorder + imageH + barH};
        float[] imageRect = {border, border, imageW, imageH};
        // The bar starts half a border below the photo, at 259.8 + 3000 = 3259.8. This leaves
        // 86.6, half a border, beneath it.
        float[] barRect = {border, 1.5F * border + imageH, layoutParams.width, barH};
        float fittedWidth = BaseWatermarkRenderer.fitWithinAspect(imageSize, canvasSize)[0];
        float canvasWidth = canvasSize[0];
        // Every size and rect is multiplied by the same factor, so the canvas width matches the
        // fitted width and the proportions hold.
        float factor = fittedWidth / canvasWidth;
        canvasSize[0] = canvasWidth * factor;
        canvasSize[1] *= factor;
        imageRect[0] *= factor;
        imageRect[1] *= factor;
        imageRect[2] *= factor;
        imageRect[3] *= factor;
        barRect[0] *= factor;
        barRect[1] *= factor;
        barRect[2] *= factor;
        barRect[3] *= factor;
        // The bar is rasterised at its unscaled layout size and stretched into barRect when drawn.
        Framebuffer barFramebuffer = renderViewToTexture(texPool, view);
        Framebuffer canvas = texPool.obtainSized(1, (int) canvasSize[0], (int) canvasSize[1],
                MessageHelper.join(new StringBuilder(), logTag, "_renderCanvas"));
        TransformDrawer drawer = new TransformDrawer();
        drawer.prepare();
        drawer.use();
        drawer.setViewport(0, 0, canvas.getWidth(), canvas.getHeight());
        // Clear the canvas to white before drawing the photo
        drawer.enabled = true;
        drawer.counter = -1;
        drawer.setQuad(inputTexture.getWidth(), inputTexture.getHeight(), 0.0F, 0.0F,
                inputTexture.getWidth(), inputTexture.getHeight(), 0.0F, 0.0F, 0.0F);
        drawer.setRect(imageRect[0], imageRect[1], imageRect[2], imageRect[3], 0.0F, 0.0F, 0.0F);
        drawer.bindTexture("inputImageTexture", inputTexture);
        drawer.render(canvas);
        // The second pass draws the bar texture into barRect on the same canvas.
        drawer.enabled = false;
        drawer.counter = 0;
        drawer.setQuad(barFramebuffer.getWidth(), barFramebuffer.getHeight(), 0.0F, 0.0F,
                barFramebuffer.getWidth(), barFramebuffer.getHeight(), 0.0F, 0.0F, 0.0F);
        drawer.setRect(barRect[0], barRect[1], barRect[2], barRect[3], 0.0F, 0.0F, 0.0F);
        drawer.bindTexture("inputImageTexture", barFramebuffer.getTexture());
        drawer.render(canvas);
        // Unbinds the program before the drawer releases its GL resources.
        GLES20.glUseProgram(0);
        drawer.release();
        // Only the bar is returned to the pool. The canvas stays with the caller.
        texPool.recycleRes(barFramebuffer);
        // Blocks until all GL drawing into the canvas has completed.
        GLES20.glFinish();
        return canvas;
    }
}
