/*
 * Span that applies one Typeface to both drawing and measuring, so measured widths match the
 * glyphs that are drawn.
 */
package textspan;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;


    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override
    public final void updateMeasureState(final TextPaint ds) {
        ds.setTypeface(typeface);
    }

}
