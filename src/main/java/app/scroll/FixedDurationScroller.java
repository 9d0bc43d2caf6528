/*
 * A Scroller whose scrolls all last 1000 milliseconds, whatever duration a caller asks for.
 */
package app.scroll;

import android.content.Context;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    public final int duration;

    public FixedDurationScroller(Context context) {
        super(context);
        this.duration = 1000;
    }

    // The requested duration is replaced by the fixed one.
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form also gets 1000 ms in place of Scroller's own default duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
