/*
 * Holds a static lookup from preset style names to numeric preset ids. It is filled once when the
 * class is first initialized.
 */
package app.tune.beauty;

import java.util.HashMap;

public final class PresetIds {

    public static final HashMap presetIdMap;

    static {
        HashMap map = new HashMap();
        presetIdMap = map;
        // The values are boxed Long objects, so callers reading the raw map get Long, not Integer.
        map.put("KoloroSN01", 101609L);
        presetIdMap.put("KoloroSN02", 101601L);
        presetIdMap.put("KoloroRD05", 102405L);
        presetIdMap.put("KoloroRD07", 102407L);
        presetIdMap.put("KoloroCF01", 102301L);
        presetIdMap.put("KoloroCF02", 102302L);
        presetIdMap.put("KoloroFI01", 100201L);
        presetIdMap.put("KoloroFI04", 100204L);
    }
}
