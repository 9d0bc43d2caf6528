/*
 * A RelativeLayout that builds a watermark strip of three text views, once. Callers set size and
 * the text and colour fields through the setters, then call layoutViews. layoutViews fixes the
 * strip's own layout params and measures each view to fit its text. Every dimension is a design
 * value times scale = size.x / 375, so a 750-wide canvas doubles them all. The author name sits at
 * the end. The device text shares the detail text's start edge, with a top margin of 10 units
 * against the detail text's 28.5.
 */
package watermark4;

import app.geometry2.PointF2;

import android.app.Application;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;

public final class WatermarkLayout extends RelativeLayout {

    /**
     * Only size.x is read here, to derive scale; size.y does not affect the layout.
     */
    public final PointF2 size = new PointF2(0.0f, 0.0f); // bg canvas size
    public float scale;
    /**
     * Widens the strip without changing scale, so text keeps the size set by size.x.
     */
    public float extraWidth = 0.0f;
    /**
     * When true, the background is white and the text black; otherwise the reverse.
     */
    public boolean white = false;

    public boolean laidOut = false;

    // views
    public String sizeStr;
    public String authorName = "";
    public String exifStr;
    public String deviceStr;
    public AppUIPlusJakartaBoldTextView detailView;

    public WatermarkLayout(Application application) {
        super(application, null, 0);
    }

    public void layoutViews() {
        // A second call throws, so views are never added twice.
        if (laidOut) throw new IllegalStateException("???");

        scale = size.x / 375.0f;

        // For size.x 750 and extraWidth 0: scale is 2, and the strip is 750 wide and 120 high.
        final LayoutParams rootParams = new LayoutParams(Math.round(size.x + extraWidth), Math.round(60 * scale));
        rootParams.topMargin = 0;
        rootParams.setMarginStart(0);
        setLayoutParams(rootParams);
        setBackgroundColor(white ? Color.WHITE : Color.BLACK);

        final AppUIPlusJakartaBoldTextView nameView = new AppUIPlusJakartaBoldTextView(
            getContext(), null
        );
        {
            nameView.setGravity(Gravity.END);
            nameView.setTextColor(white ? Color.BLACK : Color.WHITE);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * scale);
            nameView.setLetterSpacing(0.05f);
            nameView.setText(authorName);
            // measure(0, 0) passes UNSPECIFIED specs, so the view sizes itself to its text; the
            // params then fix that measured size.
            nameView.measure(0, 0);
            final int w = nameView.getMeasuredWidth();
            final int h = nameView.getMeasuredHeight();
            final LayoutParams nameParams = new LayoutParams(w, h);
            nameParams.addRule(ALIGN_PARENT_END);
            nameParams.setMarginEnd(Math.round(18 * scale));
            // Places the name 0.75 of the way to vertical centring; for example, a 120-high strip
            // and a 40-high text give (120 - 40) / 2 * 0.75 = 30.
            nameParams.topMargin = Math.round((getLayoutParams().height - nameParams.height) / 2.0f * 0.75f);
            nameView.setLayoutParams(nameParams);
            addView(nameView);
        }

        detailView = new AppUIPlusJakartaBoldTextView(getContext(), null);
        {
            detailView.setTextColor(white ? Color.BLACK : Color.WHITE);
            // Non-empty exif text wins; otherwise sizeStr is shown, which may be null if never
            // set.
            final String detailStr = (exifStr != null && exifStr.length() > 0) ? exifStr : sizeStr;
            detailView.setText(detailStr);
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11 * scale);
            detailView.measure(0, 0);
            final int w = detailView.getMeasuredWidth();
            final int h = detailView.getMeasuredHeight();
            final LayoutParams detailParams = new LayoutParams(w, h);
            detailParams.setMarginStart(Math.round(18 * scale));
            detailParams.addRule(ALIGN_PARENT_START);
            detailParams.topMargin = Math.round(28.5f * scale);
            detailView.setLayoutParams(detailParams);
            // The generated id lets the device view's ALIGN_START rule refer to this view.
            detailView.setId(View.generateViewId());
            addView(detailView);
        }

        final AppUIPlusJakartaBoldTextView deviceStrView = new AppUIPlusJakartaBoldTextView(
            getContext(), null
        );
        {
            deviceStrView.setTextColor(white ? Color.BLACK : Color.WHITE);
            deviceStrView.setText(deviceStr);
            deviceStrView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11 * scale);
            deviceStrView.measure(0, 0);
            final int w = deviceStrView.getMeasuredWidth();
            final int h = deviceStrView.getMeasuredHeight();
            final LayoutParams deviceParams = new LayoutParams(w, h);
            deviceParams.addRule(ALIGN_START, detailView.getId());
            deviceParams.topMargin = Math.round(10 * scale);
            deviceStrView.setLayoutParams(deviceParams);
            addView(deviceStrView);
        }

        laidOut = true;
    }

    public void setWhite(final boolean isWhite) {
        white = isWhite;
    }

    public void setExtraWidth(final float extraWidth) {
        this.extraWidth = extraWidth;
    }

    public void setAuthorName(final String authorName) {
        this.authorName = authorName;
    }

    public void setExifStr(final String exifStr) {
        this.exifStr = exifStr;
    }

    public void setDeviceStr(final String deviceStr) {
        this.deviceStr = deviceStr;
    }

    public void setSizeStr(final String sizeStr) {
        this.sizeStr = sizeStr;
    }

}
