/*
 * Shows text in the floating window, treating null as empty. Non-empty text gets 4 dp horizontal
 * and 2 dp vertical padding, and empty text gets none.
 */
package app.event.listeners;

import android.text.TextUtils;
import android.widget.TextView;

public final class ToastTextUpdater implements Runnable {
    public final FloatingWindowManager window;
    public final String text;

    public ToastTextUpdater(FloatingWindowManager window, String text) {
        this.window = window;
        this.text = text;
    }

    @Override
    public void run() {
        String text = this.text;
        if (text == null) {
            text = "";
        }
        window.textView.setText(text);
        // Horizontal padding is twice the vertical, so 2 dp at density 2.0 gives px 4, which means
        // 8 px left and right and 4 px top and bottom.
        float dp = TextUtils.isEmpty(text) ? 0.0f : 2.0f;
        FloatingWindowManager window2 = window;
        int px = FloatingWindowManager.dpToPx(dp);
        window2.textView.setPadding(px * 2, px, px * 2, px);
    }
}
