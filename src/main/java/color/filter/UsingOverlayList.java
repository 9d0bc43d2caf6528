/*
 * Holds the overlay items in use, with copying from another list, lookup by id and equality based
 * on the items.
 */
package color.filter;

import app.context.ListUtil;

import com.prilaren.kolorofilter.entity.UsingOverlayItem;

import java.util.ArrayList;
import java.util.Objects;

public final class UsingOverlayList {

    public final ArrayList<UsingOverlayItem> items = new ArrayList<>(5);

    public boolean dirty;

    public void copyFrom(UsingOverlayList o) {
        // When sizes differ the list is rebuilt from copies made by the UsingOverlayItem copy
        // constructor; when they match, the existing item objects are updated in place with
        // copyValueFrom, so other references to them see the new values.
        if (items.size() != o.items.size()) {
            items.clear();
            for (UsingOverlayItem item : o.items) { items.add(new UsingOverlayItem(item)); }
        }
        else {
            for (int i = 0, s = items.size(); i < s; i += 1) {
                final UsingOverlayItem thisItem = items.get(i);
                final UsingOverlayItem thatItem = o.items.get(i);
                thisItem.copyValueFrom(thatItem);
            }
        }
    }

    public UsingOverlayItem findById(long id) {
        // Returns the first item with a matching itemId and skips null entries; returns null when
        // none match or the list is empty.
        if (ListUtil.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i += 1) {
                UsingOverlayItem item = items.get(i);
                if (item != null) {
                    if (item.itemId == id) { return items.get(i); }
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }

        UsingOverlayList that = (UsingOverlayList) obj;
        // Equality depends only on items; dirty is ignored.
        return Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        // The hash mixes items with fixed constants, so it changes only when items does, which
        // keeps it consistent with equals.
        return Objects.hash(false, items, false, false, 0L, false);
    }
}
