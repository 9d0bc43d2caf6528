/*
 * Renders a photo with a watermark bar. First it sizes the image from the size info and the input
 * aspect ratio. It then builds an offscreen WatermarkView with the name at the start edge, info
 * text at the end edge, and a logo and divider before the info text, and rasterises it into a
 * pooled framebuffer. Finally a per-call TransformDrawer draws the input texture and then the bar
 * into a new pooled framebuffer. The cover setting decides whether the bar overlays the image
 * bottom or extends the canvas below it. glRenderer follows only the init and release lifecycle.
 * renderFrame issues GLES20 calls, so it needs a current GL context.
 */
package app.watermark7;

import app.beauty.preset.ShapeUtilKt;

import app.geometry2.PointF2;

import app.gl.filter.TransformDrawer;

import app.imageutils.CommonUtils;

import app.bitmap.BitmapUtil;

import app.media.exif.MediaDimensions;

import app.watermark5.BaseWatermarkRenderer;

import gl.pool.TexPool;

import gl2.Framebuffer;
import gl2.Texture;

import util.MathUtil;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;

public final class WatermarkRenderer extends BaseWatermarkRenderer {
   public final TransformDrawer glRenderer = new TransformDrawer();

   @Override
   public final void onInit() {
      this.glRenderer.prepare();
   }

   @Override
   public final void onRelease() {
      this.glRenderer.release();
   }

