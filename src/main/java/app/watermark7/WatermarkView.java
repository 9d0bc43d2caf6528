/*
 * Holds the state for one watermark bar. The setters store the name, colour choice, extra width,
 * logo location and info strings. WatermarkRenderer then adds the child views into this
 * RelativeLayout and sets scale, laidOut, infoView, logoView and cachedBitmap itself.
 */
package app.watermark7;

import app.geometry2.PointF2;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class WatermarkView extends RelativeLayout {
   /**
    * The bar's design size, written in place by the renderer; scale is its width over 375.
    */
   public final PointF2 size = new PointF2(0.0F, 0.0F);
   public String authorName = "";
   public boolean white;
   public float scale;
   /**
    * Pixels added to the bar width beyond the design width, so the bar can span the whole image.
    */
   public float extraWidth;
   public String sizeStr;
   /**
    * Set once the children are added; the renderer throws if it finds it already set.
    */
   public boolean laidOut;
   public AppUIPlusJakartaBoldTextView infoView;
   public ImageView logoView;
   public FileLocation logo;
   /**
    * Decoded from logo on first layout and recycled and nulled after rasterising.
    */
   public Bitmap cachedBitmap;
   public String exifStr;

   public WatermarkView(Application application) {
      super(application, null, 0);
   }

   public void setAuthorName1(String authorName) {
      this.authorName = authorName;
   }

   // The date is not shown by this watermark.
   public void setDateStr(String dateStr) {
   }

   public void setExifStr(String exifStr) {
      this.exifStr = exifStr;
   }

   public void setExtraWidth(float extraWidth) {
      this.extraWidth = extraWidth;
   }

   public void setLogo(FileLocation logo) {
      this.logo = logo;
   }

   public void setSizeStr(String sizeStr) {
      this.sizeStr = sizeStr;
   }

   public void setWhite(boolean white) {
      this.white = white;
   }
}
