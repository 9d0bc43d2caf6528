/*
 * Holds the layout data that WatermarkRenderer needs for one strip: the target size, the three
 * text values, the text scale and a rendered flag. The strings start empty, so values that are
 * never set read as empty text, not null.
 */
package app.watermark6;

import android.app.Application;
import android.widget.FrameLayout;

import app.geometry2.PointF2;

public final class WatermarkView extends FrameLayout {
    /**
     * The renderer checks this flag before layout and sets it just before drawing.
     */
    public boolean rendered;
    public final PointF2 size = new PointF2(0f, 0f);

    public String deviceName = "";
    public String exifStr = "";
    public String sizeStr = "";
    public float scale;

    public WatermarkView(final Application context) {
        super(context, null, 0);
    }

    public void setDeviceName(final String s) {
        deviceName = s;
    }

    public void setExifStr(final String s) {
        exifStr = s;
    }

    public void setSizeStr(final String s) {
        sizeStr = s;
    }
}
