/*
 * Runnable that merges finished load results into a FilterConfigCache, marks it loaded and no
 * longer loading, and then runs the optional callback.
 */
package filterconfig;

import app.filter.cache.FilterConfigCache;
import java.util.HashMap;
import java.util.Map;

public final class FilterLoadResultTask implements Runnable {

    public final FilterConfigCache cache;
    public final Map filterMap;
    public final Map overlayMap;
    public final Map compositeMap;

    public final Runnable onComplete;


    public FilterLoadResultTask(final FilterConfigCache cache,
                         final HashMap filterMap,
                         final HashMap overlayMap,
                         final HashMap compositeMap,
                         final Runnable onComplete
    ) {
        this.cache = cache;
        this.filterMap = filterMap;
        this.overlayMap = overlayMap;
        this.compositeMap = compositeMap;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // update cache
        cache.filters.putAll(filterMap);
        cache.overlays.putAll(overlayMap);
        // The third map is merged into packages.
        cache.packages.putAll(compositeMap);

        // The flags are set after all maps are merged, so a thread that reads loaded as true also
        // sees the merged entries.
        cache.loaded = true;
        cache.loading = false;
        // The callback runs on whichever thread runs this task.
        if (onComplete != null) {
            onComplete.run();
        }
    }

}
