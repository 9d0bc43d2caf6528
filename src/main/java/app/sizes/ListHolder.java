/*
 * Holds a shared instance with a raw item list, plus a helper that appends longs.
 */
package app.sizes;

import java.util.ArrayList;
import java.util.List;

public final class ListHolder {
    public ArrayList items;
    public static final ListHolder instance = new ListHolder();

    public ListHolder() {
    }

    public static void addLong(long v, List target) {
        // OR-ing both comparisons tests v != 0, so zero is skipped.
        if ((v > 0l) | (v < 0l)) {
            target.add(Long.valueOf(v));
        }
    }
}
