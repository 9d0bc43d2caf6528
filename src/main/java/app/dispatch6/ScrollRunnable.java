package app.dispatch6;

import frame.datepicker.DateWheelPanel;

/**
 * Runs the scroll follow-up selected by kind. Kind 2 (a date wheel's scroll, posted from
 * onScrolled) hands the wheel's centre item to its callback, as the watermark date wheel does;
 * that pick doesn't read flag (whether the user was scrolling).
 */
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ScrollRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 2) {
            DateWheelPanel.WheelScrollListener listener = (DateWheelPanel.WheelScrollListener) target;
            int start = listener.layoutManager.findFirstVisibleItemPosition();
            int end = listener.layoutManager.findLastVisibleItemPosition();
            // Midpoint of the visible range, rounded down.
            int center = (int) Math.floor((start + end) / 2d);
            if (listener.callback != null) {
                listener.callback.onPositionSelected(center);
            }
        }
    }
}
