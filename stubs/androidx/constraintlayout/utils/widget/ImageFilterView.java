package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Replaces constraintlayout 2's ImageFilterView, which the constraintlayout 1.1.3 that this build
 * uses (its resources are the ones aapt compiles) lacks: an image view that shows its image
 * without the filter attributes.
 */
public class ImageFilterView extends AppCompatImageView {
    public ImageFilterView(Context context) {
        super(context);
    }

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
