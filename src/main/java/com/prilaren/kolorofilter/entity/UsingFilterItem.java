/*
 * Holds one applied filter: its filter id, an intensity stored as a 0 to 1 fraction, a clock-based
 * item id that alone decides equality and hashing, and a sort value that COMPARATOR orders by.
 */
package com.prilaren.kolorofilter.entity;

import java.util.Comparator;

public class UsingFilterItem implements Cloneable {
    /**
     * 滤镜id
     */
    public long filterId;
    /**
     * 滤镜强度，0~1
     */
    public float intensity;
    /**
     * 当前使用滤镜的id
     */
    public long itemId;

    /**
     * 滤镜的排序
     */
    public int sort;

    public UsingFilterItem() {
    }

    /**
     * Intensity comes in as a percent, e.g. 50 is stored as 0.5.
     */
    public UsingFilterItem(long filterId, float intensity) {
        this.filterId = filterId;
        this.intensity = intensity / 100f;
        this.itemId = System.currentTimeMillis();
        // The 1 ms pause makes items built one after another on this thread get different
        // millisecond item ids; an interrupt is re-flagged rather than lost.
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public UsingFilterItem clone() {
        try {
            return (UsingFilterItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The stored fraction goes through the three-argument constructor, which does not rescale
        // it; sort is not carried over.
        return new UsingFilterItem(filterId, intensity, itemId);
    }
    public UsingFilterItem(long filterId, float intensity, long itemId) {
        this.filterId = filterId;
        this.intensity = intensity;
        this.itemId = itemId;
    }

    public static final Comparator<UsingFilterItem> COMPARATOR = new UsingFilterItemComparator();
    /**
     * Negative, zero or positive as o1.sort is below, equal to or above o2.sort, provided the
     * difference fits in an int.
     */
    public static int compareBySort(UsingFilterItem o1, UsingFilterItem o2) {
        return o1.sort - o2.sort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UsingFilterItem item = (UsingFilterItem) o;
        return itemId == item.itemId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does.
        return (int) (itemId ^ (itemId >>> 32));
    }
}
