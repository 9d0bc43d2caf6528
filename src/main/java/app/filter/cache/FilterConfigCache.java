/*
 * Loads filter-package configuration lists from JSON and holds shared maps of filters, packages
 * and overlays in one eagerly created instance. loadConfigList reads the copy under the app's
 * files directory first and falls back to the bundled asset of the same name. getFilters finds a
 * package in pending.packagesById, picks the element class from the package id's range, parses
 * that package's config, and sorts and numbers the items. FilterLoadResultTask fills the maps and
 * then sets loaded and clears loading.
 */
package app.filter.cache;

import app.util.ViewUtils;

import app.surface.SurfaceRenderer;

import app.media4.AssetLoader;

import app.preview3.AudioThreadFactory;

import holder.AppHolder;

import util2.FileUtils2;

import com.alibaba.fastjson.JSON;
import com.prilaren.kolorofilter.entity.CompositeFilterConfig;
import com.prilaren.kolorofilter.entity.Filter;
import com.prilaren.kolorofilter.entity.FilterPackage;
import com.prilaren.kolorofilter.entity.Overlay;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FilterConfigCache {


    public static final FilterConfigCache INSTANCE = new FilterConfigCache();

    /**
     * Volatile, so a true value written by FilterLoadResultTask on one thread is seen by readers
     * on other threads.
     */
    public volatile boolean loaded;
    public boolean loading;


    public HashMap filters;
    public final HashMap packages;
    public final HashMap overlays;

    /**
     * Holds the package objects keyed by id; getFilters finds nothing until packagesById is
     * filled.
     */
    public final PendingEntries pending;

    /**
     * Has one worker thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService executor;

    /**
     * The path is built from the files directory, a separator, "config/" and the entry. If no such
     * file exists, or it reads as null, the asset "config/" + entry is read instead. Returns an
     * empty list for null, blank or unparsable-to-null content. Read errors propagate as
     * IOException.
     */
    public static List loadConfigList(Class aClass, String entry) throws IOException {
        String str = null;
        final String path = ViewUtils.joinStrings(new StringBuilder().append(AppHolder.application.getFilesDir()), File.separator, "config/", entry);
        final boolean exists = SurfaceRenderer.fileExists(path);
        if (exists) {
            str = FileUtils2.readFile(path);
        }

        // Also covers a file that exists but yields no content.
        if (str == null) {
            InputStream is = AssetLoader.INSTANCE.openStream("config/" + entry);
            str = FileUtils2.readStream(is);
            is.close();
        }

        if (str != null) {
            // Whitespace-only content counts as empty and never reaches the JSON parser.
            if (str.trim().length() > 0) {
                List result = JSON.parseArray(str, aClass);
                return result != null ? result : Collections.emptyList();
            }
        }
        return Collections.emptyList();
    }


    public static final class PendingEntries {
        public final ArrayList entries = new ArrayList();
        public final HashMap packagesById = new HashMap();
    }


    public FilterConfigCache() {
        filters = new HashMap();
        packages = new HashMap();
        overlays = new HashMap();

        pending = new PendingEntries();

        executor = Executors.newSingleThreadExecutor(new AudioThreadFactory(3));
    }


    /**
     * Returns a new list on every call. It is empty for an unknown id, a read failure or an empty
     * config. Otherwise it holds the parsed items in their final order, numbered from 1.
     */
    public ArrayList getFilters(long packageId) {
        FilterPackage p = (FilterPackage) pending.packagesById.get(packageId);
        ArrayList values = new ArrayList();
        if (p != null) {
            String entry = p.getPkConfig();

            List list;

            try {
                // The id range decides the element class. For example, 2500 parses
                // CompositeFilterConfig, 1500 parses Overlay, and 42 parses Filter.
                if (packageId >= 2000L) {
                    list = loadConfigList(CompositeFilterConfig.class, entry);
                }

                else if (packageId >= 1000L && packageId < 2000L) {
                    list = loadConfigList(Overlay.class, entry);
                }

                else {
                    list = loadConfigList(Filter.class, entry);
                }
            } catch (IOException e) {
                // A read failure is swallowed and gives an empty result instead of an exception.
                return values;
            }

            if (!list.isEmpty()) {
                int n;
                // Only the first item's sort value decides whether the whole list is sorted. If it
                // is 0 or less, the file order is kept.
                if (((Filter) list.get(0)).getSort() > 0) {
                    Collections.sort(list, Filter.comparator);
                }
                // Numbers are assigned after sorting, so three items get 1, 2 and 3 in their final
                // order.
                for (n = 0; n < list.size(); n++) {
                    ((Filter) list.get(n)).setFilterNumber(n + 1);
                }
                values.addAll(list);
            }
        }
        return values;
    }


}
