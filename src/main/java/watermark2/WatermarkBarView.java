/*
 * An off-screen RelativeLayout that carries the watermark bar's content and layout state. Its
 * setters only store values. WatermarkBarRenderer reads these fields to build the child views and
 * later clears logoView and logoBitmap.
 */
package watermark2;

import app.geometry2.PointF2;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class WatermarkBarView extends RelativeLayout {
    /**
     * The bar's base size in pixels, without extraWidth; the renderer sets it and derives scale as
     * size.x / 375.
     */
    public final PointF2 size = new PointF2(0.0f, 0.0f);
    public boolean white;
    /**
     * Both names start empty rather than null; the second name line is added only when authorName2
     * is non-empty.
     */
    public String authorName1 = "";
    public String authorName2 = "";
    public String dateText;
    public String exifText;
    public String sizeText;
    public float extraWidth;
    public FileLocation logo;
    public float scale;
    public AppUIPlusJakartaBoldTextView authorTextView;
    public ImageView logoView;
    public Bitmap logoBitmap;
    /**
     * Set once the child views are added; the renderer throws rather than build the same view
     * twice.
     */
    public boolean built;

    public WatermarkBarView(Application application) {
        super(application, null, 0);
    }

    public final void setWhite(boolean bool) {
        this.white = bool;
    }

    public final void setAuthorName1(String string) {
        this.authorName1 = string;
    }

    public final void setAuthorName2(String string) {
        this.authorName2 = string;
    }

    public final void setDateStr(String string) {
        this.dateText = string;
    }

    public final void setExifStr(String string) {
        this.exifText = string;
    }

    public final void setSizeStr(String string) {
        this.sizeText = string;
    }

    public final void setLogo(FileLocation fileLocation) {
        this.logo = fileLocation;
    }

    public final void setExtraWidth(float f) {
        this.extraWidth = f;
    }
}
