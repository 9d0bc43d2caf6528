/*
 * Describes one overlay layer as a Filter subtype, so overlays can pass through code written for
 * filters. It keeps its own name, pictures, sort and show fields and overrides Filter's getters to
 * read them: getFilterId gives layerId, getCategory gives packId, getFilter gives the filter
 * picture, and getThumbImageName gives thumbPic. isVip combines the overlay's own flag with its
 * pack's flag from FilterPackageCache.
 */
package com.prilaren.kolorofilter.entity;

import app.beauty.presets.FilterPackageCache;

public class Overlay extends Filter {
    /**
     * These shadow Filter's private fields of the same names; Filter's copies are reached only
     * through getters that Overlay does not override.
     */
    private String filterName;
    private String filterPic;
    private boolean isGhost = false;
    private boolean isNew = false;
    private long layerId;
    private String mode;
    private int opacity;
    private int overlayItemType;
    private long packId;
    private String prePic;
    private boolean rotateToAdaptImage = false;
    private String scaleType = "fill_center";
    /**
     * An int, unlike Filter's boolean show; setShow(int) overloads rather than overrides
     * Filter.setShow(boolean), so isShow() still reads Filter's flag.
     */
    private int show;
    private int sort;
    private String thumbPic;

    /**
     * Boxes the long layerId into a Long on each call.
     */
    public Long getLayerId() {
        return this.layerId;
    }

    public String getMode() {
        return this.mode;
    }

    public int getOpacity() {
        return this.opacity;
    }

    /**
     * An unset type (0) reads as 1, the same rule as Filter.getFilterItemType, but backed by
     * overlayItemType.
     */
    public int getOverlayItemType() {
        if (this.overlayItemType == 0) {
            return 1;
        }
        return this.overlayItemType;
    }

    public long getPackId() {
        return this.packId;
    }

    public String getScaleType() {
        return this.scaleType;
    }

    public int getShow() {
        return this.show;
    }

    public String getThumbPic() {
        return this.thumbPic;
    }

    public boolean isGhost() {
        return this.isGhost;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public boolean isRotateToAdaptImage() {
        return this.rotateToAdaptImage;
    }

    /**
     * VIP if the pack found in FilterPackageCache.packagesById for packId is VIP, or if this overlay's own
     * flag is set. With no pack found, only the flag counts.
     */
    public boolean isVip() {
        long packId = getPackId();
        // The filter packs by id (FilterPackageCache, ids 1000 to 1999, the overlay packs' range);
        // none before the first load.
        java.util.HashMap<Long, FilterPackage> packs = FilterPackageCache.instance.packagesById;
        FilterPackage filterPackage = packs == null ? null : packs.get(packId);
        return (filterPackage != null && filterPackage.getVip()) || this.isVip;
    }


    /**
     * Overrides Filter's setter to write overlayItemType, so this and setOverlayItemType set the
     * same field.
     */
    public void setFilterItemType(int i) {
        this.overlayItemType = i;
    }

    public void setFilterName(String str) {
        this.filterName = str;
    }

    public void setFilterPic(String str) {
        this.filterPic = str;
    }

    public void setGhost(boolean z) {
        this.isGhost = z;
    }

    public void setLayerId(long j) {
        this.layerId = j;
    }

    public void setMode(String str) {
        this.mode = str;
    }

    public void setNew(boolean z) {
        this.isNew = z;
    }

    public void setOpacity(int i) {
        this.opacity = i;
    }

    public void setOverlayItemType(int i) {
        this.overlayItemType = i;
    }

    public void setPackId(long j) {
        this.packId = j;
    }

    public void setPrePic(String str) {
        this.prePic = str;
    }

    public void setRotateToAdaptImage(boolean z) {
        this.rotateToAdaptImage = z;
    }

    public void setScaleType(String str) {
        this.scaleType = str;
    }

    public void setShow(int i) {
        this.show = i;
    }

    /**
     * Overrides Filter.setSort; Filter.comparator calls getSort, so overlays are ordered by this
     * value.
     */
    public void setSort(int i) {
        this.sort = i;
    }

    public void setThumbPic(String str) {
        this.thumbPic = str;
    }

    public long getCategory() {
        return getPackId();
    }

    public String getFilter() {
        return getFilterPic();
    }

    /**
     * As a filter, an overlay is identified by its layer id.
     */
    public long getFilterId() {
        return this.layerId;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public String getFilterPic() {
        return this.filterPic;
    }

    /**
     * No fallback to filterPic here, unlike Filter.getPrePic; an unset preview stays null.
     */
    public String getPrePic() {
        return this.prePic;
    }

    public int getSort() {
        return this.sort;
    }


    @Override
    public String getThumbImageName() {
        return this.thumbPic;
    }


}
