/*
 * FrameLayout that carries the watermark's text, colour flag and target size for
 * WatermarkRenderer, which reads these fields and adds the child views itself. The strings start
 * empty rather than null; laidOut marks that the children are in place, and size stays zero until
 * the renderer sets it.
 */
package app.watermark11;

import app.geometry2.PointF2;

import android.app.Application;
import android.widget.FrameLayout;

public final class WatermarkView extends FrameLayout {
    public WatermarkView(Application cxt) {
        super(cxt, null, 0);
    }

    public float scale;
    public final PointF2 size;

    public String exifStr;
    public String sizeStr;
    public String authorStr;
    public String dateStr;

    public boolean white;
    public boolean laidOut;

    {
        this.size = new PointF2(0.0f, 0.0f);
        exifStr = "";
        sizeStr = "";
        authorStr = "";
        dateStr = "";
    }

    public final void setExifStr(String value) {
        this.exifStr = value;
    }

    public final void setSizeStr(String value) {
        this.sizeStr = value;
    }

    public final void setWhite(boolean value) {
        this.white = value;
    }

    public final void setAuthorStr(String value) {
        this.authorStr = value;
    }

    public final void setDateStr(String value) {
        this.dateStr = value;
    }
}
