/*
 * Orders one of three kinds of objects, chosen by the type given at construction. Type 0 orders
 * camera Sizes by pixel area and type 3 orders overlay entries by their item's sort value. Every
 * other type orders video frames by timestampUs.
 */
package app.dispatch6;

import android.util.Size;

import java.util.Comparator;

import app.filter3.OverlayCache;
import app.media4.VideoRenderer;

public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int id) {
        this.type = id;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int sort;
        switch (this.type) {
            case 0:
                Size maxWidth = (Size) lhs;
                Size lhsMax = (Size) rhs;
                int size = maxWidth.getWidth();
                int height = maxWidth.getHeight();
                // The area is computed in long so large sizes cannot overflow int; 4000x3000 gives
                // 12000000, and signum maps the difference to -1, 0 or 1.
                long j = (long) size * height;
                long rhsArea = (long) lhsMax.getWidth() * lhsMax.getHeight();
                return Long.signum(j - rhsArea);
            case 3:
                int layerSort = ((OverlayCache.OverlayEntry) lhs).item.sort;
                int layerSort1 = ((OverlayCache.OverlayEntry) rhs).item.sort;
                sort = Integer.valueOf(layerSort).compareTo(layerSort1);
                return sort;
            default:
                VideoRenderer.VFrame videoRenderer = (VideoRenderer.VFrame) lhs;
                VideoRenderer.VFrame start = (VideoRenderer.VFrame) rhs;
                return Long.compare(videoRenderer.timestampUs, start.timestampUs);
        }
    }
}
