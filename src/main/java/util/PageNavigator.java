package util;

import java.util.HashMap;

/**
 * The map helper that BlendModeResMap fills its blend mode names with.
 */
public final class PageNavigator {

    private PageNavigator() {
    }

    /** Puts two name-to-string-resource pairs into map. */
    @SuppressWarnings("unchecked")
    public static void putPair(int firstRes, HashMap map, String firstKey, int secondRes, String secondKey) {
        map.put(firstKey, firstRes);
        map.put(secondKey, secondRes);
    }
}
