/*
 * FrameLayout that carries the bar's texts and sizing for WatermarkRenderer. `size` holds the
 * bar's pixel width and height, `scale` is pixels per 44-unit layout unit, and `rendered` marks
 * that child views have been added.
 */
package app.watermark9;

import android.app.Application;
import android.widget.FrameLayout;

import app.geometry2.PointF2;

public final class WatermarkView extends FrameLayout {
    /**
     * Pixels per layout unit. Text sizes and vertical positions are multiples of it.
     */
    public float scale;
    /**
     * Set once the child views have been added, so a second build can be detected.
     */
    public boolean rendered;
    public final PointF2 size = new PointF2(0.0F, 0.0F);
    public String deviceName = "";
    public String exifStr = "";
    public String sizeStr = "";

    public WatermarkView(Application application) {
        super(application, null, 0);
    }

    public void setDeviceName(String name) {
        deviceName = name;
    }

    public void setExifStr(String str) {
        this.exifStr = str;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public void setSizeStr(String str) {
        sizeStr = str;
    }
}
