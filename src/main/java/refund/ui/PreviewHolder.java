/*
 * Holds a preview's root and image views; RemoveCallback is an empty marker type.
 */
package refund.ui;

import android.view.View;
import android.widget.ImageView;

public final class PreviewHolder {
    public View rootView;
    public ImageView imageView;

    public interface RemoveCallback { }
}
