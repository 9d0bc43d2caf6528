/*
 * FrameLayout used as an off-screen container for the watermark strip. It holds the text, logo
 * location and scale that WatermarkEffect fills in, and the logo view and bitmap it builds. The
 * strings start empty, so the exif-or-size choice sees null only if a setter passes one.
 */
package watermark.render;

import app.geometry2.PointF2;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class WatermarkView extends FrameLayout {
    /**
     * Centres a view on a point by setting its start and top margins from the params' width and
     * height, which must be set first. For example, width 167 centred at x=1500 gives a start
     * margin of round(1416.5) = 1417.
     */
    public static void centerAt(FrameLayout.LayoutParams layoutParams, float centerX, float centerY) {
        layoutParams.setMarginStart(Math.round(centerX - 0.5f * (float) layoutParams.width));
        layoutParams.topMargin = Math.round(centerY - 0.5f * (float) layoutParams.height);
    }

    public final PointF2 size = new PointF2(0.0f, 0.0f);
    public String deviceName = "";
    public String exifStr = "";
    public String sizeStr = "";
    public FileLocation logo;

    public ImageView logoView;
    /**
     * Caches the decoded logo; WatermarkEffect recycles it and sets it to null after rendering.
     */
    public Bitmap logoBitmap;

    public boolean laidOut;
    /**
     * Pixels per unit of the 48-unit layout height, set from the strip height before any child is
     * sized.
     */
    public float scale;

    public WatermarkView(Application application) {
        super(application, null, 0);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExifStr(String exifStr) {
        this.exifStr = exifStr;
    }

    public void setLogo(FileLocation logo) {
        this.logo = logo;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

}
