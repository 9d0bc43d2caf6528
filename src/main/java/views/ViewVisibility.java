package views;

import android.view.View;

/**
 * Shows or hides views.
 */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
