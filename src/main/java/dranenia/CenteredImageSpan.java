/*
 * Image span drawn centered on the midpoint of the text's ascent-to-descent box instead of sitting
 * on the baseline.
 */
package dranenia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so (2y + descent + ascent)/2 is the glyph box's center. Example:
        // y=100, ascent=-40, descent=10 gives a center of 85; a drawable with bottom 30 then gets
        // transY 70 and spans 70 to 100.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);

        canvas.restore();
    }
}
