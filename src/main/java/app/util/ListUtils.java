package app.util;

import java.util.List;

/**
 * List access counted from the end.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The n-th element from the end, 1 being the last; null when the list is that short. */
    public static Object getFromEnd(List<?> list, int n) {
        int index = list.size() - n;
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object elementFromEnd(List<?> list, int n) {
        return getFromEnd(list, n);
    }
}
