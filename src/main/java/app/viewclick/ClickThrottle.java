/*
 * Keeps the last accepted click time for one view id and refuses clicks that arrive within a
 * second of it.
 */
package app.viewclick;

import java.util.Calendar;

public final class ClickThrottle {
    public final int viewId;
    public long lastTime = 0;

    public ClickThrottle(int viewId) {
        this.viewId = viewId;
    }

    /**
     * A refused click leaves lastTime unchanged, so the one-second window runs from the last
     * accepted click and not from the latest attempt.
     */
    public final boolean isThrottled() {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        long last = this.lastTime;
        if (timeInMillis - last > 1000) {
            this.lastTime = timeInMillis;
            return false;
        }
        if (timeInMillis < last) {
            this.lastTime = timeInMillis;
            return false;
        }
        return true;
    }
}
