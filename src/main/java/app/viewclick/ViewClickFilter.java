/*
 * Reports whether an ImageView click repeats within a second of that id's last accepted click,
 * keeping one ClickThrottle per id in a shared 20-entry queue; views that share an id share a
 * throttle.
 */
package app.viewclick;

import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewClickFilter {
    public static final BoundedQueue<ClickThrottle> clickHistory = new BoundedQueue<>();

    public static boolean isRapidClick(ImageView imageView) {
        if (imageView == null || ((Object) imageView instanceof CompoundButton)) {
            return false;
        }
        int id = imageView.getId();
        BoundedQueue<ClickThrottle> boundedQueue = clickHistory;
        Iterator<ClickThrottle> it = new ArrayList<>(boundedQueue.items).iterator();
        while (it.hasNext()) {
            ClickThrottle clickThrottle = it.next();
            if (clickThrottle.viewId == id) {
                return clickThrottle.isThrottled();
            }
        }
        // For an unseen id, the oldest throttle is evicted when the queue is full, and the first
        // check returns false because lastTime starts at 0.
        ClickThrottle newThrottle = new ClickThrottle(id);
        if (boundedQueue.items.size() >= boundedQueue.capacity) {
            boundedQueue.items.poll();
        }
        boundedQueue.items.offer(newThrottle);
        return newThrottle.isThrottled();
    }
}
