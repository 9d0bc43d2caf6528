/*
 * Both constructors only pass their arguments on to AppCompatTextView, so the view adds no
 * behaviour of its own.
 */
package font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the watermarks.
 */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this constructor when the view is inflated from layout XML, with attrs
     * holding its attributes.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
