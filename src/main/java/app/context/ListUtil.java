package app.context;

import java.util.List;

import app.optional.Optional;

public final class ListUtil {
    /**
     * Never throws. A null or empty list, an out-of-range index or a failing get all give
     * Optional.ofNullable(null).
     */
    public static Optional getOptionalAt(int i, List list) {
        if (list == null || list.size() <= 0) {
            return Optional.ofNullable(null);
        }
        if (i < 0 || i >= list.size()) {
            return Optional.ofNullable(null);
        }
        Optional of = Optional.ofNullable(null);
        try {
            return Optional.ofNullable(list.get(i));
        } catch (Exception unused) {
            return of;
        }
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean isNotEmpty(List<T> list) {
        return (list == null || list.isEmpty()) ? false : true;
    }
}
