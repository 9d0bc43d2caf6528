package collection;

import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    /** The element at a position counted from the end: 1 is the last. */
    public static Object getFromEnd(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
