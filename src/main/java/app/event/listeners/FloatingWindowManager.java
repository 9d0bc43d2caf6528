/*
 * A process-wide singleton that holds a floating window's state: the window manager, layout
 * params, root layout, text views and owning service. It also holds the drag state that
 * FloatingWindowTouchListener reads and writes. getInstance creates the manager on first use and
 * wires a touch listener back to it.
 */
package app.event.listeners;

import android.app.Service;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetec.depthEditor.app.App;

public final class FloatingWindowManager {
    public static FloatingWindowManager instance;
    public WindowManager.LayoutParams layoutParams;
    public Service service;
    public WindowManager windowManager;
    public LinearLayout layout;
    public TextView hintView;
    public TextView textView;
    public FloatingWindowTouchListener touchListener;
    /**
     * moved, downTime, lastX and lastY describe only the touch gesture in progress and are reset
     * on each down.
     */
    public boolean moved;
    public long downTime;
    public int lastX;
    public int lastY;

    /**
     * Rounds to the nearest pixel, so 2 dp at density 3.0 gives (int) 6.5 = 6. Without an app
     * context, dp is returned unscaled.
     */
    public static int dpToPx(float dp) {
        Context context = App.context;
        if (context == null) {
            return (int) dp;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The method and the inner block both lock on the class, so only one instance and one touch
     * listener are ever created.
     */
    public static synchronized FloatingWindowManager getInstance() {
        FloatingWindowManager floatingWindowManager;
        synchronized (FloatingWindowManager.class) {
            if (instance == null) {
                FloatingWindowManager manager = new FloatingWindowManager();
                manager.touchListener = new FloatingWindowTouchListener(manager);
                instance = manager;
            }
            floatingWindowManager = instance;
        }
        return floatingWindowManager;
    }
}
