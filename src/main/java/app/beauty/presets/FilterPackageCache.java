/*
 * Rebuilds on request a list and an id map of the filter packages whose ids fall in 1000 to 1999,
 * taken from FilterConfigCache's pending entries, and hands the list to an optional callback. Both
 * collections are created once and reused across reloads.
 */
package app.beauty.presets;

import app.callback.DataCallback;
import app.filter.cache.FilterConfigCache;

import com.prilaren.kolorofilter.entity.FilterPackage;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilterPackageCache {
    public static final FilterPackageCache instance = new FilterPackageCache();

    public ArrayList<FilterPackage> packages;
    public HashMap<Long, FilterPackage> packagesById;

    public final void reloadPackages(DataCallback callback) {
        ArrayList<FilterPackage> packages = FilterConfigCache.INSTANCE.pending.entries;
        if (this.packages == null) {
            this.packages = new ArrayList<>();
        }
        // Cleared before refilling so repeated reloads do not pile up duplicates; anyone holding
        // the old list sees it change.
        this.packages.clear();
        if (this.packagesById == null) {
            this.packagesById = new HashMap<>();
        }
        this.packagesById.clear();
        for (final FilterPackage pkg : packages) {
            // Half-open range: ids 1000 and 1999 are kept, 999 and 2000 are skipped.
            if (pkg.getPackageId() < 1000 || pkg.getPackageId() >= 2000) {
                continue;
            }
            this.packages.add(pkg);
            final FilterPackage pkg2 = pkg;
            this.packagesById.put(pkg2.getPackageId(), pkg2);
        }
        if (callback != null) {
            // The callback receives the cache's own list, not a copy.
            callback.onResult(this.packages);
        }
    }
}
