/*
 * Holds one applied overlay's settings: ids, intensity, flips, sort order and a vertex array, plus
 * the overlay's pixel size, which Jackson skips. Copies can be made four ways. The copy
 * constructor and clone copy everything with a fresh vertex array. copyValueFrom overwrites an
 * existing item, reusing its vertex array when lengths match. partlyClone takes every field except
 * size and vertices from this item and the vertices from another. Equality and hashing cover every
 * serialized field but not the pixel size.
 */
package com.prilaren.kolorofilter.entity;

import sorting.OverlayItemComparator;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.Comparator;

public class UsingOverlayItem implements Cloneable, IncompleteCloneable<UsingOverlayItem> {

    public long itemId;
    public long overlayId;
    public float intensity;
    public boolean flipH;
    public boolean flipV;
    public int sort;
    public float[] overlayVertex;

    /**
     * Not serialized, not part of equals or hashCode, and left at 0 by partlyClone and by clone's
     * fallback branch.
     */
    @JsonIgnore
    public int overlayW;
    @JsonIgnore
    public int overlayH;

    public UsingOverlayItem() {
    }

    public UsingOverlayItem(UsingOverlayItem o) {
        this.itemId = o.itemId;
        this.overlayId = o.overlayId;
        this.intensity = o.intensity;
        this.flipH = o.flipH;
        this.flipV = o.flipV;
        // A separate array, so edits to the copy's vertices leave the source's alone.
        if (o.overlayVertex != null)
            this.overlayVertex = o.overlayVertex.clone();
        this.overlayW = o.overlayW;
        this.overlayH = o.overlayH;
        this.sort = o.sort;
    }

    /**
     * When both items have vertex arrays of equal length, values are written into this item's
     * existing array, so anyone holding that array sees them. A different length replaces it with
     * a copy. If either side has no vertex array, this item's array is left as it was.
     */
    public void copyValueFrom(UsingOverlayItem o) {
        this.itemId = o.itemId;
        this.overlayId = o.overlayId;
        this.intensity = o.intensity;
        this.flipH = o.flipH;
        this.flipV = o.flipV;
        if (this.overlayVertex != null && o.overlayVertex != null)
            if (this.overlayVertex.length == o.overlayVertex.length)
                System.arraycopy(o.overlayVertex, 0, this.overlayVertex, 0, this.overlayVertex.length);
            else this.overlayVertex = o.overlayVertex.clone();
        this.overlayW = o.overlayW;
        this.overlayH = o.overlayH;
        this.sort = o.sort;
    }

    @Override
    public UsingOverlayItem clone() {
        try {
            // super.clone copies every field, including overlayW and overlayH, but shares the
            // vertex array, so it is replaced with a copy.
            UsingOverlayItem ret = (UsingOverlayItem) super.clone();
            if (overlayVertex != null) {
                ret.overlayVertex = Arrays.copyOf(overlayVertex, overlayVertex.length);
            }
            return ret;
        } catch (CloneNotSupportedException e) {
            UsingOverlayItem ret = new UsingOverlayItem();
            ret.itemId = this.itemId;
            ret.overlayId = this.overlayId;
            ret.intensity = this.intensity;
            ret.flipH = this.flipH;
            ret.flipV = this.flipV;
            ret.sort = this.sort;
            if (overlayVertex != null)
                ret.overlayVertex = Arrays.copyOf(overlayVertex, overlayVertex.length);
            return ret;
        }
    }

    @Override
    public UsingOverlayItem partlyClone(UsingOverlayItem exceptVertex) {
        UsingOverlayItem ret = new UsingOverlayItem();
        ret.itemId = this.itemId;
        ret.overlayId = this.overlayId;
        ret.intensity = this.intensity;
        ret.flipH = this.flipH;
        ret.flipV = this.flipV;
        ret.sort = this.sort;
        if (exceptVertex != null && exceptVertex.overlayVertex != null)
            ret.overlayVertex = Arrays.copyOf(exceptVertex.overlayVertex, exceptVertex.overlayVertex.length);
        return ret;
    }

    /**
     * Same ordering rule as UsingFilterItem.compareBySort: difference of sort values, valid while
     * it fits in an int.
     */
    public static int compareBySort(UsingOverlayItem o1, UsingOverlayItem o2) {
        return o1.sort - o2.sort;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets a subclass instance compare equal to a plain one with the same values.
        if (!(o instanceof UsingOverlayItem)) return false;
        if (o == this) return true;
        UsingOverlayItem item = (UsingOverlayItem) o;
        return itemId == item.itemId &&
                overlayId == item.overlayId &&
                intensity == item.intensity &&
                flipH == item.flipH &&
                flipV == item.flipV &&
                sort == item.sort &&
                Arrays.equals(overlayVertex, item.overlayVertex);
    }

    @Override
    public int hashCode() {
        int result = (int) (itemId ^ (itemId >>> 32));
        result = 31 * result + (int) (overlayId ^ (overlayId >>> 32));
        // Maps -0f to 0f so the two, which == treats as equal in equals, hash the same.
        result = 31 * result + Float.floatToIntBits(intensity == 0f ? 0f : intensity);
        result = 31 * result + (flipH ? 1 : 0);
        result = 31 * result + (flipV ? 1 : 0);
        result = 31 * result + sort;
        result = 31 * result + Arrays.hashCode(overlayVertex);
        return result;
    }

    /**
     * Intensity is stored as given, unlike UsingFilterItem's percent constructor.
     */
    public UsingOverlayItem(long overlayId, float intensity) {
        this(overlayId, intensity, System.currentTimeMillis());
    }

    public UsingOverlayItem(long overlayId, float intensity, long itemId) {
        this.overlayId = overlayId;
        this.intensity = intensity;
        this.itemId = itemId;
        // Pause of 1 ms so the next clock-based item id differs from this one.
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            Log.e("UsingOverlayItem", "UsingOverlayItem: ", e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Ordering here comes from OverlayItemComparator, not from compareBySort.
     */
    public static final Comparator<UsingOverlayItem> COMPARATOR = new OverlayItemComparator(2);


}
