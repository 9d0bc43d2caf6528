/*
 * Keeps one GL lookup texture per active filter item in step with the item list held by
 * filterChanges. refresh does nothing unless filterChanges.active is set. When it runs, it drops
 * entries whose item has gone, updates or appends an entry for each current item, and then uploads
 * a LUT bitmap for each entry that has no texture yet. release frees the pipeline, every pending
 * load task and every texture. sortEntries reorders the entries with a comparator.
 */
package app.filter3;

import com.weltetec.depthEditor.app.App;
import app.context.ListUtil;
import app.filter.cache.FilterConfigCache;
import app.filter2.LookupFilter;
import app.focus.ConnectInfoComparator;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import color.filter.OverlayUsageState;
import com.prilaren.kolorofilter.entity.UsingFilterItem;
import egl.GlResources;
import image.BitmapUtils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterCache
{
    /**
     * Chooses which imported-LUT directory refresh reads for filter ids of 10000000 and above.
     */
    public boolean importedFromCamera = false;
    /**
     * A raw map from filter id to FilterRenderState. Its stages are cleared before an entry is
     * removed, both in release and in refresh.
     */
    public final HashMap loadTasks;
    public final OverlayUsageState filterChanges;
    /**
     * Holds one entry per active item, in item-list order for new items. A new entry starts with
     * an empty GlTexture, which the upload loop in refresh replaces.
     */
    public final ArrayList<FilterEntry> entries;
    public final LookupFilter pipeline;
    
    public FilterCache() {
        this.pipeline = new LookupFilter();
        this.filterChanges = new OverlayUsageState();
        this.entries = new ArrayList<>(5);
        this.loadTasks = new HashMap(5);
    }
    
    /**
     * After this the cache is empty and can be filled again by a later refresh.
     */
    public final void release() {
        this.pipeline.release();
        if (!this.loadTasks.isEmpty()) {
            for (final Map.Entry entry : (Set<Map.Entry>)this.loadTasks.entrySet()) {
                ((FilterRenderState)entry.getValue()).clearStages();
            }
            this.loadTasks.clear();
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            this.entries.get(i).lut.release();
        }
        this.entries.clear();
    }
    
    /**
     * Sorting is skipped when filterChanges has no items or when there are no entries to order.
     */
    public final void sortEntries() {
        final List<UsingFilterItem> unmodifiableList = Collections.unmodifiableList((List<? extends UsingFilterItem>)this.filterChanges.items);
        if (unmodifiableList != null && !unmodifiableList.isEmpty()) {
            if (ListUtil.isEmpty(this.entries)) {
                return;
            }
            Collections.sort(this.entries, new ConnectInfoComparator(1));
        }
    }
    
    public final void refresh() {
        // active works as a dirty flag. It is cleared before any work, so a second call does
        // nothing until the flag is set again.
        if (!this.filterChanges.active) {
            return;
        }
        this.filterChanges.active = false;
        final List<UsingFilterItem> items = this.filterChanges.items;
        final List<UsingFilterItem> unmodifiableList = Collections.unmodifiableList((List<? extends UsingFilterItem>)items);
        // An empty item list tears everything down through release, including the pipeline.
        if (ListUtil.isEmpty(unmodifiableList)) {
            this.release();
            return;
        }
        final ArrayList<UsingFilterItem> list = new ArrayList<UsingFilterItem>(unmodifiableList.size());
        list.addAll(unmodifiableList);
        // Walks backwards so that removing index i does not shift entries not yet visited. The
        // load task for every existing entry is cleared and dropped, whether the entry stays or
        // not.
        for (int i = this.entries.size() - 1; i >= 0; --i) {
            final FilterEntry filterEntry = this.entries.get(i);
            final long filterId = filterEntry.filterItem.filterId;
            if (this.loadTasks.containsKey(filterId)) {
                ((FilterRenderState)this.loadTasks.get(filterId)).clearStages();
                this.loadTasks.remove(filterId);
            }
            final long itemId = filterEntry.filterItem.itemId;
            UsingFilterItem usingFilterItem2;
            final UsingFilterItem usingFilterItem = usingFilterItem2 = null;
            // This is a linear search of the current items by itemId. A null result means the
            // entry's item is no longer active.
            lookup: {
                if (!ListUtil.isNotEmpty(items)) {
                    break lookup;
                }
                for (int j = 0; j < items.size(); ++j) {
                    if (items.get(j).itemId == itemId) {
                        usingFilterItem2 = items.get(j);
                        break lookup;
                    }
                }
                usingFilterItem2 = usingFilterItem;
            }
            // Entries whose item has gone are removed here, whether or not their texture was
            // uploaded.
            if (usingFilterItem2 == null) {
                filterEntry.lut.release();
                this.entries.remove(i);
            }
        }
        // Matches by itemId and updates the item in place, or appends a new entry. For example,
        // entries for items 1 and 2 with current items 2 and 3 become [2] after the removal pass,
        // and then [2, 3].
        for (int k = 0; k < list.size(); ++k) {
            final UsingFilterItem filterItem = list.get(k);
            final long itemId2 = filterItem.itemId;
            final int index = -1;
            int n = 0;
            int l;
            while (true) {
                l = index;
                if (n >= this.entries.size()) {
                    break;
                }
                if (this.entries.get(n).filterItem.itemId == itemId2) {
                    l = n;
                    break;
                }
                ++n;
            }
            if (l < 0) {
                final FilterEntry filterEntry2 = new FilterEntry();
                filterEntry2.filterItem = filterItem;
                filterEntry2.lut = new GlTexture();
                this.entries.add(filterEntry2);
            }
            else {
                this.entries.get(l).filterItem = filterItem;
            }
        }
        // Only entries whose texture id is not positive are loaded. An entry whose file cannot be
        // read, or whose built-in id has no config, keeps its empty texture and is tried again on
        // the next active refresh.
        for (int n2 = 0; n2 < this.entries.size(); ++n2) {
            final FilterEntry filterEntry3 = this.entries.get(n2);
            if (filterEntry3.lut.textureId <= 0) {
                final long filterId2 = filterEntry3.filterItem.filterId;
                String s;
                // ids from 10000000 up belong to imported LUTs
                if (filterId2 >= 10000000L) {
                    // For example, id 10000005 with the flag false reads
                    // files/imported_lut/converted_lut/10000005.png.
                    if (this.importedFromCamera) {
                        s = App.context.getFilesDir().getAbsoluteFile() + "/camera_imported_lut/converted_lut/" + filterId2 + ".png";
                    }
                    else {
                        s = App.context.getFilesDir().getAbsoluteFile() + "/imported_lut/converted_lut/" + filterId2 + ".png";
                    }
                }
                else {
                    // Built-in ids must be known to FilterConfigCache, and their LUT path has no
                    // file extension.
                    if (FilterConfigCache.INSTANCE.filters.get(filterId2) == null) {
                        continue;
                    }
                    s = App.context.getFilesDir().getAbsoluteFile() + "/tune/filter/lut/" + filterId2;
                }
                Bitmap imageFromFullPath;
                // If the first reader returns null, the second reader is tried on the same path.
                if ((imageFromFullPath = com.prilaren.utils.EncryptShaderUtil.instance.getImageFromFullPath(s)) == null) {
                    imageFromFullPath = com.prilaren.utils.EncryptShaderUtil.instance.getImageFromFullPathBi(s);
                }
                if (BitmapUtils.isInvalid(imageFromFullPath)) {
                    continue;
                }
                // The texture is sized from the bitmap. The bitmap is recycled only after its
                // pixels have been uploaded.
                final GlTexture texture = GlContext.currentManager().obtainTexture(imageFromFullPath.getWidth(), imageFromFullPath.getHeight());
                GlResources.uploadBitmap(imageFromFullPath, texture.textureId);
                filterEntry3.lut = texture;
                imageFromFullPath.recycle();
            }
        }
    }
    
    public static final class FilterEntry
    {
        public UsingFilterItem filterItem;
        public GlTexture lut;
    }
}
