/*
 * A FrameLayout that holds the strings, logo location, logo bitmap and scale that
 * WatermarkRenderer uses to build the info strip. The renderer fills it through the setters,
 * creates and places its child views itself, and then renders it to a texture. measureTextWidth
 * lets the renderer measure strings before that layout.
 */
package watermark3;

import app.geometry2.PointF2;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class WatermarkView extends FrameLayout {

    public FileLocation logo;
    public String deviceName = "";
    public String exifStr = "";
    public String sizeStr = "";

    /**
     * Set by the renderer to the strip size in pixels.
     */
    public final PointF2 size = new PointF2(0.0F, 0.0F);
    public ImageView logoView;
    public boolean laidOut;
    public Bitmap logoBitmap;
    /**
     * Pixels per layout unit: the strip height divided by 84.
     */
    public float scale;

    public WatermarkView(Application app) {
        super(app, null, 0);
    }

    /**
     * Returns 0 for a null or empty string or a non-positive size; otherwise it gives the natural
     * width of a single-line TextView at that pixel size, measured unconstrained.
     */
    public static float measureTextWidth(Application app,
                                         String s, float fontSize) {
        if (s == null || s.length() == 0 || fontSize <= 0) {
            return 0;
        }
        TextView tempText = new TextView(app);
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tempText.setSingleLine(true);
        tempText.setText(s);

        tempText.measure(0, 0);
        return tempText.getMeasuredWidth();
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLogo(FileLocation fl) {
        logo = fl;
    }

    public void setExifStr(String exifStr) {
        this.exifStr = exifStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

}
