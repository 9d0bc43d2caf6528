/*
 * Detects the soft keyboard appearing and disappearing by comparing, on each global layout pass,
 * the height of the visible window frame with the height of the root view, and reports each change
 * through listener. visibleHeight holds the last measured height, so work happens only when that
 * height changes. keyboardShown holds the last reported state, so a hide is reported only after a
 * show. listener is cast to RouterCallback when it is called.
 */
package ui.keyboard;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch6.RouterCallback;

public final class KeyboardVisibilityWatcher {
    public KeyboardLayoutListener layoutListener;
    public Listener listener;
    public boolean keyboardShown = false;
    public int visibleHeight = 0;
    public View view;

    public interface Listener {
        void onContentInsetChanged(View v, boolean isShow, int insets);
    }

    public static final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final KeyboardVisibilityWatcher watcher;

        public KeyboardLayoutListener(KeyboardVisibilityWatcher keyboardVisibilityWatcher) {
            this.watcher = keyboardVisibilityWatcher;
        }

        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public final void onGlobalLayout() {
            int height;
            KeyboardVisibilityWatcher watcher = this.watcher;
            Rect rect = new Rect();
            View view = watcher.view;
            if (view != null) {
                view.getWindowVisibleDisplayFrame(rect);
                // Visible height is the frame's bottom minus its top; with no view it is 0.
                height = rect.bottom - rect.top;
            } else {
                height = 0;
            }
            // Nothing happens unless the visible height changed since the last pass, so repeated
            // layouts with the same frame are ignored.
            if (height != watcher.visibleHeight && view != null) {
                int rootHeight = view.getRootView().getHeight();
                // For example, a root of 2000 and a visible height of 1200 give a difference of
                // 800, which is above 500, so a show is reported with 1200. A visible height of
                // 1900 gives 100, so a hide is reported with 2000, but only if the keyboard was
                // shown.
                int heightDifference = rootHeight - height;
                // More than a quarter of the root view hidden counts as the keyboard being shown
                if (heightDifference > rootHeight / 4) {
                    watcher.keyboardShown = true;
                    ((RouterCallback) watcher.listener).onContentInsetChanged(watcher.view, true, rootHeight - heightDifference);
                } else if (watcher.keyboardShown) {
                    watcher.keyboardShown = false;
                    ((RouterCallback) watcher.listener).onContentInsetChanged(watcher.view, false, rootHeight);
                }
                Log.e("==============", "heightDifference: " + heightDifference + "   " + rootHeight + "  " + watcher.keyboardShown);
                // The height is stored only after a change, so the next pass compares against it.
                watcher.visibleHeight = height;
            }
        }
    }
}
