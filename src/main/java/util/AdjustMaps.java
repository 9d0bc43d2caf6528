package util;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.Map;

/**
 * Fills adjustment maps one value at a time, handing on to the next map so that calls nest.
 */
public final class AdjustMaps {
    private AdjustMaps() {
    }

    /** Puts value under key in map, and returns nextArgs' map for the next value. */
    public static Map<Long, Double> putNext(double value, Map<Long, Double> map, long key, AdjustRenderArgs nextArgs) {
        map.put(key, value);
        return nextArgs.getAdjustValuesMap();
    }
}
