/*
 * FrameLayout carrying the strip's size, texts, colour choice and unit scale, which
 * WatermarkRenderer reads while adding its child views.
 */
package app.watermark10;

import app.geometry2.PointF2;

import android.app.Application;
import android.widget.FrameLayout;

public final class WatermarkView extends FrameLayout {
    public final PointF2 size = new PointF2(0, 0);
    /**
     * Text fields start empty so unset values render blank; the setters store what they get,
     * including null.
     */
    public String authorName = "";
    public String deviceName = "";
    public String date = "";
    public String sizeStr = "";
    public String exifStr = "";
    public String mmStr = "";
    public boolean white = true;
    public float scale;
    public boolean drawn;

    public WatermarkView(Application context) {
        super(context, null, 0);
    }

    public final void setAuthorName(final String authorName) {
        this.authorName = authorName;
    }

    public final void setDate(final String date) {
        this.date = date;
    }

    public final void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setExifStr(final String exifStr) {
        this.exifStr = exifStr;
    }

    public final void setMmStr(final String mmStr) {
        this.mmStr = mmStr;
    }

    public final void setScale(final float scale) {
        this.scale = scale;
    }

    public final void setSizeStr(final String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public final void setWhite(final boolean white) {
        this.white = white;
    }

    /**
     * Gives a fixed-size view margins that centre it at (x, y), rounded to whole pixels: width 40
     * at x 100 gives a start margin of 80.
     */
    public static void centerLayout(final FrameLayout.LayoutParams lp, float x, float y) {
        lp.setMarginStart(Math.round(x - lp.width / 2f));
        lp.topMargin = Math.round(y - lp.height / 2f);
    }
}
