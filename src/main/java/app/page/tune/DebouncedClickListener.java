/*
 * Counts each tap on a view and posts a TaskRunnable carrying this listener and the view, to run
 * 200 ms later.
 */
package app.page.tune;

import android.os.Handler;
import android.view.View;

import dispatch.TaskRunnable;

public final class DebouncedClickListener implements View.OnClickListener {
    private static final int CLICK_DEBOUNCE_MS = 200;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it, so build this
     * listener on a thread that has one.
     */
    public final Handler handler = new Handler();
    public final ClickGate gate;
    public int clickCount = 0;

    public interface ClickGate {
        void onUnlock();
        void onLock();
    }

    public DebouncedClickListener(ClickGate gate) {
        this.gate = gate;
    }

    @Override
    public void onClick(View view) {
        // Count the tap and handle it after a short delay.
        clickCount++;
        handler.postDelayed(new TaskRunnable(15, this, view), CLICK_DEBOUNCE_MS);
    }

}
