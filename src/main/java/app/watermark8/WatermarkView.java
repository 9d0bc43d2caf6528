/*
 * RelativeLayout carrying the settings and child views of one watermark bar. Its setters only
 * store values. WatermarkCardRenderer reads them to build the children, sets scale and
 * initialized, and clears logoView and logoBitmap after rendering.
 */
package app.watermark8;

import app.geometry2.PointF2;
import font.FontTextView;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class WatermarkView extends RelativeLayout {
    public int position;
    public String authorName;
    public FileLocation logo;
    public float extraWidth;
    public boolean initialized;
    public boolean white;
    /**
     * Card width divided by 375; every design unit in the layout is multiplied by it.
     */
    public float scale;
    public Bitmap logoBitmap;
    public ImageView logoView;
    public FontTextView authorView;
    /**
     * The card size in canvas pixels; the reference is final, so the renderer writes x and y in
     * place.
     */
    public final PointF2 size;

    public WatermarkView(final Application application) {
        super(application, null, 0);
        this.size = new PointF2(0.0f, 0.0f);
        // authorName starts as an empty string, not null.
        this.authorName = "";
    }

    public void setAuthorName(final String authorName) {
        this.authorName = authorName;
    }

    public void setExtraWidth(final float extraWidth) {
        this.extraWidth = extraWidth;
    }

    public void setLogo(final FileLocation logo) {
        this.logo = logo;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setWhite(final boolean white) {
        this.white = white;
    }
}
