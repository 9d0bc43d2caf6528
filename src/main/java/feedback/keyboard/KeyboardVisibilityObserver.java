package feedback.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import keyboard.KeyboardHelper;

/**
 * Watches a window's root view and tells the listener when the soft keyboard comes up or goes
 * away: the keyboard counts as shown while it covers more than a quarter of the root's height.
 */
public final class KeyboardVisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final KeyboardHelper.OnKeyboardListener listener;
    private boolean shown;

    public KeyboardVisibilityObserver(View rootView, KeyboardHelper.OnKeyboardListener listener) {
        this.rootView = rootView;
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        boolean nowShown = height - visible.bottom > height / 4;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (nowShown) {
            listener.onKeyboardShown();
        } else {
            listener.onKeyboardHidden();
        }
    }
}