   @Override
   public final Framebuffer renderFrame(Texture inputTexture, TexPool texPool) {
      MediaDimensions sizeInfo = this.params.getSizeStrInfoBean();
      // The product of sizeInfo's orientation and bitDepth fields is handed to sizeForArea with
      // the input aspect ratio; the fitted x and y are the image size behind every later layout
      // and draw.
      float area = sizeInfo.orientation * sizeInfo.bitDepth * 1.0F;
      PointF2 fitted = MathUtil.sizeForArea(inputTexture.getAspectRatio(), area);
      float[] imageSize = new float[]{fitted.x, fitted.y};
      WatermarkView view = new WatermarkView(CommonUtils.application);
      float imageWidth = imageSize[0];
      float imageHeight = imageSize[1];
      PointF2 size = view.size;
      size.x = imageWidth;
      size.y = imageHeight;
      // Caps the bar's design width at 6.25/8 of the image height and puts the remaining width
      // into extraWidth. Example for 4000x3000: 4000/6.25=640 > 3000/8=375, so size.x is 2343.75
      // and extraWidth is 1656.25. For 3000x4000, 480 is not above 500, so size stays 3000x4000
      // and extraWidth stays 0.
      if (imageWidth / 6.25F > imageHeight / 8.0F) {
         size.x = imageHeight * 6.25F / 8.0F;
         size.y = imageHeight / 8.0F;
         view.setExtraWidth(imageWidth - imageHeight * 6.25F / 8.0F);
      }

      boolean white;
      // Background value 1 gives a white bar with black text; any other value gives a black bar
      // with white text.
      if (this.params.getBgColorBean().value == 1) {
         white = true;
      } else {
         white = false;
      }

      view.setWhite(white);
      view.setAuthorName1(this.params.getNameBean().make);
      view.setLogo(this.params.getLogoBean().location);
      if (this.params.getExifInfoBean() != null) {
         ExifInfoBean exifInfo = this.params.getExifInfoBean();
         // Counts how many of mm, exposure time, f-number and ISO are non-null. The EXIF string is
         // used only when at least two are present; otherwise the info text falls back to the size
         // string.
         int count = 0;
         if (exifInfo.getMm() != null) {
            count = 1;
         }

         int total = count;
         if (exifInfo.getExposureTime() != null) {
            total = count + 1;
         }

         count = total;
         if (exifInfo.getfNumber() != null) {
            count = total + 1;
         }

         total = count;
         if (exifInfo.getISO() != null) {
            total = count + 1;
         }

         if (total > 1) {
            view.setExifStr(this.params.getExifInfoBean().toString());
         }
      }

      // The date is formatted, but this view's setDateStr stores nothing.
      view.setDateStr(this.params.getDateBean().formatDateTime("yyyy.MM.dd  HH:mm:ss"));
      view.setSizeStr(BaseWatermarkRenderer.formatTextureSize(sizeInfo));

      // Lay out the watermark bar: author name, info text, logo and divider.
      if (view.laidOut) {
         // laidOut is set at the end of this block, so a fresh view always passes; laying out the
         // same view twice would throw.
         throw new IllegalStateException("???");
      }
      // Every measurement below is a design unit on a 375-wide bar, scaled to pixels. In the
      // 4000x3000 case, scale is 2343.75/375=6.25, so the bar is round(2343.75+1656.25)=4000 wide
      // and round(60*6.25)=375 high.
      view.scale = size.x / 375.0F;
      int barWidth = Math.round(size.x + view.extraWidth);
      int barHeight = Math.round(60.0F * view.scale);
      RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(barWidth, barHeight);
      barParams.topMargin = 0;
      barParams.setMarginStart(0);
      view.setLayoutParams(barParams);
      // -1 is opaque white and -16777216 is opaque black (0xFF000000).
      view.setBackgroundColor(view.white ? -1 : -16777216);
      Context nameContext = view.getContext();
      AppUIPlusJakartaBoldTextView nameView = new AppUIPlusJakartaBoldTextView(nameContext, (AttributeSet) null);
      // 8388611 is the value of Gravity.START.
      nameView.setGravity(8388611);
      nameView.setTextColor(view.white ? -16777216 : -1);
      nameView.setTextSize(0, view.scale * 16.0F);
      nameView.setLetterSpacing(0.05F);
      nameView.setText(view.authorName);
      // Measuring with zero (UNSPECIFIED) specs lets the text's natural size become its layout
      // size.
      nameView.measure(0, 0);
      int nameWidth = nameView.getMeasuredWidth();
      int nameHeight = nameView.getMeasuredHeight();
      RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(nameWidth, nameHeight);
      nameParams.setMarginStart(Math.round(view.scale * 22.0F));
      // Centres the name vertically, then scales the offset by 0.95 so it sits slightly above
      // centre; the info text uses 0.92.
      nameParams.topMargin = Math.round((view.getLayoutParams().height - nameParams.height) / 2.0F * 0.95F);
      nameView.setLayoutParams(nameParams);
      view.addView(nameView);
      Context infoContext = view.getContext();
      view.infoView = new AppUIPlusJakartaBoldTextView(infoContext, (AttributeSet) null);
      view.infoView.setTextColor(view.white ? -16777216 : -1);
      String exifStr = view.exifStr;
      // Shows the EXIF string only when it is non-null and non-empty; otherwise it shows the size
      // string.
      String infoText = exifStr != null && exifStr.length() > 0 ? view.exifStr : view.sizeStr;
      view.infoView.setText(infoText);
      view.infoView.setTextSize(0, view.scale * 13.0F);
      view.infoView.measure(0, 0);
      int infoWidth = view.infoView.getMeasuredWidth();
      int infoHeight = view.infoView.getMeasuredHeight();
      RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(infoWidth, infoHeight);
      infoParams.setMarginEnd(Math.round(view.scale * 22.0F));
      // Rule 21 is ALIGN_PARENT_END, pinning the info text to the end edge.
      infoParams.addRule(21);
      infoParams.topMargin = Math.round((view.getLayoutParams().height - infoParams.height) / 2.0F * 0.92F);
      view.infoView.setLayoutParams(infoParams);
      view.infoView.setId(View.generateViewId());
      view.addView(view.infoView);
      Context logoContext = view.getContext();
      view.logoView = new ImageView(logoContext);
      view.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      float logoSize = view.scale * 28.0F;
      float logoTop = (view.getLayoutParams().height - logoSize) / 2.0F;
      int logoWidth = Math.round(logoSize);
      int logoHeight = Math.round(logoSize);
      RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
      logoParams.topMargin = Math.round(logoTop);
      // Rule 16 is START_OF. The logo sits before the info text with an end margin of 18*scale,
      // and the divider uses 9.5*scale, which puts the divider between logo and text.
      logoParams.addRule(16, view.infoView.getId());
      logoParams.setMarginEnd(Math.round(view.scale * 18.0F));
      view.logoView.setLayoutParams(logoParams);
      // The logo is decoded at most once per view, and recycled after rasterising.
      if (view.cachedBitmap == null) {
         view.cachedBitmap = BitmapUtil.decodeFileLocationLimit(view.logo, Integer.MAX_VALUE);
      }

      view.logoView.setImageBitmap(view.cachedBitmap);
      view.addView(view.logoView);
      Context dividerContext = view.getContext();
      View divider = new View(dividerContext);
      divider.setBackgroundColor(view.white ? Color.parseColor("#9a9a9a") : Color.parseColor("#555555"));
      // The width is floored at 0.5 so that rounding still gives 1 px at small scales; for
      // example, scale 0.8 gives max(0.4, 0.5) = 0.5, which rounds to 1.
      float dividerWidth = Math.max(view.scale * 0.5F, 0.5F);
      float dividerHeight = view.scale * 22.0F;
      float dividerTop = (view.getLayoutParams().height - dividerHeight) / 2.0F;
      int dividerWidthPx = Math.round(dividerWidth);
      int dividerHeightPx = Math.round(dividerHeight);
      RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(dividerWidthPx, dividerHeightPx);
      dividerParams.addRule(16, view.infoView.getId());
      dividerParams.setMarginEnd(Math.round(view.scale * 9.5F));
      dividerParams.topMargin = Math.round(dividerTop);
      divider.setLayoutParams(dividerParams);
      view.addView(divider);
      view.laidOut = true;

      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      float[] canvasSize = new float[2];
      // With cover value 0 the canvas is just the image and the bar overlays its bottom; otherwise
      // the bar's height is added below the image.
      if (this.params.getCoverBean().value == 0) {
         canvasSize[0] = imageSize[0];
         canvasSize[1] = imageSize[1];
      } else {
         canvasSize[0] = imageSize[0];
         canvasSize[1] = imageSize[1] + layoutParams.height;
      }

      float fittedWidth = BaseWatermarkRenderer.fitWithinAspect(imageSize, canvasSize)[0];
      float canvasWidth = canvasSize[0];
      // One factor scales the output size, the image rect, the bar rect and the view itself, so
      // all stay in proportion.
      float scaleFactor = fittedWidth / canvasWidth;
      float[] outputSize = new float[]{canvasWidth * scaleFactor, canvasSize[1] * scaleFactor};
      // Rects hold x, y, width and height, and the image is drawn from the top-left corner.
      float[] imageRect = new float[]{0.0F, 0.0F, imageSize[0] * scaleFactor, imageSize[1] * scaleFactor};
      view.setScaleX(scaleFactor);
      view.setScaleY(scaleFactor);
      float[] watermarkRect;
      if (this.params.getCoverBean().value == 0) {
         watermarkRect = new float[]{0.0F, ShapeUtilKt.scaleAndOffset(imageSize[1], (float)layoutParams.height, scaleFactor, 1.0F), (float)layoutParams.width * scaleFactor, (float)layoutParams.height * scaleFactor};
      } else {
         // For the extended canvas, the bar starts right at the scaled image height, directly
         // below the image.
         watermarkRect = new float[]{0.0F, imageSize[1] * scaleFactor, (float)layoutParams.width * scaleFactor, (float)layoutParams.height * scaleFactor};
      }

      Framebuffer watermarkBuffer = this.renderViewToTexture(texPool, view);
      // Runs only after renderViewToTexture, because the view must still hold the logo bitmap
      // while it is being drawn.
      if (view.logoView != null) {
         view.logoView.setImageBitmap(null);
         view.logoView = null;
      }

      if (view.cachedBitmap != null) {
         view.cachedBitmap.recycle();
         view.cachedBitmap = null;
      }

      // Draw the image first, then the watermark bar on top of it.
      Framebuffer output = texPool.obtainSized(1, (int)outputSize[0], (int)outputSize[1], (new StringBuilder()).append(this.logTag).append("_renderCanvas").toString());
      TransformDrawer drawer = new TransformDrawer();
      drawer.prepare();
      drawer.use();
      drawer.setViewport(0, 0, output.getWidth(), output.getHeight());
      drawer.enabled = true;
      drawer.counter = 0;
      drawer.setQuad(inputTexture.getWidth(), inputTexture.getHeight(), 0.0F, 0.0F, inputTexture.getWidth(), inputTexture.getHeight(), 0.0F, 0.0F, 0.0F);
      drawer.setRect(imageRect[0], imageRect[1], imageRect[2], imageRect[3], 0.0F, 0.0F, 0.0F);
      drawer.bindTexture("inputImageTexture", inputTexture);
      drawer.render(output);
      drawer.enabled = false;
      drawer.counter = 0;
      drawer.setQuad(watermarkBuffer.getWidth(), watermarkBuffer.getHeight(), 0.0F, 0.0F, watermarkBuffer.getWidth(), watermarkBuffer.getHeight(), 0.0F, 0.0F, 0.0F);
      drawer.setRect(watermarkRect[0], watermarkRect[1], watermarkRect[2], watermarkRect[3], 0.0F, 0.0F, 0.0F);
      drawer.bindTexture("inputImageTexture", watermarkBuffer.getTexture());
      drawer.render(output);
      // The program is unbound, the drawer released and the bar buffer returned to the pool;
      // glFinish waits for the GPU before the pooled output goes to the caller.
      GLES20.glUseProgram(0);
      drawer.release();
      texPool.recycleRes(watermarkBuffer);
      GLES20.glFinish();
      return output;
   }
}
