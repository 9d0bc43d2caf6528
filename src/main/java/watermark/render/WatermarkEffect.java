/*
 * Renders an image with a white watermark strip below it into a new pooled framebuffer.
 * renderFrame derives the image size from the media dimensions and the texture's aspect ratio. It
 * then builds an off-screen WatermarkView holding a logo, the device name and either exif or size
 * text, and draws that view to a texture. A canvas with margins around the image and room for the
 * strip is scaled so its width matches a fit from the base class. One TransformDrawer draws the
 * image and then the strip into it, and the logo bitmap and view texture are released before
 * returning.
 */
package watermark.render;

import app.beauty.preset.ShapeUtilKt;
import app.bitmap.BitmapUtil;
import app.geometry2.PointF2;
import app.gl.filter.TransformDrawer;
import app.imageutils.CommonUtils;
import util.MathUtil;
import app.media.exif.MediaDimensions;
import app.watermark5.BaseWatermarkRenderer;

import gl2.Framebuffer;
import gl2.Texture;
import gl.pool.TexPool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetec.frame.params.watermark.ExifInfoBean;

/// Watermark effect.
public final class WatermarkEffect extends BaseWatermarkRenderer {

    @Override
    public final Framebuffer renderFrame(Texture texture, TexPool pool) {
        MediaDimensions sizeStrInfoBean = params.getSizeStrInfoBean();
        // texWidth is the product of orientation and bitDepth; fitSize combines it with the
        // texture's aspect ratio to give the width and height used for every later size.
        float texWidth = sizeStrInfoBean.orientation * sizeStrInfoBean.bitDepth * 1f;
        final float texAspectRatio = texture.getAspectRatio();
        PointF2 fitSize = MathUtil.fitSize(texAspectRatio, texWidth);
        float[] texSize = new float[]{fitSize.x, fitSize.y};

        final float linear = params.getLinearBean().value;
        // f is the margin unit: half the geometric mean of the image sides, times scaleAndOffset
        // applied to the linear value. For 3000x2000 the half mean is about 1225, which is then
        // scaled by that factor.
        final float f = (float) (Math.sqrt(texSize[0] * texSize[1]) / 2.0 * ShapeUtilKt.scaleAndOffset(1f, linear, 0.85f, 0.15f));

        WatermarkView watermarkView = new WatermarkView(CommonUtils.application);

        float watermarkWidth = texSize[0];
        // The strip is as wide as the image, and its height is the smaller of one sixth of the
        // image height and width*16/50. For 3000x2000 that is min(333.3, 960) = 333.3.
        float watermarkHeight = Math.min(texSize[1] / 6, 1f * watermarkWidth / (50 / 16f));
        PointF2 size = watermarkView.size;
        size.x = watermarkWidth;
        size.y = watermarkHeight;
        watermarkView.setDeviceName(params.getDeviceInfoBean().value);
        watermarkView.setLogo(params.getLogoBean().location);
        {
            // Exif text is set only when at least two of getMm, exposure time, f-number and ISO
            // are present; otherwise exifStr stays empty and the size text is shown instead.
            if (params.getExifInfoBean() != null) {
                final ExifInfoBean exifInfoBean = params.getExifInfoBean();
                int num = 0;
                if (exifInfoBean.getMm() != null) num++;
                if (exifInfoBean.getExposureTime() != null) num++;
                if (exifInfoBean.getfNumber() != null) num++;
                if (exifInfoBean.getISO() != null) num++;
                if (num > 1) {
                    watermarkView.setExifStr(params.getExifInfoBean().toString());
                }
            }
        }
        watermarkView.setSizeStr(BaseWatermarkRenderer.formatTextureSize(sizeStrInfoBean));

        // Lay out the watermark strip: logo, device name, then exif or size text
        if (watermarkView.laidOut) {
            throw new IllegalStateException("???");
        }
        // Strip geometry uses a 48-unit-tall layout that scale converts to pixels: a 24-unit logo
        // centred at 12, the device name at 30 and the secondary text at 42. For a 333.3 px strip,
        // scale is about 6.94 and the logo about 167 px square.
        watermarkView.scale = size.y / 48f;

        // These params must be set first, because the children are centred on
        // getLayoutParams().width and the canvas math reads its width and height.
        FrameLayout.LayoutParams selfParams = new FrameLayout.LayoutParams(Math.round(size.x), Math.round(size.y));
        selfParams.setMarginStart(0);
        selfParams.topMargin = 0;
        watermarkView.setLayoutParams(selfParams);

        {
            watermarkView.logoView = new ImageView(watermarkView.getContext());
            watermarkView.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(Math.round(watermarkView.scale * 24),
                    Math.round(watermarkView.scale * 24));
            logoLayoutParams.setMarginStart(0);
            logoLayoutParams.topMargin = 0;
            WatermarkView.centerAt(logoLayoutParams, watermarkView.getLayoutParams().width / 2f, watermarkView.scale * 12);
            watermarkView.logoView.setLayoutParams(logoLayoutParams);
            {
                if (watermarkView.logoBitmap == null) {
                    // The logo is decoded only if no bitmap is cached yet; it is recycled once the
                    // view has been rendered.
                    watermarkView.logoBitmap = BitmapUtil.decodeFileLocationLimit(watermarkView.logo, Integer.MAX_VALUE);
                }
                watermarkView.logoView.setImageBitmap(watermarkView.logoBitmap);
                watermarkView.addView(watermarkView.logoView);
            }
        }
        {
            TextView textView = new TextView(watermarkView.getContext());
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, watermarkView.scale * 9);
            textView.setText(watermarkView.deviceName);
            // measure(0, 0) passes UNSPECIFIED specs, giving the text's natural size so its params
            // can be sized and centred from it.
            textView.measure(0, 0);
            FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(textView.getMeasuredWidth(), textView.getMeasuredHeight());
            WatermarkView.centerAt(logoLayoutParams, watermarkView.getLayoutParams().width / 2f, watermarkView.scale * 30);
            textView.setLayoutParams(logoLayoutParams);
            watermarkView.addView(textView);
        }
        {
            TextView textView = new TextView(watermarkView.getContext());
            textView.setTextColor(Color.parseColor("#9a9a9a"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, watermarkView.scale * 6);
            String exifStr = watermarkView.exifStr;
            // An empty or null exif string falls back to the size text, which is always set above.
            textView.setText(exifStr != null && exifStr.length() > 0 ? watermarkView.exifStr : watermarkView.sizeStr);
            textView.measure(0, 0);
            FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(textView.getMeasuredWidth(), textView.getMeasuredHeight());
            WatermarkView.centerAt(logoLayoutParams, watermarkView.getLayoutParams().width / 2f, watermarkView.scale * 42);
            textView.setLayoutParams(logoLayoutParams);
            watermarkView.addView(textView);
        }

        watermarkView.setBackgroundColor(Color.WHITE);

        // Marks the view as built, so the check above would reject a second layout pass.
        watermarkView.laidOut = true;

        ViewGroup.LayoutParams layoutParams = watermarkView.getLayoutParams();
        float margin = 2f * f;
        float imageWidth = texSize[0];
        float imageHeight = texSize[1];
        float stripHeight = layoutParams.height;
        // The canvas is the image plus margin f on both sides. Vertically it has f above the
        // image, the image, a 0.5f gap, the strip, and 0.5f below it, because the strip starts at
        // 1.5f plus the image height.
        float[] canvasSize = new float[]{margin + imageWidth, margin + imageHeight + stripHeight};
        float[] texPos = new float[]{f, f, imageWidth, imageHeight};
        float[] watermarkPos = new float[]{f, 1.5f * f + imageHeight, layoutParams.width, stripHeight};

        // One ratio scales every rectangle so the canvas width equals the first value from
        // fitWithinAspect, keeping all proportions.
        float fitWidth = BaseWatermarkRenderer.fitWithinAspect(texSize, canvasSize)[0];
        float canvasWidth = canvasSize[0];
        float ratio = fitWidth / canvasWidth;
        canvasSize[0] = canvasWidth * ratio;
        canvasSize[1] *= ratio;
        texPos[0] *= ratio;
        texPos[1] *= ratio;
        texPos[2] *= ratio;
        texPos[3] *= ratio;
        watermarkPos[0] *= ratio;
        watermarkPos[1] *= ratio;
        watermarkPos[2] *= ratio;
        watermarkPos[3] *= ratio;

        // The view is drawn before its logo is released; recycling first would leave the ImageView
        // holding a recycled bitmap during drawing.
        Framebuffer canvasBuffer = renderViewToTexture(pool, watermarkView);

        ImageView logoView = watermarkView.logoView;
        if (logoView != null) {
            logoView.setImageBitmap(null);
            watermarkView.logoView = null;
        }
        Bitmap logoBitmap = watermarkView.logoBitmap;
        if (logoBitmap != null) {
            logoBitmap.recycle();
            watermarkView.logoBitmap = null;
        }

        // The (int) casts truncate the scaled canvas size to whole pixels.
        final Framebuffer framebuffer = pool.obtainSized(1, (int) canvasSize[0], (int) canvasSize[1], this.logTag + "_renderCanvas");
        TransformDrawer transferDrawer = new TransformDrawer();
        transferDrawer.prepare();
        transferDrawer.use();
        transferDrawer.setViewport(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
        // The first pass draws the input texture into texPos with enabled and counter set; both
        // are reset before the strip is drawn.
        transferDrawer.enabled = true;
        transferDrawer.counter = 0xFFFFFFFF;
        // setQuad covers the whole source texture, and setRect places it at the target rectangle
        // in the canvas.
        transferDrawer.setQuad(texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), 0, 0, 0);
        transferDrawer.setRect(texPos[0], texPos[1], texPos[2], texPos[3], 0, 0, 0);
        transferDrawer.bindTexture("inputImageTexture", texture);
        transferDrawer.render(framebuffer);
        {
            transferDrawer.enabled = false;
            transferDrawer.counter = 0;
            transferDrawer.setQuad(canvasBuffer.getWidth(), canvasBuffer.getHeight(), 0, 0, canvasBuffer.getWidth(), canvasBuffer.getHeight(), 0, 0, 0);
            transferDrawer.setRect(watermarkPos[0], watermarkPos[1], watermarkPos[2], watermarkPos[3], 0, 0, 0);
            transferDrawer.bindTexture("inputImageTexture", canvasBuffer.getTexture());
            transferDrawer.render(framebuffer);
        }
        // glFinish blocks until all issued GL commands are complete, so the returned framebuffer
        // is fully drawn once the intermediate strip buffer is back in the pool.
        GLES20.glUseProgram(0);
        transferDrawer.release();
        pool.recycleRes(canvasBuffer);
        GLES20.glFinish();
        return framebuffer;
    }

}
