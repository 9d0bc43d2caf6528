package touch;

import android.view.View;

/**
 * A touch listener of a canvas layer.
 */
public interface TouchListener extends View.OnTouchListener {
}
